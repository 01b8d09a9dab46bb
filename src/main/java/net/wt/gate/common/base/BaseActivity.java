package net.wt.gate.common.base;

/**
 * Base of the app's activities.
 */
public class BaseActivity extends net.yt.lib.sdk.base.BaseActivity {
}
