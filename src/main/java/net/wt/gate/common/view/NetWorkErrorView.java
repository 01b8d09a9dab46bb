package net.wt.gate.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wt.gate.common.R;

/**
 * "Network error" notice built from XML; callers set the reason text and the refresh click through
 * the getters.
 */
public class NetWorkErrorView extends LinearLayout {

    private final TextView mReason;
    private final TextView mRefresh;

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_network_error, this);
        mReason = findViewById(R.id.reason);
        mRefresh = findViewById(R.id.refresh);
    }

    public TextView getReasonView() {
        return mReason;
    }

    public TextView getRefreshView() {
        return mRefresh;
    }
}
