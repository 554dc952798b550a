package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared view references for a grid layout. Every field is public, final and set once in the
 * constructor.
 */
public abstract class BaseGridBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View headerView;
    @NonNull
    public final View footerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView rankView;

    /**
     * The arguments are assigned to fields of the same names, so callers must pass views in this
     * exact order.
     */
    protected BaseGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , View headerView
        , View footerView
        , ImageView imageView
        , RecyclerView recyclerView
        , TextView titleView
        , TextView subtitleView
        , TextView priceView
        , TextView discountView
        , TextView rankView
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.rankView = rankView;
    }
}
