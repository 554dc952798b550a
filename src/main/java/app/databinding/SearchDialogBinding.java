/*
 * Declares three @Bindable variables for the search dialog's banner row: a view model, the
 * banner's EventInfo and a ClickVMEvent. A subclass implements the abstract setters, and the
 * getters return whatever that subclass stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.floatingevent.EventInfo;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel;

/**
 * Binding of the search dialog's banner row: the banner's event, the click event built from it
 * and the dialog's view model that handles the click.
 */
public abstract class SearchDialogBinding extends ViewDataBinding {
    @Bindable
    protected MoveSearchDialogViewModel mSearchViewModel;
    @Bindable
    protected EventInfo mEventInfo;
    @Bindable
    protected ClickVMEvent mClickEvent;

    /**
     * Takes no views, so no view of the dialog is exposed as a field; only the root goes to
     * ViewDataBinding.
     */
    protected SearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSearchViewModel(@Nullable MoveSearchDialogViewModel searchViewModel);

    @Nullable
    public MoveSearchDialogViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    public abstract void setEventInfo(@Nullable EventInfo eventInfo);

    @Nullable
    public EventInfo getEventInfo() {
        return mEventInfo;
    }

    public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

    @Nullable
    public ClickVMEvent getClickEvent() {
        return mClickEvent;
    }
}
