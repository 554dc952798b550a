/*
 * Holds the views of a grid screen in public final fields so callers can reach them directly: a
 * root layout, a list, close, move and select-all controls, a footer, and text views for counts,
 * discount and rank. The class is abstract and binds no data itself; a subclass finds the views in
 * its layout and passes them in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseGridBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View moveButton;
    @NonNull
    public final View footerView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView selectCountText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView selectAllButton;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView rankView;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores each view as given; every
     * field is marked NonNull, so a subclass must pass views that exist in its layout.
     */
    protected BaseGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , View moveButton
        , View footerView
        , ImageView closeButton
        , RecyclerView recyclerView
        , TextView selectCountText
        , TextView countText
        , TextView selectAllButton
        , TextView discountView
        , TextView rankView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.moveButton = moveButton;
        this.footerView = footerView;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.selectCountText = selectCountText;
        this.countText = countText;
        this.selectAllButton = selectAllButton;
        this.discountView = discountView;
        this.rankView = rankView;
    }
}
