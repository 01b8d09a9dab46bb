/*
 * Module base fragment that adds nothing to the SDK base fragment.
 */
package net.wt.gate.cateyelock.base;

public class BaseFragment extends net.yt.lib.sdk.base.BaseFragment {
}
