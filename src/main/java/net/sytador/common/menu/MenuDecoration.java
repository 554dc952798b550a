/*
 * Draws menu list backgrounds and spacing for a RecyclerView based on each row's view type.
 * getItemOffsets gives rows of types 1, 5, 6, 7 and 9 a fixed top gap. onDraw walks the attached
 * children in order and fills colour for types 5, 7 and 9. Each fill starts at the row's decorated
 * top and runs to the list's bottom using one shared Paint, so rows further down paint over the
 * fills of rows above them.
 */
package net.sytador.common.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MenuDecoration extends RecyclerView.ItemDecoration {
    /**
     * One Paint is reused for every fill, and its colour is changed before each draw that needs
     * another colour.
     */
    private final Paint mDivider;
    private final Context context;

    public MenuDecoration(Context context) {
        this.context = context;

        mDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDivider.setColor(context.getResources().getColor(2131099787));
        mDivider.setStyle(Paint.Style.FILL);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        // The view type decides whether the row gets a gap. Any type not listed gets no top
        // offset.
        int itemType = parent.getChildViewHolder(child).getItemViewType();

        switch (itemType) {
            case 1, 5, 6, 7, 9 -> {
                // The gap is a dimension resource converted to whole pixels.
                outRect.top = child.getContext().getResources().getDimensionPixelOffset(2131165740);
            }
            default -> {
                outRect.top = 0;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // If there is no layout manager, the loop still runs but draws nothing, because decorated
        // edges cannot be read.
        RecyclerView.LayoutManager l = parent.getLayoutManager();
        int totalCount = parent.getChildCount();

        for (int i = 0; i < totalCount; i++) {
            View view = parent.getChildAt(i);
            int type = parent.getChildViewHolder(view).getItemViewType();

            switch (type) {
                case 5:
                    // The colour stays on the shared paint until a later row sets its own colour.
                    mDivider.setColor(context.getResources().getColor(2131100079));
                    if (l != null) {
                        canvas.drawRect(parent.getLeft(), l.getDecoratedTop(view), parent.getRight(), parent.getBottom(), mDivider);
                    }
                    break;
                case 7:
                    mDivider.setColor(context.getResources().getColor(2131099787));
                    if (l != null) {
                        canvas.drawRect(parent.getLeft(), l.getDecoratedTop(view), parent.getRight(), parent.getBottom(), mDivider);
                    }
                    break;
                case 9:
                    if (l != null) {
                        mDivider.setColor(context.getResources().getColor(2131100079));
                        // Type 9 is split in two: the first colour covers only the row itself, and
                        // the second runs from its bottom to the list's bottom. For example, a row
                        // spanning 100 to 160 in a list ending at 900 gets fills of 100–160 and
                        // 160–900.
                        canvas.drawRect(parent.getLeft(), l.getDecoratedTop(view), parent.getRight(), l.getDecoratedBottom(view), mDivider);

                        mDivider.setColor(context.getResources().getColor(2131099787));
                        canvas.drawRect(parent.getLeft(), l.getDecoratedBottom(view), parent.getRight(), parent.getBottom(), mDivider);
                    }
                // Type 9 falls through to here, which only breaks.
                default:
                    break;
            }
        }
    }
}
