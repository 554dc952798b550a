/*
 * Wraps a root ConstraintLayout that includes one child layout, whose binding becomes the base's
 * contentModel. The parent observes that child as local field 0, so a change in the child marks
 * the parent dirty. Rebinding, pending checks, invalidation and the lifecycle owner are all passed
 * through to the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class IncludedLayoutBinding extends ContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits in the root view at index 0 and its binding is put in array slot 1.
        // This is why the array size below is 2 and the constructor reads array[1].
        IncludedLayoutBinding.sIncludes.setIncludes(0, new String[] { "layout_two_column_three_column" }, new int[] { 1 }, new int[] { 2131558911 });
        sViewsWithIds = null;
    }
    
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    
    public IncludedLayoutBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, IncludedLayoutBinding.sIncludes, IncludedLayoutBinding.sViewsWithIds));
    }
    
    private IncludedLayoutBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 1 is the number of observed local fields. setContainedBinding then makes the child a
        // sub-binding of this one.
        super(dataBindingComponent, view, 1, (RadioChoiceBinding)array[1]);
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.contentModel);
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
        // The parent has no views of its own to update, so its only work is running the child's
        // pending bindings straight away.
        executeBindingsOn(this.contentModel);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.contentModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.contentModel.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        return this.onChangeContentModel((RadioChoiceBinding)o, n2);
    }
    
    private boolean onChangeContentModel(final RadioChoiceBinding contentModel, final int n) {
        // Field id 0 means any property of the child changed. Only then is bit 0x1 set and true
        // returned so a rebind is scheduled, and other ids are ignored.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentModel.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
}
