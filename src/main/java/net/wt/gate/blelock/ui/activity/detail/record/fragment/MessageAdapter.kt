/*
 * Feeds ViewPager2 a fixed list of fragments: the page count is the list size, and each position
 * returns the fragment at that index.
 */
package net.wt.gate.blelock.ui.activity.detail.record.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MessageAdapter(private var mFragments: List<Fragment>, fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }
}
