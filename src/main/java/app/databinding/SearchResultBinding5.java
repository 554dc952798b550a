/*
 * Binds a screen layout that embeds one included layout, held as includedToolbar, next to a
 * RecyclerView, a SwipeRefreshLayout, an OtherPopup and an ImageButton. It has no variables of its
 * own. Its work is keeping includedToolbar in step by forwarding invalidation, pending checks, the
 * lifecycle owner and each binding pass to it. mDirtyFlags uses 0x2 for a full invalidation and
 * 0x1 for a change reported by the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class SearchResultBinding5 extends OtherPopupListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        // Seven slots. The root view in slot 0 contains the include "layout_move_no_result", whose
        // binding is stored in slot 1 and passed on as includedToolbar.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0
                , new String[]{"layout_move_no_result"}
                , new int[]{1}
                , new int[]{2131558900});
        viewIds = new SparseIntArray();
        viewIds.put(2131364149, 2);
        viewIds.put(2131363858, 3);
        viewIds.put(2131363275, 4);
        viewIds.put(2131364637, 5);
        viewIds.put(2131362918, 6);
    }

    private final ConstraintLayout rootView;

    public SearchResultBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private SearchResultBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed local field, which onFieldChange handles as local id
        // 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[6]
                , (ItemInfoBinding2) bindings[1]
                , (android.view.View) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (net.sytador.common.views.option.OtherPopup) bindings[5]
                );
        setContainedBinding(this.includedToolbar);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding too means a full refresh also redraws the embedded
        // layout.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding counts as pending for this binding as well.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner as this binding.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoResultChanged((ItemInfoBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onNoResultChanged(ItemInfoBinding2 NoResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 means the whole included binding changed. The bit only
                        // requests a pass, since executeBindings reads no bits.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Called on every pass, whichever bits were set, so the included binding itself decides
        // whether anything is stale.
        executeBindingsOn(includedToolbar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
