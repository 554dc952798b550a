package app.binding.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Spacing of the module and search result lists. The first row gets topOffset above it, the room
 * that the header or filter bar laid over the list takes. Cells that share a line of a
 * GridLayoutManager get grid_space between them, half on each side; on tablets the outer edges of
 * the line get the same half, so the cells keep off the screen edges.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;
    private final boolean isTablet;
    private int topOffset;

    public SpacingItemDecoration(Resources resources, boolean isTablet) {
        this.halfSpacing = resources.getDimensionPixelSize(R.dimen.grid_space) / 2;
        this.isTablet = isTablet;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean firstLine = manager instanceof GridLayoutManager
                ? ((GridLayoutManager) manager).getSpanSizeLookup().getSpanGroupIndex(position,
                        ((GridLayoutManager) manager).getSpanCount()) == 0
                : position == 0;
        if (firstLine) {
            outRect.top = topOffset;
        }
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanSize = lookup.getSpanSize(position);
        if (spanSize >= spanCount) {
            return;
        }
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        boolean first = spanIndex == 0;
        boolean last = spanIndex + spanSize >= spanCount;
        outRect.left = (!first || isTablet) ? halfSpacing : 0;
        outRect.right = (!last || isTablet) ? halfSpacing : 0;
    }
}
