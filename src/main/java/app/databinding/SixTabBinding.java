package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Each tab is a nested LorveTorBinding2 from an included layout, not a view. All six share one
 * type, so swapping constructor arguments compiles but misassigns tabs.
 */
public abstract class SixTabBinding extends ViewDataBinding {
    @NonNull
    public final LorveTorBinding2 tabAll;

    @NonNull
    public final LorveTorBinding2 tabBest;

    @NonNull
    public final LorveTorBinding2 tabEvent;

    @NonNull
    public final LorveTorBinding2 tabNew;

    @NonNull
    public final LorveTorBinding2 tabOther;

    @NonNull
    public final LorveTorBinding2 tabSale;

    protected SixTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LorveTorBinding2 tabAll, LorveTorBinding2 tabBest, LorveTorBinding2 tabEvent, LorveTorBinding2 tabNew, LorveTorBinding2 tabOther, LorveTorBinding2 tabSale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabAll = tabAll;
        this.tabBest = tabBest;
        this.tabEvent = tabEvent;
        this.tabNew = tabNew;
        this.tabOther = tabOther;
        this.tabSale = tabSale;
    }
}
