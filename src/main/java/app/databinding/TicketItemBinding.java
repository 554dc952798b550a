/*
 * Binding for a ticket card whose views are located but never filled. The id table maps fifteen
 * views into slots 1 to 15, the root takes slot 0, and the constructor hands all of them to the
 * base class. No variables or observables exist, so executeBindings only clears the flags and
 * setVariable stores nothing. invalidateAll sets bit 0x1 and requests a rebind, and the next pass
 * clears that bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TicketItemBinding extends CardItemBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout mboundView0;

    static {
        // Each resource id maps one view to its slot. The constructor reads the slots in a
        // different order, matching the base constructor's parameter list.
        sViewsWithIds.put(2131364478, 1);
        sViewsWithIds.put(2131362168, 2);
        sViewsWithIds.put(2131363041, 3);
        sViewsWithIds.put(2131361821, 4);
        sViewsWithIds.put(2131363075, 5);
        sViewsWithIds.put(2131363080, 6);
        sViewsWithIds.put(2131364535, 7);
        sViewsWithIds.put(2131364533, 8);
        sViewsWithIds.put(2131364534, 9);
        sViewsWithIds.put(2131363181, 10);
        sViewsWithIds.put(2131364404, 11);
        sViewsWithIds.put(2131362250, 12);
        sViewsWithIds.put(2131364503, 13);
        sViewsWithIds.put(2131364448, 14);
        sViewsWithIds.put(2131363079, 15);
    }

    public TicketItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags is what makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every id is reported as accepted, although none is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private TicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0,
                (Guideline) bindings[4],
                (CardView) bindings[2],
                (CheckBox) bindings[12],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (ImageView) bindings[15],
                (ImageView) bindings[6],
                (ConstraintLayout) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[1],
                (TextView) bindings[13],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
