/*
 * Abstract binding for a section laid out with two barriers and six nested item bindings. It also
 * carries three variables that a subclass binds: a main view model, a wish view model and an item
 * position. Callers create it through the inflate methods, which inflate one fixed layout resource
 * and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MainWishBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Barrier topBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier bottomBarrier;
    /**
     * Each item is the binding of an included layout, so its views are reached through that
     * binding rather than directly.
     */
    @NonNull
    public final SectionGoodsItemBinding4 firstItem;
    @NonNull
    public final SectionGoodsItemBinding4 secondItem;
    @NonNull
    public final SectionGoodsItemBinding4 thirdItem;
    @NonNull
    public final SectionGoodsItemBinding4 fourthItem;
    @NonNull
    public final SectionGoodsItemBinding4 fifthItem;
    @NonNull
    public final SectionGoodsItemBinding4 sixthItem;
    protected net.sytador.common.main.viewmodel.MainViewModel mMainViewModel;
    /**
     * This is a primitive int, so the position defaults to 0 and setItemPosition cannot take null,
     * unlike the two view models.
     */
    protected int mItemPosition;
    protected net.sytador.common.module.WishViewModel mWishViewModel;

    protected MainWishBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier topBarrier, androidx.constraintlayout.widget.Barrier bottomBarrier, SectionGoodsItemBinding4 firstItem, SectionGoodsItemBinding4 secondItem, SectionGoodsItemBinding4 thirdItem, SectionGoodsItemBinding4 fourthItem, SectionGoodsItemBinding4 fifthItem, SectionGoodsItemBinding4 sixthItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
    }
    public abstract void setItemPosition(int ItemPosition);
    public abstract void setMainViewModel(@Nullable net.sytador.common.main.viewmodel.MainViewModel MainViewModel);
    public abstract void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel);
    @NonNull
    public static MainWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. The cast throws
        // ClassCastException if the layout produces a binding of another class.
        return (MainWishBinding)ViewDataBinding.inflateInternal(inflater, 2131558669, root, attachToRoot, component);
    }
}
