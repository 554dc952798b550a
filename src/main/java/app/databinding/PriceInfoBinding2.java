/*
 * Binds a price layout that has no variables. Seven slots are filled by scanning the root: six
 * id-tagged views go to the parent's fields, and the root LinearLayout is kept privately. The
 * rebind cycle tracks one dirty bit and updates nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PriceInfoBinding2 extends PriceInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 to 6, and slot 0 holds the root, which gives the seven slots
        // requested from mapBindings.
        sViewsWithIds.put(2131363503, 1);
        sViewsWithIds.put(2131363502, 2);
        sViewsWithIds.put(2131363506, 3);
        sViewsWithIds.put(2131363508, 4);
        sViewsWithIds.put(2131363507, 5);
        sViewsWithIds.put(2131363504, 6);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PriceInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PriceInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed in the parent's parameter order, so slot 2 comes first and
        // slot 1 second. A type mismatch between the layout and these casts throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
