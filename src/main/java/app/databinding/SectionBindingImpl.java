/*
 * Maps a seven-view panel layout into the parent's fields in slot order and binds no data. Slot 0
 * is a tagged LinearLayout and slots 1 to 6 come from viewIdMap. setVariable reports every id as
 * handled without storing it, and executeBindings only clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SectionBindingImpl extends ListPanelBinding2 {

    public SectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private SectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order: slots 1, 2, 4 and 5 are FrameLayouts, and slots 3 and 6 are
        // TextViews.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the tag that mapBindings used to find this view.
        this.headerPanel.setTag(null);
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
     * Each id picks a slot in the 7-slot array, and the constructor's cast for that slot must
     * match that view's type.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363749, 1);
        viewIdMap.put(2131363750, 2);
        viewIdMap.put(2131363751, 3);
        viewIdMap.put(2131363945, 4);
        viewIdMap.put(2131363946, 5);
        viewIdMap.put(2131363947, 6);
    }
}
