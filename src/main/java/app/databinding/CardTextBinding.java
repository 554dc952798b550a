/*
 * Concrete binding for a card layout with one text view and no bindable variables. It maps the
 * root CardView and a TextView for CardLabelBinding and keeps a dirtyFlags bitmask.
 * executeBindings only clears that mask, and setVariable returns true for any id without storing
 * anything. Binding therefore only toggles the pending state reported by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CardTextBinding extends CardLabelBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * The one entry maps a view id to slot 1 of the array that mapBindings returns. The private
     * constructor casts that slot to TextView.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    static {
        sparseIntArray.put(2131364373, 1);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor
     */
    public CardTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots: slot 0 is the root card and slot 1 is the view listed in
        // sparseIntArray.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    /**
     * Invalidate dirtyFlags if required.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses. invalidateAll resets the mask to it, then
            // requestRebind schedules executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Check whether the data binding, there is any invalidated stuff, that means a pending binding.
     * @return returns true if there is a pending binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so a bind pass only marks the binding as clean.
            this.dirtyFlags = 0;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////// private Constructor ////////////////////////////////////////////
    private CardTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slot 0 is passed as the CardView and slot 1 as the TextView, in the base constructor's
        // order. Only the card's tag is cleared afterwards.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindingComponents[0], (android.widget.TextView) bindingComponents[1]);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
