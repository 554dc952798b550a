/*
 * Binds a layout with a RecyclerView, a LinearLayout and a TextView under a ConstraintLayout root,
 * all three handed to the parent. setVariable stores a search keyword into mHeaderTitle for id 1
 * and a ModuleViewModel for id 173. The binding pass reads neither value and only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ModuleListBinding6 extends ModuleListBinding5 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        // This map supplies slots 1 to 3 of the four-slot array, and they are passed to the parent
        // in that order; slot 0 is the root.
        viewIds.put(2131361982, 1);
        viewIds.put(2131361987, 2);
        viewIds.put(2131361988, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ModuleListBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private ModuleListBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit set after construction, since neither setter touches the
                // flags.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 1 goes to setSearchKeyword and 173 to setViewModel. A value of the wrong type throws
        // ClassCastException, null is stored as is, and any other id returns false.
        if (1 == variableId) {
            setSearchKeyword((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchKeyword(@Nullable java.lang.String SearchKeyword) {
        // Stores into the parent's mHeaderTitle field without marking a dirty bit or requesting a
        // rebind.
        this.mHeaderTitle = SearchKeyword;
    }
    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is written in this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
