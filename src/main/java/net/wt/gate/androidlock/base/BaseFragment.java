/*
 * Empty base fragment, kept as the shared parent type.
 */
package net.wt.gate.androidlock.base;

public abstract class BaseFragment extends net.yt.lib.sdk.base.BaseFragment {
}
