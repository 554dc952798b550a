/*
 * Concrete binding for a main screen layout made of a header, a fragment container and a bottom
 * view. It has no variables, so its binding pass only clears the dirty flag. Its work is to find
 * the three child views by id and hand them to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class MainLayoutBinding2 extends MainLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header in slot 1 is looked up by this numeric id, while slots 2 and 3 use named ids.
        sViewsWithIds.put(2131362883, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.bottomView, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 for the root layout and 1 to 3 for the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (net.sytador.common.views.MainBottomView) bindings[3]
                , (androidx.fragment.app.FragmentContainerView) bindings[2]
                , (net.sytador.common.views.HeaderView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts any id and reports it as set without storing anything, since there are no
            // variables.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass just clears the flag that invalidateAll set, which
            // makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
