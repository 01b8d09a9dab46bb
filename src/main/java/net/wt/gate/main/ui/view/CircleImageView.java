/*
 * A view that draws a bitmap cropped to a centered square and masked to a circle across the view's
 * width. setBitmap stores the input and builds the result at once if the view has a width. Before
 * layout, the result is built later in onDraw. createOutputBitmap paints a filled circle and then
 * draws the bitmap with SRC_IN, so only pixels inside the circle remain. It can also recycle the
 * input bitmap after use.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CircleImageView extends View {


    private Bitmap inputBitmap;

    private Bitmap outputBitmap;

    /**
     * 是否每次回收原始图片,针对加载大图空间有优化<br>
     * 设置为true,inputBitmap使用完成后就被回收
     */
    private boolean isRecycleOriginalBitmap = false;


    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap, boolean isRecycleOriginalBitmap) {
        if (bitmap == null) {
            return;
        }
        this.isRecycleOriginalBitmap = isRecycleOriginalBitmap;

        this.inputBitmap = bitmap;

        // A width of 0 means the view has not been laid out yet, so the build waits until onDraw.
        if (getWidth() == 0) {
            return;
        }
        createOutputBitmap();

    }

    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, false);
    }

    private void createOutputBitmap() {

        if (inputBitmap == null) {
            return;
        }

        // The output is a square whose side is the view width, and the view height does not affect
        // its size.
        outputBitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        // These half sizes pick the largest centered square. For a 400x300 bitmap, w=200 and
        // h=150, which gives a source rect of (50,0,350,300), a 300x300 square.
        int w = inputBitmap.getWidth() / 2;
        int h = inputBitmap.getHeight() / 2;
        Rect src = new Rect(0, 0, getWidth(), getHeight());
        Rect srcRect = null;
        if (w > h) {
            srcRect = new Rect(w - h, 0, w + h, h * 2);
        } else {
            srcRect = new Rect(0, h - w, w * 2, h + w);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
        // SRC_IN keeps the bitmap only where the circle was painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inputBitmap, srcRect, src, paint);

        // The redraw lets onDraw paint the new output.
        invalidate();

        // After recycling, inputBitmap is null, so further builds do nothing until setBitmap is
        // called again.
        if (isRecycleOriginalBitmap) {
            if (inputBitmap != null && !inputBitmap.isRecycled()) {
                inputBitmap.recycle();
            }
            inputBitmap = null;
        }
    }


    public Bitmap getShowBitmap() {
        return outputBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (outputBitmap != null) {
            canvas.drawBitmap(outputBitmap, 0, 0, null);
        } else {
            // The first draw with no output only builds it, and the invalidate inside schedules
            // the draw that paints it.
            createOutputBitmap();
        }
    }
}
