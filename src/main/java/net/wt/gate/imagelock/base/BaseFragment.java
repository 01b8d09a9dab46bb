/*
 * Fragment base for this module, adding nothing to the library BaseFragment.
 */
package net.wt.gate.imagelock.base;

public class BaseFragment extends net.yt.lib.sdk.base.BaseFragment {
}
