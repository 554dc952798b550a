/*
 * Maps a fixed layout of four views into the inherited view fields and binds no data. setVariable
 * reports every id as handled without storing anything. executeBindings only clears the flag that
 * invalidateAll set, so this class never updates the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainBottomBindingImpl extends MainTabBinding2 {

    public MainBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the tagged root container; slots 1 to 3 come from viewIdMap, in the order the
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MainBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[2]
                , (net.sytador.common.views.MainBottomView) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.container.setTag(null);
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
     * Gives each of three view ids its slot, whose cast in the constructor must match that view's
     * type.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131364640, 1);
        viewIdMap.put(2131362801, 2);
        viewIdMap.put(2131363594, 3);
    }
}
