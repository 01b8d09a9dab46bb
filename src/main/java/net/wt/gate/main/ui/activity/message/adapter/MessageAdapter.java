/*
 * Feeds a fixed list of fragments, built by the caller, to a ViewPager2, one fragment per page,
 * with the page count equal to the list size.
 */
package net.wt.gate.main.ui.activity.message.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MessageAdapter extends FragmentStateAdapter {

    /**
     * Held by reference; createFragment returns these same instances instead of building new ones.
     */
    private List<Fragment> mFragmentList;

    public MessageAdapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
        super(fragment);
        mFragmentList = fragmentList;
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragmentList.get(position);
    }
}
