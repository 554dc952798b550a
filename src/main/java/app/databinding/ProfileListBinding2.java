/*
 * Binds a root ConstraintLayout holding one RecyclerView and accepts an item listener and a
 * profile view model. Both setters only store their value without marking anything dirty. The only
 * effect of a rebind is turning off the fixed-size hint on the list, which happens after
 * invalidateAll sets bit 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ConfigManager;
import net.sytador.common.menu.viewmodel.ProfileViewModel;

public class ProfileListBinding2 extends ProfileListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    
    public ProfileListBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        // With both tables null, no view is matched by id. The root and the RecyclerView take
        // slots 0 and 1.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    
    private ProfileListBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RecyclerView)array[1]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets 0x4, so setHasFixedSize(false) runs on the first binding and
        // after each later full invalidation, never on a variable change.
        if ((mDirtyFlags & 0x4L) != 0L) {
            this.recyclerView.setHasFixedSize(false);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Id 110 goes to the item listener and 142 to the view model, and any other id returns
        // false.
        if (110 == n) {
            this.setItemListener((ConfigManager)o);
        }
        else {
            if (142 != n) {
                return false;
            }
            this.setViewModel((ProfileViewModel)o);
        }
        return true;
    }
    
    @Override
    public void setItemListener(final ConfigManager itemListener) {
        // The value is stored in the base field, and no dirty bit or rebind follows.
        this.itemListener = itemListener;
    }
    
    @Override
    public void setViewModel(final ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
