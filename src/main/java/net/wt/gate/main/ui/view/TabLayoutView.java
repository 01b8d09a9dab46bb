/*
 * A row of TabItemView tabs that share the space equally, each with width 0 and weight 1. The
 * factory methods create styled tabs but do not attach them. addTabItem stores a tab in the list,
 * listens for its clicks and adds it as a child. A click only reports the tab's child index to the
 * listener; no tab is restyled until the caller passes a position to onItemChoose.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutView extends LinearLayout implements View.OnClickListener {

    /**
     * Tabs in the order they were added. onItemChoose indexes this list while onClick reports
     * indexOfChild, so the two positions agree only when every child came through addTabItem.
     */
    private List<TabItemView> tabItemViews = new ArrayList<>();
    private TabItemClickListener tabItemClickListener;

    public TabLayoutView(Context context) {
        super(context);
        init();
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTabItemClickListener(TabItemClickListener listener) {
        this.tabItemClickListener = listener;
    }

    private void init() {
    }

    /**
     * Returns an unattached tab in tint mode. With isSelect false it keeps the default colors that
     * setIcon already applied.
     */
    public TabItemView newTabItemView(String name, int res, int defaultColor, int selectColor, boolean isSelect) {
        TabItemView tabItemView = new TabItemView(getContext());
        tabItemView.setIcon(name, res, defaultColor, selectColor);

        if (isSelect) {
            tabItemView.setSelected();
        }

        return tabItemView;
    }

    /**
     * 添加一个带图片的TabItem
     */
    public TabItemView newTabItemView(String name, int defaultColor, int selectColor, int resId, int selectId, boolean isSelect) {
        TabItemView tabItemView = new TabItemView(getContext());
        tabItemView.setImageResource(name, defaultColor, selectColor, resId, selectId);

        if (isSelect) {
            tabItemView.setSelected();
        }

        return tabItemView;
    }

    public List<TabItemView> getTabItemViews() {
        return tabItemViews;
    }

    public void addTabItem(TabItemView tabItemView) {
        tabItemViews.add(tabItemView);
        tabItemView.setOnClickListener(this);

        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(tabItemView, params);
    }

    /**
     * 替换TabItem
     */
    public void replaceTabItem(int position, String name, int defaultColor, int selectColor, int resId, int selectId, boolean isSelect) {
        // position must be within the list, or get throws IndexOutOfBoundsException.
        // setImageResource resets the tab to its default look, so isSelect false leaves it
        // unselected.
        TabItemView tabItemView = tabItemViews.get(position);
        tabItemView.setImageResource(name, defaultColor, selectColor, resId, selectId);

        if (isSelect) {
            tabItemView.setSelected();
        }
    }

    @Override
    public void onClick(View v) {
        // indexOfChild returns -1 for a view that is not a direct child.
        int position = indexOfChild(v);

        if (tabItemClickListener != null) {
            tabItemClickListener.onItemClick(position);
        }
    }

    /**
     * With three tabs, onItemChoose(1) selects tab 1 and resets tabs 0 and 2. A position outside
     * the range resets every tab.
     */
    public void onItemChoose(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            TabItemView tabItemView = tabItemViews.get(i);

            if (i == position) {
                tabItemView.setSelected();
            } else {
                tabItemView.setDefault();
            }
        }
    }

    public interface TabItemClickListener {
        void onItemClick(int position);
    }
}
