/*
 * RecyclerView decoration for the home list that reserves space below items and paints it.
 * getItemOffsets picks each item's bottom (and sometimes top) gap from its own view type and its
 * neighbours' types, looked up through itemTypeAt. onDraw then fills the gap between each visible
 * child's bottom and its decorated bottom. onDrawOver draws a one-pixel line over the bottom edge
 * of some types. The three paints are built once from color resources. Tablets follow extra rules
 * for rows of type 12 and for runs of types 11 and 23.
 */
package net.sytador.common.main.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.ConfigUtils;

import net.sytador.common.R;

/**
 * Draws dividers between home list items; the numbers compared below are the adapter's item view types.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private Paint dividerPaint;
    private Paint sectionEndPaint;
    private Paint overlayPaint;


    public ListDividerDecoration(Context context) {
        this.context = context;

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.list_divider_color));
        dividerPaint.setStyle(Paint.Style.FILL);

        sectionEndPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectionEndPaint.setColor(ContextCompat.getColor(context, R.color.divider_color));
        sectionEndPaint.setStyle(Paint.Style.FILL);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(ContextCompat.getColor(context, R.color.list_overlay_color));
        overlayPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * On phones, true for a type-12 row whose next row differs. On tablets, a 12 followed by
     * another 12 and then a different type also matches. For the sequence 12, 12, 5, a tablet
     * matches both 12 rows and a phone matches only the second.
     */
    private boolean isSectionBoundary(int current, int next, int afterNext) {
        if (ConfigUtils.isTablet(context))
            return (current == 12 &&
                    next == 12 &&
                    afterNext != 12) ||
                    (current == 12 &&
                            next != 12);

        return current == 12 &&
                next != 12;
    }

    /**
     * Counts type 11 and type 23 items across the whole adapter on every call, so the cost grows
     * with list size. With an odd count such as 3, only a type-23 item ends a row. With an even
     * count, a type 11 item just before a 23 also ends a row.
     */
    private boolean isOverlayRowEnd(RecyclerView parent, int current, int next) {
        if (parent.getAdapter() == null)
            return false;

        int count = parent.getAdapter().getItemCount();
        int cnt = 0;
        for (int i = 0; i < count; i++) {
            int itemType = parent.getAdapter().getItemViewType(i);
            if (itemType == 11) {
                cnt += 1;
            } else if (itemType == 23) {
                cnt += 1;
            }
        }
        // With an even count the row ends on either item, otherwise only on type 23.
        if (cnt % 2 == 0) {
            return current == 23
                    || next == 23;
        } else {
            return current == 23;
        }
    }

    /**
     * Returns the fallback when there is no adapter or the position is out of range.
     * getItemOffsets passes the item's own type, so a missing neighbour at either end counts as
     * the same type.
     */
    public int itemTypeAt(RecyclerView parent, int position, int defaultType) {
        if (parent.getAdapter() == null || position < 0 || position >= parent.getAdapter().getItemCount()) {
            return defaultType;
        } else {
            return parent.getAdapter().getItemViewType(position);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemType = parent.getChildViewHolder(view).getItemViewType();
        int position = parent.getChildAdapterPosition(view);
        // Example: on a phone, a last item of type 12 gets next = 12, so isSectionBoundary is
        // false and the item falls through to the type-12 branch with the 56 dimension gap.
        int nextType = itemTypeAt(parent, position + 1, itemType);
        int afterNextType = itemTypeAt(parent, position + 2, itemType);
        int prevType = itemTypeAt(parent, position - 1, itemType);

        // Types 14, 11, 16, 23, 99 and section boundaries take no space. On tablets, items that
        // end an overlay row still get the standard divider gap. A type-12 row reaches the 12
        // branch below only when it is not a boundary.
        if (itemType == 14 ||
                itemType == 11 ||
                itemType == 16 ||
                itemType == 23 ||
                itemType == 99 ||
                isSectionBoundary(itemType, nextType, afterNextType)) {
            if (ConfigUtils.isTablet(this.context) && isOverlayRowEnd(parent, itemType, nextType)) {
                outRect.top = 0;
                outRect.bottom = view.getContext().getResources().getDimensionPixelOffset(R.dimen.list_divider_height);
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        } else if (itemType == 15) {
            outRect.top = view.getContext().getResources().getDimensionPixelOffset(R.dimen.list_divider_height);
            outRect.bottom = view.getContext().getResources().getDimensionPixelOffset(R.dimen.list_divider_height);
        } else if (itemType == 13) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else if (itemType == 12) {
            outRect.top = 0;
            outRect.bottom = view.getContext().getResources().getDimensionPixelOffset(R.dimen.list_divider_height_56);
        } else if (prevType == 23) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            outRect.top = 0;
            outRect.bottom = view.getContext().getResources().getDimensionPixelOffset(R.dimen.list_divider_height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Walks only the attached children, so the paint choice for a type-12 row depends on the
        // next visible child, not on the adapter.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final int type = parent.getChildViewHolder(child).getItemViewType();
            if (type == 14 ||
                    type == 16 ||
                    type == 99) {
                continue;
            } else if (type == 12) {
                Paint paint = sectionEndPaint;
                int next = i + 1;
                // The last visible type-12 child has no next child here, so it keeps the
                // section-end paint.
                if (next < childCount && type != parent.getChildViewHolder(parent.getChildAt(next)).getItemViewType()) {
                    paint = dividerPaint;
                }
                // The rectangle spans from the child's bottom to its decorated bottom, so it
                // covers exactly the bottom gap set in getItemOffsets, across the parent's full
                // width.
                c.drawRect(parent.getLeft(), child.getBottom(), parent.getRight(), layoutManager.getDecoratedBottom(child), paint);
            } else {
                c.drawRect(parent.getLeft(), child.getBottom(), parent.getRight(), layoutManager.getDecoratedBottom(child), dividerPaint);
                // Type 1 also fills the space above it, up to its decorated top.
                if (type == 1)
                    c.drawRect(parent.getLeft(), child.getTop(), parent.getRight(), layoutManager.getDecoratedTop(child), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final int type = parent.getChildViewHolder(child).getItemViewType();
            if (type == 3
                    || type == 5
                    || type == 6
                    || type == 7
                    || type == 8) {
                // Drawn after the children, so this line covers the child's last pixel row instead
                // of sitting in a gap.
                c.drawRect(parent.getLeft(), child.getBottom() - 1, parent.getRight(), child.getBottom(), overlayPaint);
            }
        }
    }

}
