/*
 * Declares the footer row's two views and its two bindable variables, the row item and the
 * RecentHistoryViewModel. A concrete subclass stores these and rebinds through the abstract
 * setters. Both inflate forms load recent_history_item4 through inflateInternal; the
 * three-argument form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;

/**
 * Binding for the "show more" footer row of the recent-history list (RecentMoreLayoutHolder): the
 * more button, which opens the full recent-history screen, over a divider whose height the holder
 * sets.
 */
public abstract class RecentHistoryItemBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView moreButton;

    @NonNull
    public final View divider;

    /**
     * Null until setItem runs.
     */
    @Bindable
    protected RecentHistoryItemViewObject mItem;

    /**
     * The view model whose onMoreClick the concrete binding wires to moreButton.
     */
    @Bindable
    protected RecentHistoryViewModel mViewModel;

    protected RecentHistoryItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        TextView moreButton, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreButton = moreButton;
        this.divider = divider;
    }

    public abstract void setItem(@Nullable RecentHistoryItemViewObject item);

    public abstract void setViewModel(@Nullable RecentHistoryViewModel viewModel);

    /**
     * Root is declared non-null here, so callers pass a parent even when attachToRoot is false.
     */
    public static RecentHistoryItemBinding4 inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecentHistoryItemBinding4 inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on recent_history_item4 inflating to a RecentHistoryItemBinding4
        // subclass; otherwise it throws ClassCastException.
        return ((RecentHistoryItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.recent_history_item4, root, attachToRoot, bindingComponent));
    }
}
