/*
 * Holds the views of a grid section as public finals, so callers reach them without lookups: a
 * frame, two RecyclerViews, a title and a divider. It declares no bindable variables, and
 * subclasses supply any binding logic.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class GridSectionBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout gridContainer;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCategory;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView secondGrid;
    @androidx.annotation.NonNull
    public final android.widget.TextView gridTitle;
    @androidx.annotation.NonNull
    public final android.view.View gridDivider;

    /**
     * rvCategory and secondGrid share a type, so swapping them compiles but fills the wrong grid.
     */
    protected GridSectionBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout gridContainer, androidx.recyclerview.widget.RecyclerView rvCategory, androidx.recyclerview.widget.RecyclerView secondGrid
        , android.widget.TextView gridTitle, android.view.View gridDivider
    ) {
        // The base constructor receives the root and the count of observed local fields; the view
        // fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.gridContainer = gridContainer;
        this.rvCategory = rvCategory;
        this.secondGrid = secondGrid;
        this.gridTitle = gridTitle;
        this.gridDivider = gridDivider;
    }
}
