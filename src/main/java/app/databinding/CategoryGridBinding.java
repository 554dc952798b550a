/*
 * Binds a layout of a root ConstraintLayout, two RecyclerViews, a TextView, a FrameLayout and a
 * plain View to the fields of its base class, with no variables to push into them. The static
 * table tells mapBindings which view ids go to which array slot, and the private constructor hands
 * those slots to the base. The dirty flag only tracks whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CategoryGridBinding extends DualRecyclerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(2131364538, 1);
        CategoryGridBinding.sViewsWithIds.put(2131363833, 2);
        CategoryGridBinding.sViewsWithIds.put(2131363843, 3);
        CategoryGridBinding.sViewsWithIds.put(2131363206, 4);
        CategoryGridBinding.sViewsWithIds.put(2131364640, 5);
    }
    
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    
    public CategoryGridBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, CategoryGridBinding.sIncludes, CategoryGridBinding.sViewsWithIds));
    }
    
    private CategoryGridBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (FrameLayout)array[4], (RecyclerView)array[2], (RecyclerView)array[3], (TextView)array[1], (View)array[5]);
        // The -1 is replaced at once by invalidateAll, which sets the single flag bit and requests
        // the first rebind.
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
