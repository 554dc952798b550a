/*
 * Shows or hides a FrameLayout container based on the selected variable. setSelected stores the
 * value, sets bit 0x2, notifies property 81 and requests a rebind. invalidateAll sets 0x4.
 * executeBindings passes selected through BindingAdapters.toVisibility whenever either bit is set.
 * The label variable is only stored and drives no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class LinearFrameBinding extends FramePanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LinearFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;

        // 0x6 covers setSelected (0x2) and invalidateAll (0x4), so both the first pass and each
        // later selection change update the container.
        if ((dirtyFlags & 0x6L) != 0) {
            this.containerLayout.setVisibility(BindingAdapters.toVisibility(selected));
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets no dirty bit and requests no rebind, so a new label alone does not refresh the layout.
     */
    public void setLabel(@Nullable String Label) {
        this.label = Label;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 163 routes to setLabel and id 81 to setSelected. Any other id returns false.
        if (163 == variableId) {
            setLabel((String) variable);
        }
        else if (81 == variableId) {
            // Unboxing throws NullPointerException when variable is null.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private LinearFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observables are registered. The container comes from slot 1.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
