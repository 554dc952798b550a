/*
 * Concrete binding for a layout with no binding variables. The constructor locates six views
 * through mapBindings, passes them to RecyclerSectionBinding2 and marks the binding dirty. Because
 * nothing is bound, executeBindings only clears the dirty flag. As a result, hasPendingBindings
 * reports true only from an invalidateAll call until the next execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class CategoryListBinding2 extends RecyclerSectionBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Each id's value is its index in the array that mapBindings returns. The private
        // constructor casts entries at those indices to the view types RecyclerSectionBinding2
        // expects; index 0 does not appear in this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.summary, 1);
        viewIdMap.put(R.id.leftContainer, 2);
        viewIdMap.put(R.id.rightContainer, 3);
        viewIdMap.put(R.id.rewardInfoLabel, 4);
        viewIdMap.put(R.id.categoryList, 5);
    }
    /**
     * A single bit means a rebind is pending. The field starts as all ones, the constructor's
     * invalidateAll replaces it with 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CategoryListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 covers indices 0 to 5, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private CategoryListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag of the view passed as bindings[0]; it is the only superclass view whose
        // tag the constructor resets.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // invalidateAll, hasPendingBindings and executeBindings write and read the flag under the
        // same monitor, so each sees the others' changes. requestRebind is called outside the
        // lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on any variable, so a pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
