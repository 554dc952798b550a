/*
 * Binds a section header: a label, a value text and a spacer whose visibility follows a boolean.
 * Each setter stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings then updates only the views whose bits are set: 0x1 value, 0x2 visible, 0x4
 * label. Bit 0x8 from invalidateAll matches every mask, so the first bind refreshes all three
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

/**
 * Implements the spacer binding. The spacer, titleText and valueText fields come from the
 * superclass.
 */
public class SectionHeaderBinding4 extends SpacerBinding {

    /**
     * No includes and no id-only views, so mapBindings finds all four views from binding tags
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SectionHeaderBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, then the value, title and spacer views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SectionHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so onFieldChange is never given work.
        super(bindingComponent, root, 0
                , (Space) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spacer.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 overlaps masks 0xa, 0xc and 0x9, so one call refreshes the spacer, the title and
            // the value.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Generated variable ids: 163 value, 126 visible, 160 label. setVisible takes a primitive
        // boolean, so the Boolean passed here is unboxed.
        if (163 == variableId) {
            setValue((java.lang.String) variable);
        } else if (126 == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else if (160 == variableId) {
            setLabel((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.value = Value;
        synchronized (this) {
            // Bit 0x1 belongs to the value and is checked through mask 0x9 in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        boolean visible = this.visible;
        // Stays 0 unless the visibility bit or the full-invalidate bit is set, and it is only
        // applied under the same mask.
        int visibleViewGONEViewVISIBLE = 0;
        java.lang.String value = this.value;

        // 0xa is visible (0x2) plus invalidateAll (0x8). If only the label changed (flags 0x4),
        // the spacer is left untouched.
        if ((dirtyFlags & 0xaL) != 0) {



                // read BindingAdapters.toVisibility(visible)
                visibleViewGONEViewVISIBLE = BindingAdapters.toVisibility(visible);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.spacer.setVisibility(visibleViewGONEViewVISIBLE);
        }
        // 0xc is label (0x4) plus invalidateAll. The label is written to titleText, not valueText.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, label);
        }
        // 0x9 is value (0x1) plus invalidateAll, and the value goes to valueText. For example,
        // after setValue alone, the flags are 0x1 and only this block runs.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, value);
        }
    }
}
