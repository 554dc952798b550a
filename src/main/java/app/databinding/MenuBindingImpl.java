/*
 * Maps a quick-menu layout of 13 views into typed fields: four image views, four ConstraintLayouts
 * and four text views go to the parent, and the root layout is kept here. No variables or
 * observables are bound. setVariable reports every id as handled without storing it, and
 * executeBindings only clears the flag that invalidateAll set. All real work happens at
 * construction, when mapBindings resolves the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MenuBindingImpl extends QuickMenuBinding {

    public MenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 12 are filled from the twelve view ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private MenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each cast must match
        // the slot that viewIdMap gives that view; a mismatch causes a ClassCastException or binds
        // the wrong view.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already found the root, so its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Dirty Flags
     */
    private long mDirtyFlags = -1L;

    /**
     * Included Layouts and view ids
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The casts put a ConstraintLayout in slots 1, 4, 7 and 10, an image view in the slot after
     * each, and a text view in the slot after that.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363192, 1);
        viewIdMap.put(2131363083, 2);
        viewIdMap.put(2131364455, 3);
        viewIdMap.put(2131363191, 4);
        viewIdMap.put(2131363049, 5);
        viewIdMap.put(2131364415, 6);
        viewIdMap.put(2131363162, 7);
        viewIdMap.put(2131363027, 8);
        viewIdMap.put(2131364360, 9);
        viewIdMap.put(2131363193, 10);
        viewIdMap.put(2131363109, 11);
        viewIdMap.put(2131364501, 12);
    }

    private final ConstraintLayout rootLayout;

}
