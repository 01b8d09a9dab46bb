/*
 * A ScrollView that passes every scroll-position change, after its own handling, to one optional
 * listener with the new and old x and y offsets.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public interface ScrollViewListener{
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener listener;

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnScrollChangeListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if(listener != null) {
            listener.onScrollChanged(x, y, oldx, oldy);
        }
    }
}
