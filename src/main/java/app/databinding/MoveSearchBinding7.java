/*
 * Abstract base for the search result screen's binding. Its protected constructor stores the views
 * a subclass passes. The view model is kept in a protected field that the subclass's setViewModel
 * fills and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import net.sytador.common.shopping.move.srp.MoveSearchViewModel;
import net.sytador.common.shopping.move.srp.view.MoveFilterListPopup;
import net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView;
import net.sytador.common.views.MainBottomView;

/**
 * Base of MoveSearchHeaderBinding: the search result screen of MoveModuleBaseActivity (header,
 * filter popup with its overlay, fragment container, empty view, loading image, bottom bar).
 * The views come in the order MoveSearchHeaderBinding passes them; topLine is not read.
 */
public abstract class MoveSearchBinding7 extends ViewDataBinding {

    @NonNull
    public final View mOverlay;
    @NonNull
    public final MoveFilterListPopup filterPopup;
    @NonNull
    public final MainBottomView bottomView;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final MoveSearchHeaderView headerView;
    @NonNull
    public final ImageView loadingAnimation;
    @NonNull
    public final View emptyView;

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Nullable
    protected MoveSearchViewModel mViewModel;

    /**
     * topLine is accepted to keep the subclass's argument list but is not stored, so no field
     * exposes it.
     */
    protected MoveSearchBinding7(Object bindingComponent, View root, int localFieldCount,
            View mOverlay, MoveFilterListPopup filterPopup, MainBottomView bottomView,
            FragmentContainerView fragmentContainer, MoveSearchHeaderView headerView,
            ImageView loadingAnimation, View topLine, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.mOverlay = mOverlay;
        this.filterPopup = filterPopup;
        this.bottomView = bottomView;
        this.fragmentContainer = fragmentContainer;
        this.headerView = headerView;
        this.loadingAnimation = loadingAnimation;
        this.emptyView = emptyView;
    }

    /**
     * The subclass decides whether setting the model marks anything dirty or requests a rebind.
     */
    public abstract void setViewModel(@Nullable MoveSearchViewModel viewModel);

    @Nullable
    public MoveSearchViewModel getViewModel() {
        // Returns the field as it is, or null when no model has been set.
        return mViewModel;
    }
}
