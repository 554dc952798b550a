/*
 * Holds a title, a "more" text and a horizontal or vertical list for a list-header layout, along
 * with the title, subtitle and view-model variables that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;

public abstract class MainListHeaderBinding extends ViewDataBinding {
    /**
     * These variables have no setters here; only subclasses write them.
     */
    protected String title;
    protected String subtitle;
    protected MainViewModel mainViewModel;
    protected ClickViewModel clickViewModel;
    public final RecyclerView listView;
    public final TextView moreView;
    public final TextView titleView;

    protected MainListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, RecyclerView listView, TextView moreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.listView = listView;
        this.moreView = moreView;
    }
}
