package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class GridSectionBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout gridContainer;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView firstGrid;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView secondGrid;
    @androidx.annotation.NonNull
    public final android.widget.TextView gridTitle;
    @androidx.annotation.NonNull
    public final android.view.View divider;

    /**
     * firstGrid and secondGrid share a type, so swapping them compiles but fills the wrong grid.
     */
    protected GridSectionBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout gridContainer, androidx.recyclerview.widget.RecyclerView firstGrid, androidx.recyclerview.widget.RecyclerView secondGrid
        , android.widget.TextView gridTitle, android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridContainer = gridContainer;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
        this.gridTitle = gridTitle;
        this.divider = divider;
    }
}
