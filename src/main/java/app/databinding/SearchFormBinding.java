/*
 * Binds a form of fourteen views under a root ConstraintLayout: seven edit texts, one button and
 * six text views. All are located by id and passed to the parent class. No variables or
 * expressions are bound. executeBindings only clears the flag set by invalidateAll and never
 * writes to a view, so the views are used through the parent's fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchFormBinding extends ShippingFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Fourteen ids map to slots 1 to 14; the count of 15 given to mapBindings adds slot 0 for
        // the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364354, 1);
        viewsWithIds.put(2131364348, 2);
        viewsWithIds.put(2131362543, 3);
        viewsWithIds.put(2131362540, 4);
        viewsWithIds.put(2131364355, 5);
        viewsWithIds.put(2131364349, 6);
        viewsWithIds.put(2131362544, 7);
        viewsWithIds.put(2131362541, 8);
        viewsWithIds.put(2131364356, 9);
        viewsWithIds.put(2131364350, 10);
        viewsWithIds.put(2131362545, 11);
        viewsWithIds.put(2131362542, 12);
        viewsWithIds.put(2131363950, 13);
        viewsWithIds.put(2131362548, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SearchFormBinding(
        DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private SearchFormBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slots are passed out of order, e.g. slot 4 first and slot 13 (the button) eighth. The
        // cast at each position must match the parent constructor's parameter order.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatEditText) bindings[4],
            (androidx.appcompat.widget.AppCompatEditText) bindings[8],
            (androidx.appcompat.widget.AppCompatEditText) bindings[12],
            (androidx.appcompat.widget.AppCompatEditText) bindings[3],
            (androidx.appcompat.widget.AppCompatEditText) bindings[7],
            (androidx.appcompat.widget.AppCompatEditText) bindings[11],
            (androidx.appcompat.widget.AppCompatEditText) bindings[14],
            (androidx.appcompat.widget.AppCompatButton) bindings[13],
            (androidx.appcompat.widget.AppCompatTextView) bindings[2],
            (androidx.appcompat.widget.AppCompatTextView) bindings[6],
            (androidx.appcompat.widget.AppCompatTextView) bindings[10],
            (androidx.appcompat.widget.AppCompatTextView) bindings[1],
            (androidx.appcompat.widget.AppCompatTextView) bindings[5],
            (androidx.appcompat.widget.AppCompatTextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
