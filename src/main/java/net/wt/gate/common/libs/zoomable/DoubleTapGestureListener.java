package net.wt.gate.common.libs.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures of a ZoomableDraweeView: a double tap zooms in to 2x at the tapped point, or back out
 * when zoomed; a one-finger drag moves the zoomed image.
 */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final ZoomableDraweeView mDraweeView;

    public DoubleTapGestureListener(ZoomableDraweeView draweeView) {
        mDraweeView = draweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = mDraweeView.getScaleFactor() > 1f ? 1f : 2f;
        mDraweeView.zoomTo(scale, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2.getPointerCount() == 1 && mDraweeView.getScaleFactor() > 1f) {
            mDraweeView.scrollBy(distanceX, distanceY);
        }
        return true;
    }
}
