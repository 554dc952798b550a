/*
 * Maps a layout with five id'ed views into TitleHeaderBinding's fields. The id table puts the
 * views in slots 1 to 5, slot 0 is the root, and the constructor passes them in the superclass's
 * parameter order. With no variables or observed fields, mDirtyFlags only records that a pass is
 * pending, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class ViewPagerListBinding extends TitleHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers index the array that mapBindings fills. That array has six entries:
        // these five plus the root.
        sViewsWithIds.put(R.id.pickRecyclerView, 1);
        sViewsWithIds.put(R.id.pickMore, 2);
        sViewsWithIds.put(R.id.pickDate, 3);
        sViewsWithIds.put(R.id.pickDesc, 4);
        sViewsWithIds.put(R.id.pickTypeButton, 5);
    }

    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewPagerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills the six slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewPagerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The views are passed in the order of slots 3, 4, 2, 5, 1
        // to match TitleHeaderBinding's constructor.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag. setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass. hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. It just marks that a pass is due.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit. No view values are set here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
