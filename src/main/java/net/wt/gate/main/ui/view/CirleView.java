/*
 * A plain View subclass with the three standard constructors, so it can be created in code or from
 * XML, and it adds no drawing of its own.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirleView extends View {
    public CirleView(Context context) {
        super(context);
    }

    public CirleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}
