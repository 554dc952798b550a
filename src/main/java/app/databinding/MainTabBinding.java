/*
 * Concrete binding for a ConstraintLayout screen built on MainLayoutBinding3, mapping a header
 * view, tab layout, view pager, bottom view and floating action button by id. It binds no
 * variables and observes no fields: invalidateAll sets bit 0x1, hasPendingBindings reports it
 * until executeBindings clears it, and setVariable returns true for any id without storing
 * anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainTabBinding extends MainLayoutBinding3 {


    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id maps to a slot of the six-entry bindings array; slot 0 is the root.
        viewIdMap.put(R.id.titleView, 1);
        viewIdMap.put(R.id.tabsView, 2);
        viewIdMap.put(R.id.viewpager, 3);
        viewIdMap.put(R.id.bottomView, 4);
        viewIdMap.put(R.id.topFloating, 5);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public MainTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private MainTabBinding(DataBindingComponent bindingComponent, View root,
                           @NonNull Object[] bindings) {
        // Views go to the superclass as bottom view, floating button, header, tabs and pager, that
        // is slots 4, 5, 1, 2, 3.
        super(bindingComponent, root, 0
                , (net.sytador.common.views.MainBottomView) bindings[4]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
                , (net.sytador.common.views.HeaderView) bindings[1]
                , (net.sytador.common.views.ColoredTabLayout) bindings[2]
                , (net.sytador.common.views.CustomViewPager) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag records this binding on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
