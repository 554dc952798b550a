package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView field named banners.
 */
public abstract class RecyclerOnlyBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView banners;

    protected RecyclerOnlyBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView banners
        ) {
        // _localFieldCount tells the base class how many fields a subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.banners = banners;
    }
}
