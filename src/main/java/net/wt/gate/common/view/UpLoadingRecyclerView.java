/*
 * Ties a scroll listener on the list to the footer state kept in the list's own Adapter subclass.
 * The adapter reports one extra row after the getItemViewCount() items and sends create and bind
 * calls to the item or footer methods by position. The setFooter methods change mFooterViewState
 * and rebind that last row. While the list scrolls, the view reads that state and asks
 * OnUpPullLoadListener for the next page when the bottom is reached in the load-more state.
 */
package net.wt.gate.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose adapter ends with a footer row (load more / loading / error / no more). When
 * the list is scrolled up to the footer while it says "load more", the OnUpPullLoadListener is
 * told to load the next page.
 */
public class UpLoadingRecyclerView extends RecyclerView {

    private OnUpPullLoadListener mOnUpPullLoadListener;

    public UpLoadingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.Adapter<?> adapter = getAdapter();
                // Only scrolls toward later rows count, and only when a listener is set and the
                // adapter is of this class, whose footer state the check below needs.
                if (dy <= 0 || mOnUpPullLoadListener == null || !(adapter instanceof Adapter)) {
                    return;
                }
                Adapter<?> upAdapter = (Adapter<?>) adapter;
                // canScrollVertically(1) is false when the list is at its bottom. The listener is
                // called again on each further downward scroll event while the state stays
                // FOOTER_PULL_UP_LOADING, so a state change such as setFooterLoading stops the
                // repeats.
                if (upAdapter.mFooterViewState == Adapter.FOOTER_PULL_UP_LOADING
                        && !canScrollVertically(1)) {
                    mOnUpPullLoadListener.OnUpPullLoad();
                }
            }
        });
    }

    public void setOnUpPullLoadListener(OnUpPullLoadListener listener) {
        mOnUpPullLoadListener = listener;
    }

    public interface OnUpPullLoadListener {
        void OnUpPullLoad();
    }

    /**
     * Adapter of the item rows plus one footer row as the last row.
     */
    public abstract static class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

        /** Footer: can load more. */
        static final int FOOTER_PULL_UP_LOADING = 0;
        /** Footer: loading. */
        static final int FOOTER_LOADING = 1;
        /** Footer: network error, tap to reload. */
        static final int FOOTER_NETWORK_ERROR = 2;
        /** Footer: nothing more. */
        static final int FOOTER_NO_MORE_DATA = 3;

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;

        /**
         * Package-visible so the enclosing view's scroll listener can read it; it starts in the
         * load-more state.
         */
        int mFooterViewState = FOOTER_PULL_UP_LOADING;

        public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

        public abstract VH onCreateFooterViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindItemViewHolder(VH holder, int position);

        public abstract void onBindFooterViewHolder(VH holder, int footerViewState);

        /**
         * @return count of item rows, without the footer
         */
        public abstract int getItemViewCount();

        public void setFooterPullUpLoading() {
            setFooterViewState(FOOTER_PULL_UP_LOADING);
        }

        public void setFooterLoading() {
            setFooterViewState(FOOTER_LOADING);
        }

        public void setFooterNetWorkError() {
            setFooterViewState(FOOTER_NETWORK_ERROR);
        }

        public void setFooterNoMoreData() {
            setFooterViewState(FOOTER_NO_MORE_DATA);
        }

        public boolean isFooterNetWorkError() {
            return mFooterViewState == FOOTER_NETWORK_ERROR;
        }

        private void setFooterViewState(int state) {
            mFooterViewState = state;
            // The footer is always the last position, so this rebinds only that row, with the new
            // state.
            notifyItemChanged(getItemCount() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits at position getItemViewCount(): with 3 items, positions 0 to 2 are
            // items and 3 is the footer; with no items, position 0 is the footer.
            return position == getItemViewCount() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType here is TYPE_FOOTER (1) or TYPE_ITEM (0), since getItemViewType returns
            // only those two.
            return viewType == TYPE_FOOTER ? onCreateFooterViewHolder(parent, viewType)
                    : onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                // Footer binding gets the current footer state instead of a position.
                onBindFooterViewHolder(holder, mFooterViewState);
            } else {
                onBindItemViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // The +1 is the footer row, which is present even when there are no items.
            return getItemViewCount() + 1;
        }
    }
}
