/*
 * Binds a section block with a title and a recycler list in a constraint layout. It carries a
 * section info item, a search view model and a loading flag as protected state, with no setters
 * declared. The inflate overloads create the layout and return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SectionInfoBinding4 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleView;
    protected net.sytador.common.data.models.module.SectionInfoItem mSectionInfo;
    protected net.sytador.common.shopping.move.srp.MoveSearchViewModel mSrpViewModel;
    /**
     * Defaults to false until a subclass or code in this package assigns it.
     */
    protected boolean mLoading;

    protected SectionInfoBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    @NonNull
    public static SectionInfoBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionInfoBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true. When root is null, the
        // layout's parameters are not resolved against any parent.
        return (SectionInfoBinding4)ViewDataBinding.inflateInternal(inflater, 2131558999, root, attachToRoot, component);
    }
}
