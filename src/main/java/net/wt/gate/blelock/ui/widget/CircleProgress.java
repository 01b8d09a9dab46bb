/*
 * Draws a circular progress indicator: a full white ring, with an accent-colored arc on top that
 * grows clockwise from the top of the circle. setProgress turns a value into a sweep angle and
 * triggers a redraw. onMeasure stores the size and the center point that onDraw reads, so drawing
 * relies on measurement having run first.
 */
package net.wt.gate.blelock.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    private Paint paint;
    /**
     * painWidth is the stroke width in pixels. It also sets how far the shapes are inset, so the
     * stroke stays inside the view.
     */
    private int painWidth = 18, paintColor;
    private int minWidth = 160, minHeight = 160;
    private int width, height;
    private int centerX, centerY;
    private int sweepAngle = 0, progress = 0;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(painWidth);
        paint.setStyle(Paint.Style.STROKE);
        paintColor = Color.parseColor("#FF7A0D");
    }

    public void setProgress(int p) {
        progress = p;
        // Progress is scaled by 3.6 degrees per unit, with truncation. For example, 50 gives 180,
        // 100 gives 360, and 33 gives 118.8, which becomes 118.
        sweepAngle = (int) (progress * 3.6F);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Whatever size the parent offers, each dimension is at least 160 px.
        if (width < minWidth) {
            width = minWidth;
        }
        if (height < minHeight) {
            height = minHeight;
        }
        centerX = width / 2;
        centerY = height / 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        // The radius is centerX minus half the stroke, which is 9 px. On a 160 px view that is 80
        // − 9 = 71.
        canvas.drawCircle(centerX, centerY, centerX - painWidth / 2, paint);

        // The arc's oval is inset by half the stroke on each side and uses both width and height.
        // It lines up with the circle above when the view is square.
        RectF oval = new RectF(painWidth / 2, painWidth / 2, centerX * 2 - painWidth / 2, centerY * 2 - painWidth / 2);
        paint.setColor(paintColor);
        // A start angle of 270 degrees is the top of the oval. A positive sweep draws clockwise
        // from there.
        canvas.drawArc(oval, 270, sweepAngle, false, paint);
    }

}
