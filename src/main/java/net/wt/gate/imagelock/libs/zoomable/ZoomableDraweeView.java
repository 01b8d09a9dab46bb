package net.wt.gate.imagelock.libs.zoomable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo lock's name for the zoomable image view; the view itself is
 * {@link net.wt.gate.common.libs.zoomable.ZoomableDraweeView}.
 */
public class ZoomableDraweeView extends net.wt.gate.common.libs.zoomable.ZoomableDraweeView {

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
