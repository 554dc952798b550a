/*
 * Binds a header row layout to its views: the root FrameLayout, plus an image view, a
 * ConstraintLayout and a text view that are handed to the ImageConstraintBinding superclass. The
 * layout has no bound variables. Its only state is the dirty bit set, which invalidateAll raises
 * and executeBindings clears.
 */
package app.databinding;

import android.view.View;

public class HeaderItemBinding extends ImageConstraintBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Two more layout view ids fill binding slots 1 to 3 alongside this one. Slot 0 is the
        // root, filled by mapBindings in the four-slot array the public constructor requests.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131363203, 1);
        viewIdMap.put(2131364488, 2);
        viewIdMap.put(2131363103, 3);
    }

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootFrame;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public HeaderItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private HeaderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order: slot 3 is the image view, slot 1 the constraint
        // layout and slot 2 the text view. The 0 is the count of observed local fields, which
        // matches an onFieldChange that observes nothing.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass, so hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();

    }

    // the layout has no bound expressions, so only the flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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

    /**
     * Accepts every variable id and stores nothing, so this binding never reports a variable as
     * unknown.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
