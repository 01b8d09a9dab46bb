package net.yt.lib.sdk.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the modules' fragments.
 */
public class BaseFragment extends Fragment {
}
