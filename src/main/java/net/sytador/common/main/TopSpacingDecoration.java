/*
 * Adds a fixed top inset above the RecyclerView item at adapter position 0 only.
 */
package net.sytador.common.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    private int topOffset;

    public TopSpacingDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every other position, including NO_POSITION for views being removed, gets a top inset of
        // 0.
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = topOffset;
        else
            outRect.top = 0;
    }
}
