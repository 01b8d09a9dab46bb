/*
 * Feeds a RecyclerView with one search and recommendation header, followed either by grouped city
 * rows or by search results. refreshData flattens the groups into one position space: row 0 is the
 * header, then each group takes one code row plus one row per city. mCodePositionList and
 * mCodePositionMap hold the group boundaries used for binding and for side-bar jumps. Typing in
 * the header's search box sets mIsSearch, ranks cities from mAllCityList into mSearchResultList,
 * and switches getItemCount and onBindViewHolder to the result rows; clearing the box switches
 * back. Taps and search-mode changes go out through OnItemClickListener.
 */
package net.wt.gate.main.ui.activity.locatecity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wt.gate.main.R;
import net.wt.gate.main.ui.widget.AntGridView;

public class LocateCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View mHeadView;
    /**
     * Groups as last passed to refreshData, in display order.
     */
    private List<CityListBean> mList = new ArrayList<>();
    /**
     * All city names of every group, concatenated in group order. The search runs over this list.
     */
    private List<String> mAllCityList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private List<TempCitySearchData> mSearchResultList = new ArrayList<>();
    private String mSearchContent;
    /**
     * Row count outside search mode: the header, plus one code row per group, plus one row per
     * city.
     */
    private int mCurrentListSize;
    /**
     * For each group, the position of the row just past its last city, which is also the next
     * group's code row. Example: groups A with 2 cities and B with 3 give [4, 8].
     */
    private List<Integer> mCodePositionList = new ArrayList<>();
    private int HEAD_TYPE = 1;
    private int CITY_TYPE = 2;
    private boolean mIsSearch = false;
    /**
     * Maps each group code to the position of its code row, plus "#" mapped to 0 for the header.
     * With the groups above, A maps to 1 and B maps to 4.
     */
    private Map<String, Integer> mCodePositionMap = new HashMap<>();

    public LocateCityAdapter() {
        super();
        mCurrentListSize = 0;
    }

    /**
     * Null or empty input leaves the lists as they were and only sets the size to 1, which is the
     * header alone.
     */
    public void refreshData(List<CityListBean> list) {
        if (list == null || list.isEmpty()) {
            mCurrentListSize = 1;
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAllCityList.clear();
        mCodePositionList.clear();
        mCodePositionMap.clear();
        // Starts at 1 because row 0 is the header. Each group then adds its code row and its
        // cities, so A(2) gives 4 and B(3) gives 8.
        int codePosition = 1;
        for (final CityListBean bean : mList) {
            mAllCityList.addAll(bean.getCityList());
            codePosition += (1 + bean.getCityList().size());
            mCodePositionList.add(codePosition);
        }
        // For A(2) and B(3): 5 cities + 2 code rows + 1 header = 8 rows.
        mCurrentListSize = mAllCityList.size() + mList.size() + 1;
        int position = 1;
        for (int index = 0; index < mList.size(); index++) {
            final CityListBean bean = mList.get(index);
            if (index == 0) {
                mCodePositionMap.put(bean.getCode(), position);
            } else {
                // Each code row follows the previous group's code row and its cities, so B gets 1
                // + 2 + 1 = 4.
                CityListBean pre = mList.get(index - 1);
                position = position + pre.getCityList().size() + 1;
                mCodePositionMap.put(bean.getCode(), position);
            }
        }
        mCodePositionMap.put("#", 0);
        notifyDataSetChanged();
    }

    /**
     * Returns 0, the header row, for a code that is not in the map.
     */
    public int getCodePosition(String code) {
        if (mCodePositionMap.containsKey(code)) {
            return mCodePositionMap.get(code);
        }
        return 0;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType gives HEAD_TYPE only to position 0. mHeadView keeps the most recently
        // inflated header.
        if (viewType == HEAD_TYPE) {
            mHeadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_city_head, parent, false);
            return new HeadViewHolder(mHeadView);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_city, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder itemHolder, int position) {
        // The instanceof check guards the cast. Binding row 0 also puts the "#" entry back every
        // time.
        if (position == 0 && itemHolder instanceof HeadViewHolder) {
            handelHeadItem((HeadViewHolder) itemHolder);
            mCodePositionMap.put("#", 0);
            return;
        }
        ItemViewHolder holder = (ItemViewHolder) itemHolder;
        // In grouped mode, the first boundary in mCodePositionList that is greater than position
        // picks the group, and the previous boundary (1 for the first group) is that group's code
        // row. Example with [4, 8]: position 5 is below 8 but not below 4, so addItemData gets
        // start 4 and group 1.
        if (!mIsSearch) {
            // 当前查找的那组
            if (position < mCodePositionList.get(0)) {
                addItemData(holder, position, 1, 0);
            } else if (position < mCodePositionList.get(1)) {
                addItemData(holder, position, mCodePositionList.get(0), 1);
            } else if (position < mCodePositionList.get(2)) {
                addItemData(holder, position, mCodePositionList.get(1), 2);
            } else if (position < mCodePositionList.get(3)) {
                addItemData(holder, position, mCodePositionList.get(2), 3);
            } else if (position < mCodePositionList.get(4)) {
                addItemData(holder, position, mCodePositionList.get(3), 4);
            } else if (position < mCodePositionList.get(5)) {
                addItemData(holder, position, mCodePositionList.get(4), 5);
            } else if (position < mCodePositionList.get(6)) {
                addItemData(holder, position, mCodePositionList.get(5), 6);
            } else if (position < mCodePositionList.get(7)) {
                addItemData(holder, position, mCodePositionList.get(6), 7);
            } else if (position < mCodePositionList.get(8)) {
                addItemData(holder, position, mCodePositionList.get(7), 8);
            } else if (position < mCodePositionList.get(9)) {
                addItemData(holder, position, mCodePositionList.get(8), 9);
            } else if (position < mCodePositionList.get(10)) {
                addItemData(holder, position, mCodePositionList.get(9), 10);
            } else if (position < mCodePositionList.get(11)) {
                addItemData(holder, position, mCodePositionList.get(10), 11);
            } else if (position < mCodePositionList.get(12)) {
                addItemData(holder, position, mCodePositionList.get(11), 12);
            } else if (position < mCodePositionList.get(13)) {
                addItemData(holder, position, mCodePositionList.get(12), 13);
            } else if (position < mCodePositionList.get(14)) {
                addItemData(holder, position, mCodePositionList.get(13), 14);
            } else if (position < mCodePositionList.get(15)) {
                addItemData(holder, position, mCodePositionList.get(14), 15);
            } else if (position < mCodePositionList.get(16)) {
                addItemData(holder, position, mCodePositionList.get(15), 16);
            } else if (position < mCodePositionList.get(17)) {
                addItemData(holder, position, mCodePositionList.get(16), 17);
            } else if (position < mCodePositionList.get(18)) {
                addItemData(holder, position, mCodePositionList.get(17), 18);
            } else if (position < mCodePositionList.get(19)) {
                addItemData(holder, position, mCodePositionList.get(18), 19);
            } else if (position < mCodePositionList.get(20)) {
                addItemData(holder, position, mCodePositionList.get(19), 20);
            } else if (position < mCodePositionList.get(21)) {
                addItemData(holder, position, mCodePositionList.get(20), 21);
            }
        } else {
            // Search rows never show a code. Row k shows result k - 1 because row 0 is the header.
            holder.code.setVisibility(View.GONE);
            holder.city.setVisibility(View.VISIBLE);
            // With no results, getItemCount returns 2, so row 1 shows the not-found message and is
            // made unclickable.
            if (mSearchResultList.size() == 0 && position == 1) {
                holder.city.setText("抱歉,未找到相关位置,可尝试修改后重试");
                holder.city.setClickable(false);
                return;
            } else {
                holder.city.setText(mSearchResultList.get(position - 1).getCityName());
            }
            holder.city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        final String title = holder.city.getText().toString();
                        mOnItemClickListener.OnItemClick(title);
                    }
                }
            });
            // Turns clicks back on, which the not-found branch may have turned off on this
            // recycled holder.
            holder.city.setClickable(true);
        }
    }

    /**
     * Rebuilds the header on each bind: the recommended-city grid from a string array resource,
     * the search watcher and the clear button.
     */
    private void handelHeadItem(final HeadViewHolder holder) {
        final Context context = holder.recommendCityList.getContext();
        String[] list = context.getResources().getStringArray(R.array.main_recommendCityArray);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.main_item_recommend_city, list);
        holder.recommendCityList.setAdapter(adapter);

        holder.recommendCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recommended cities report through the same OnItemClick path as the list rows.
                if (mOnItemClickListener != null) {
                    final String title = ((TextView) view).getText().toString();
                    mOnItemClickListener.OnItemClick(title);
                }
            }
        });

        // The holder keeps its watcher so a rebind can remove the old one. Otherwise every bind
        // would add another watcher, and each keystroke would run the search several times.
        if (holder.textWatcher != null) {
            holder.search.removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enters search mode. Empty text leaves it and redraws the
                // grouped list. The listener is told the new state either way.
                if (s.length() >= 1) {
                    searchItem(s.toString());
                    holder.deleteSearchContent.setVisibility(View.VISIBLE);
                    mIsSearch = true;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnSearchMode(mIsSearch);
                    }
                } else {
                    mIsSearch = false;
                    holder.deleteSearchContent.setVisibility(View.GONE);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnSearchMode(mIsSearch);
                    }
                    notifyDataSetChanged();
                }
            }
        };
        holder.search.addTextChangedListener(holder.textWatcher);

        holder.deleteSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which ends search
                // mode.
                holder.search.setText("");
            }
        });


        // The recommended cities stay hidden while a search is active.
        if (mIsSearch) {
            holder.recommendCityGroup.setVisibility(View.GONE);
        } else {
            holder.recommendCityGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * i is the position of the group's code row and tempi is the group index. That code row shows
     * the group code and is not clickable; any later row shows city position - (i + 1). Example: i
     * = 4 and position 5 give city 0 of group 1.
     */
    private void addItemData(final ItemViewHolder holder, int position, int i, int tempi) {
        CityListBean temp = mList.get(tempi);
        if (position == i) {
            holder.code.setVisibility(View.VISIBLE);
            holder.city.setVisibility(View.GONE);
            holder.code.setText(temp.getCode());
            holder.rootView.setClickable(false);
        } else {
            holder.code.setVisibility(View.GONE);
            holder.city.setVisibility(View.VISIBLE);
            holder.city.setText(temp.getCityList().get(position - (i + 1)));
            holder.rootView.setClickable(true);
            holder.city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        final String title = holder.city.getText().toString();
                        mOnItemClickListener.OnItemClick(title);
                    }
                }
            });
        }
    }


    // 进行搜索自动完成
    private void searchItem(String seachContent) {
        // Text that is empty after trimming clears the results without building a list.
        mSearchContent = seachContent.trim();
        if (TextUtils.isEmpty(mSearchContent) || mSearchContent.length() == 0) {
            mSearchResultList.clear();
            notifyDataSetChanged();
            return;
        }
        List<TempCitySearchData> arrayList = new ArrayList<>();
        char[] stringData = seachContent.toCharArray();
        // Scores each city by counting every pair of a query character and an equal city
        // character, and skips cities that score 0. Example: query "ab" against "aab" scores 2 + 1
        // = 3.
        for (String city : mAllCityList) {
            char[] stringArray = city.trim().toCharArray();
            int count = 0;
            for (int i = 0; i < stringData.length; i++) {
                char temp = stringData[i];
                for (char o : stringArray) {
                    if (o == temp) {
                        count++;
                    }
                }
            }

            if (count == 0) {
                continue;
            }
            // 记录查找到的值
            final TempCitySearchData tempCitySearchData = new TempCitySearchData();
            tempCitySearchData.setCityName(city);
            tempCitySearchData.setCount(count);
            arrayList.add(tempCitySearchData);
        }
        // When no city matches, the results stay empty, which getItemCount turns into the
        // not-found row.
        if (arrayList.isEmpty() && !mSearchContent.isEmpty()) {
            mSearchResultList.clear();
            notifyDataSetChanged();
            return;
        }
        // compareTo orders by descending count. Collections.sort is stable, so equal scores keep
        // their mAllCityList order.
        Collections.sort(arrayList);
        mSearchResultList.clear();
        mSearchResultList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        if (!mIsSearch) {
            return mCurrentListSize;
        } else {
            // In search mode the count is the header plus the results, or the header plus the
            // not-found row when there are none.
            return mSearchResultList.size() == 0 ? 2 : mSearchResultList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_TYPE;
        } else {
            return CITY_TYPE;
        }
    }

    /**
     * Holds the header's search box, clear button and recommended-city grid. textWatcher stores
     * the watcher currently attached to search.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout searchGroup;
        LinearLayout recommendCityGroup;
        EditText search;
        ImageView deleteSearchContent;
        TextView recommendCityTitle;
        AntGridView recommendCityList;
        View headRootView;
        TextWatcher textWatcher;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            headRootView = itemView;
            search = itemView.findViewById(R.id.search);
            deleteSearchContent = itemView.findViewById(R.id.delete_search_content);
            searchGroup = itemView.findViewById(R.id.search_group);
            recommendCityTitle = itemView.findViewById(R.id.recommend_city_title);
            recommendCityList = itemView.findViewById(R.id.recommend_city_list);
            recommendCityGroup = itemView.findViewById(R.id.recommend_city_group);
        }
    }

    /**
     * A city row: code shows a group code and city shows a name, with only one of them visible at
     * a time.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView code;
        TextView city;
        View rootView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            code = itemView.findViewById(R.id.code);
            city = itemView.findViewById(R.id.city);
        }
    }

    static class TempCitySearchData implements Comparable<TempCitySearchData> {
        private String cityName;
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        /**
         * Subtracts in reverse so higher counts sort first. Counts 3 and 1 give 1 - 3 = -2 for the
         * higher one.
         */
        @Override
        public int compareTo(TempCitySearchData o) {
            return o.getCount() - this.count;
        }
    }

    /**
     * Callback for the hosting screen. OnItemClick receives the tapped city name, and OnSearchMode
     * is called with the new search state on every text change.
     */
    public interface OnItemClickListener {
        void OnItemClick(String title);

        void OnSearchMode(boolean isSearch);
    }
}
