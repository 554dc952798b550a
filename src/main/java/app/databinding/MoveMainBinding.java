/*
 * Concrete binding for the main screen layout, which has no bound variables. It maps the root and
 * seven id-tagged views into an eight-slot array, hands the seven views to ActivityBaseBinding,
 * and keeps only a dirty flag. A binding pass does nothing but clear that flag, so the flag only
 * reports pending work until the first pass runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MoveMainBinding extends ActivityBaseBinding {

    /**
     * There are no included layouts, so null is what reaches mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is the root and is not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362883, 1);
        sViewsWithIds.put(2131364278, 2);
        sViewsWithIds.put(2131362800, 3);
        sViewsWithIds.put(2131362609, 4);
        sViewsWithIds.put(2131362798, 5);
        sViewsWithIds.put(2131363366, 6);
        sViewsWithIds.put(2131363365, 7);
    }

    /**
     * Starts at -1, which has every bit set, so a fresh binding reports pending work until
     * executeBindings clears it to zero.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public MoveMainBinding(DataBindingComponent root, View view) {
        // 8 is the array size: the root in slot 0 plus the seven id-mapped views in slots 1 to 7.
        this(root, view, ViewDataBinding.mapBindings(root, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty; requestRebind then schedules
                // executeBindings, which resets the flag to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, since the layout declares none; callers get
        // true even for ids that do not exist.
        boolean variableSet = true;
        return variableSet;
    }

    private MoveMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The slots are cast to the view types the parent expects,
        // in the parent's parameter order, so a changed view type in the layout fails here at
        // construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (net.sytador.common.views.MainBottomView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (net.sytador.common.shopping.move.module.MoveHeaderView) bindings[1]
            , (net.sytador.common.shopping.move.common.MoveCommonListPopup) bindings[7]
            , (android.view.View) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on the root view so
        // later lookups find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

}
