/*
 * Binds a header layout that has no variables: it resolves a root ConstraintLayout plus a
 * RecyclerView and two TextViews located by id, passes them to the parent class, and keeps only a
 * one-bit pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ListHeaderBinding extends RecyclerTextBinding2  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES;

    static {
        INCLUDES = null;
        // Slots 1 to 3 are found by view id; slot 0 is the root, and no layouts are included.
        SPARSE_INDEXES = new SparseIntArray();
        SPARSE_INDEXES.put(2131364538, 1);
        SPARSE_INDEXES.put(2131364373, 2);
        SPARSE_INDEXES.put(2131363881, 3);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ListHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INDEXES));
    }

    private ListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true, and nothing is stored, because no field here holds a variable.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit only makes hasPendingBindings report true until the next
            // executeBindings clears it.
            mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
