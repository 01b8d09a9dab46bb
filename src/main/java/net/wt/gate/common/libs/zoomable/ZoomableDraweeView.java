/*
 * Zooms and pans a Drawee image with one Matrix that onDraw applies to the canvas. Pinches go
 * through mScaleDetector to zoomTo, and the tap listener's gestures call zoomTo and scrollBy. Both
 * of these change the matrix, then limitTranslation clamps its translation and invalidate redraws
 * it.
 */
package net.wt.gate.common.libs.zoomable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.view.DraweeView;

/**
 * Drawee view whose image can be zoomed with two fingers (1x to 4x) and moved with one while
 * zoomed. A tap listener set with setTapListener gets taps and double taps.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * Holds the current scale and translation. mValues is a scratch buffer for reading and writing
     * its nine entries.
     */
    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Stays null until setTapListener runs, so taps are ignored until then.
     */
    private GestureDetector mTapDetector;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHierarchy(GenericDraweeHierarchyInflater.inflateHierarchy(context, attrs));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector gives the change since its last event, so it is multiplied onto the
                // current scale. For example, at 2x with a factor of 1.1 this asks for 2.2x.
                zoomTo(getScaleFactor() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        mTapDetector = new GestureDetector(getContext(), listener);
        mTapDetector.setOnDoubleTapListener(listener);
    }

    public float getScaleFactor() {
        mMatrix.getValues(mValues);
        // Scaling is always uniform here, so the X scale also gives the Y scale.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Zooms to the scale (kept within 1x..4x) around the point (x, y) of the view.
     */
    public void zoomTo(float scale, float x, float y) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // Dividing by the current scale makes postScale land exactly on the target. For example,
        // at 2x a request for 6x clamps to 4, so factor is 2 and the result is 4x.
        float factor = target / getScaleFactor();
        mMatrix.postScale(factor, factor, x, y);
        limitTranslation();
        invalidate();
    }

    /**
     * Moves the zoomed image, within its bounds.
     */
    public void scrollBy(float dx, float dy) {
        mMatrix.postTranslate(-dx, -dy);
        limitTranslation();
        invalidate();
    }

    /**
     * Keeps the translation between size - size*scale and 0, so the scaled image always covers the
     * view. For example, at width 1000 and scale 2, X stays within -1000..0. At scale 1 both
     * bounds are 0, so no panning is possible.
     */
    private void limitTranslation() {
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        mValues[Matrix.MTRANS_X] = Math.max(minX, Math.min(0, mValues[Matrix.MTRANS_X]));
        mValues[Matrix.MTRANS_Y] = Math.max(minY, Math.min(0, mValues[Matrix.MTRANS_Y]));
        mMatrix.setValues(mValues);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors. Returning true claims the whole gesture stream,
        // which the detectors need to see.
        mScaleDetector.onTouchEvent(event);
        if (mTapDetector != null) {
            mTapDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas keeps the matrix from affecting any drawing after this
        // view's.
        int save = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
