package net.wt.gate.imagelock.libs.zoomable;

/**
 * The photo lock's name for the double-tap zoom listener; the listener itself is
 * {@link net.wt.gate.common.libs.zoomable.DoubleTapGestureListener}.
 */
public class DoubleTapGestureListener extends net.wt.gate.common.libs.zoomable.DoubleTapGestureListener {

    public DoubleTapGestureListener(net.wt.gate.common.libs.zoomable.ZoomableDraweeView draweeView) {
        super(draweeView);
    }
}
