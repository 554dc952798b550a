/*
 * Concrete binding for a search box layout with no bindable variables. mapBindings fills three
 * slots: the root LinearLayout is kept here, and an EditText and a TextView go to
 * EditTextCounterBinding. The dirty mask only tracks pending state: invalidateAll sets 0x1, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SearchBoxBinding extends EditTextCounterBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * The two entries map view ids to slots 1 and 2. The private constructor casts them to
     * TextView and EditText.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    static {
        sparseIntArray.put(2131363532, 1);
        sparseIntArray.put(2131363531, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 makes hasPendingBindings true until the first bind pass clears it.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor
     */
    public SearchBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    /**
     * Invalidate dirtyFlags if required.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id without storing the value.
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
            this.dirtyFlags = 0;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////// private Constructor ////////////////////////////////////////////
    private SearchBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Arguments are passed as EditText (slot 2) then TextView (slot 1), which is the base
        // constructor's order, not the slot order.
        super(bindingComponent, root, 0, (android.widget.EditText) bindingComponents[2], (android.widget.TextView) bindingComponents[1]);
        this.rootLayout = (android.widget.LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
