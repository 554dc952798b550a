/*
 * Concrete binding for a LinearLayout with one label TextView, driven by a nullable Integer count.
 * setCount, also reached from setVariable with id 162, stores the value, sets bit 0x1, notifies
 * listeners and requests a rebind; executeBindings then passes the unboxed count to
 * MoreViewHolder.applyLoadingState on the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.holder.MoreViewHolder;

public class CountBinding2 extends CountBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;


    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public CountBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private CountBinding2(DataBindingComponent bindingComponent, View root,
                          @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // The label was located by its tag and placed in slot 1; its tag is cleared once mapping
        // is done.
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 162:
                setCount((java.lang.Integer) variable);
                return true;
        }
        // Unknown ids return false, telling the caller this layout does not use that variable.
        return false;
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // Further sets before the rebind runs only OR in the same bit, so several calls collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so a setCount arriving during binding sets a fresh
            // bit for the next pass instead of being wiped.
            this.dirtyFlags = 0;
        }
        int countInt0 = 0;

        Integer count = this.count;
        // 0x1: count changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null count into 0; for example, a count never set reaches
            // applyLoadingState as 0.
            int countInt = ViewDataBinding.safeUnbox(count);

            countInt0 = countInt;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MoreViewHolder.applyLoadingState(this.label, countInt0);
        }
    }
}
