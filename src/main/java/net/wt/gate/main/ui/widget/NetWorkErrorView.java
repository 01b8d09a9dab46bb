/*
 * Inflates the network-error layout into itself and exposes its reason and refresh text views, so
 * the host can set the message text and attach a refresh click handler.
 */
package net.wt.gate.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wt.gate.main.R;

public class NetWorkErrorView extends LinearLayout {

    private TextView mReason;
    private TextView mRefresh;

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_layout_network_error, this);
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
