/*
 * Holds a root ConstraintLayout and one RecyclerView for its base class. No variables exist, so
 * binding does nothing but clear the dirty flag. The view id table puts the list in slot 1, and
 * the constructor hands it to the base before the first invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ShopListBinding extends ListBinding6 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(2131363866, 1);
    }
    
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    
    public ShopListBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, ShopListBinding.sIncludes, ShopListBinding.sViewsWithIds));
    }
    
    private ShopListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RecyclerView)array[1]);
        // Overwritten by invalidateAll below, which sets it to 1 and requests the first rebind.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)array[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True from any invalidation until executeBindings resets the flag to 0.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
}
