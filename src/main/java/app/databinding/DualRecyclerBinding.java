/*
 * Holds references to two RecyclerViews, one above the other, for a layout that has no bound
 * variables declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualRecyclerBinding extends ViewDataBinding {
    public final RecyclerView bottomListView;
    public final RecyclerView topListView;

    protected DualRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView topListView, RecyclerView bottomListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topListView = topListView;
        this.bottomListView = bottomListView;
    }
}
