/*
 * Gives every item a 30 px inset on all four sides, so neighbouring items sit 60 px apart.
 */
package net.wt.gate.main.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(30,30,30,30);
    }
}
