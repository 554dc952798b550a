/*
 * Declares the coupon popup layout's three views and its one variable, a selection helper. The
 * helper lives in a protected field that the generated subclass's setter fills and getHelper reads
 * back. The three-argument inflate supplies the library's default binding component, and the
 * four-argument one inflates move_common_coupon_fragment with the component it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.shopping.move.common.MoveCouponFragment;

/**
 * The move coupon popup (move_common_coupon_fragment): the parent the popup measures, the coupon
 * list and the loading view; the selection helper is its layout variable.
 */
public abstract class CouponFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutCouponParent;

    @NonNull
    public final View loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Written only by the subclass's setHelper; null until then.
     */
    @Nullable
    protected MoveCouponFragment.ItemSelectedHelper mHelper;

    protected CouponFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutCouponParent, View loadingView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCouponParent = layoutCouponParent;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass decides what setting the helper does to the views.
     */
    public abstract void setHelper(@Nullable MoveCouponFragment.ItemSelectedHelper helper);

    @Nullable
    public MoveCouponFragment.ItemSelectedHelper getHelper() {
        return mHelper;
    }

    @NonNull
    public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so both overloads inflate the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library maps to it; with
        // attachToRoot false, the root only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.move_common_coupon_fragment, root,
                attachToRoot, component);
    }
}
