/*
 * Concrete binding for a layout with a root ConstraintLayout and a RecyclerView passed to
 * TitledListBinding. setVariable sends three ids to setters that only store values in the
 * inherited mTitle, mVisible and mSubtitle fields. These setters neither set dirty bits nor
 * request a rebind, and executeBindings only clears the mask, so binding here changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RecyclerLayoutBinding7 extends TitledListBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps one view id to slot 1, which is handed to the base class as the RecyclerView.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    static {
        sparseIntArray.put(2131363398, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 keeps the binding pending until invalidateAll replaces the mask with 0x8.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor
     */
    public RecyclerLayoutBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    /**
     * Invalidate dirtyFlags if required.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit this class ever sets, and no code tests individual bits.
            dirtyFlags = 0x8L;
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
        // 161 goes to setSubtitle, 90 to setVisibleFlag and 55 to setHeaderText. Any other id
        // returns false.
        if (161 == fieldId) {
            setSubtitle((String) variable);
        }
        else if (90 == fieldId) {
            // The Boolean cast lets null through, but any non-Boolean value throws
            // ClassCastException.
            setVisibleFlag((Boolean) variable);
        } else if (55 == fieldId) {
            setHeaderText((String) variable);
        }
        else {
            variableSet = false;
        }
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
    private RecyclerLayoutBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slot 1 goes to the base class. Slot 0, the root ConstraintLayout, is kept here and has
        // its tag cleared.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindingComponents[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////////////////
    ////////////////////// Bindings methods////////////////////////////////////////////

    public void setHeaderText(String headerText) {
        // The header text is stored in the inherited mTitle field. No rebind follows, so the views
        // keep their current content.
        this.mTitle = headerText;
    }
    public void setVisibleFlag(Boolean visibleFlag) {
        this.mVisible = visibleFlag;
    }
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
    }
    //////////////////////////////////////////////////////////////////////////////////

}
