package net.wt.gate.common.base;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends net.yt.lib.sdk.base.BaseFragment {
}
