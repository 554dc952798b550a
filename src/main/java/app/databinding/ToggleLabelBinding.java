/*
 * Shows one of two string resources in moreText, depending on an expanded flag. setExpanded stores
 * the flag, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. Whenever
 * either bit is set, executeBindings picks the string and writes it into moreText. The dirty bits
 * are the state shared between the setters and the pass, and every access to them is made under
 * synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToggleLabelBinding extends ToggleListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by view id; moreText in slot 1 and the root in slot 0 are not in
        // this map.
        sViewIdMap.put(2131363055, 2);
        sViewIdMap.put(2131362985, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToggleLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }
    private ToggleLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag that was used to look up moreText.
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the first pass writes moreText even before
                // setExpanded is called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (77 == variableId) {
            // The cast unboxes the value, so null throws NullPointerException and a non-Boolean
            // throws ClassCastException. Ids other than 77 return false.
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask, so every call rewrites moreText on the next pass,
            // even when the flag did not change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so a setExpanded call during the pass marks bits
            // for the next one.
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        android.content.res.Resources expandedMoreTextGetResources = null;
        java.lang.String expandedMoreTextGetResourcesGetStringMoreTextGetResourcesGetString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Both branches load the string from moreText's resources; true selects one resource
            // id and false the other.
            if(expanded) {
                    expandedMoreTextGetResources = this.moreText.getResources();
                    expandedMoreTextGetResourcesGetStringMoreTextGetResourcesGetString = expandedMoreTextGetResources.getString(2131886721);
            }
            else {
                    expandedMoreTextGetResources = this.moreText.getResources();
                    expandedMoreTextGetResourcesGetStringMoreTextGetResourcesGetString = expandedMoreTextGetResources.getString(2131886690);
            }
        }
        // The same mask as above: the text is written only when bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, expandedMoreTextGetResourcesGetStringMoreTextGetResourcesGetString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
