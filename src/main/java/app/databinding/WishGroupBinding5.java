/*
 * Binds a wish group header row. setItem stores a WishGroup, sets bit 0x1 and requests a rebind,
 * and executeBindings writes its group name into wishGroupTitle. invalidateAll sets bit 0x2, which
 * the constructor uses so the first pass binds the title even before an item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.domain.models.wish.WishGroup;

public class WishGroupBinding5 extends WishGroupBinding4 {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * There are no id-only views, so mapBindings uses 2 slots: the root at 0 and the tagged
     * wishGroupTitle at 1.
     */
    private static final SparseIntArray VIEW_IDS = null;

    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1;

    public WishGroupBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private WishGroupBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids are reserved because nothing observable is registered.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wishGroupTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting pending bits is enough, because the 0x3 masks in executeBindings cover
            // this bit.
            dirtyFlags = 0x2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 94 sets item here. Any other id returns false, and a value that is not a WishGroup
        // fails with ClassCastException.
        if (94 == variableId) {
            setItem((WishGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(WishGroup wishGroup) {
        this.mItem = wishGroup;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to copy and clear the
            // bits.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WishGroup wishGroup = this.mItem;
        String wishGroupGroupName = null;

        if ((dirtyFlags & 0x3) != 0) {
            // A null item leaves the name null, which clears wishGroupTitle.
            if (wishGroup != null) {
                wishGroupGroupName = wishGroup.getGroupName();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.wishGroupTitle, wishGroupGroupName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change ever needs a rebind.
        return false;
    }
}
