/*
 * Binds a search bar layout to SearchBarBinding4 and drives the visibility of searchIcon and
 * filterIcon from a single focused flag. setFocused stores the flag in mEditing, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings snapshots and
 * clears mDirtyFlags under a lock, then rewrites both icons when either bit is set. setViewModel
 * only stores the model and marks nothing dirty, so it never schedules a pass by itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;

public class SearchViewBindingImpl extends SearchBarBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Only slots 3 to 6 are listed. Slots 0 to 2 (the root, searchIcon and filterIcon) are
        // filled by mapBindings from their binding tags, which the constructor then clears.
        viewIdMap.put(2131364134, 3);
        viewIdMap.put(2131364138, 4);
        viewIdMap.put(2131364137, 5);
        viewIdMap.put(2131364135, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the two icons and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private SearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchIcon.setTag(null);
        this.filterIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside the 0x5 mask that executeBindings tests, so a pass after
            // invalidateAll redraws both icons even if setFocused was never called.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, which tells the caller this binding has no such variable.
        boolean variableSet = true;
        // 91: focused, 173: viewModel
        if (91 == variableId) {
            setFocused((Boolean) variable);
        } else if (173 == variableId) {
            setViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFocused(boolean Focused) {
        this.mEditing = Focused;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 91, then queues a rebind so the icons reflect the new
        // value.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable net.sytador.common.searchresult.SearchViewModel ViewModel) {
        // No dirty bit is set and no rebind is queued here, and executeBindings never reads this
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setFocused arriving during this pass
            // sets a fresh bit and requests another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean focused = false;
        boolean editingSearchviewLayout = false;

        // mEditing is read outside the lock, so a value set after the snapshot may already show up
        // here.
        focused = mEditing;
        // Example: after setFocused(true) the flags are 0x1, and 0x1 & 0x5 = 1. After
        // invalidateAll they are 0x4, and 0x4 & 0x5 = 4. Either way the branch runs, and focused
        // true gives editingSearchviewLayout false.
        if ((dirtyFlags & 0x5L) != 0) {
            editingSearchviewLayout = !(focused);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // toVisibility gets focused for searchIcon and its negation for filterIcon.
            this.searchIcon.setVisibility(BindingAdapters.toVisibility(focused));
            this.filterIcon.setVisibility(BindingAdapters.toVisibility(editingSearchviewLayout));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
