/*
 * Pages a list of prebuilt views, one view per page, adding the view to the container when a page
 * is created and removing it when the page is destroyed.
 */
package net.wt.gate.main.ui.activity.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList = new ArrayList<>();

    /**
     * Copies the references into its own list, so later changes to the caller's list leave the
     * pages alone; notifyDataSetChanged makes the pager read the new count.
     */
    public void refreshData(List<View> viewList) {
        mViewList.clear();
        mViewList.addAll(viewList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity check
        // matches a page to its view.
        return view == object;
    }
}
