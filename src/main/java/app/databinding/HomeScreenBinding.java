/*
 * Binds a home screen layout that has no variables: it only resolves 19 views and hands them to
 * MainScreenBinding as references. The constructor maps the views, tags the root and invalidates,
 * and executeBindings then just clears the dirty flag because there is nothing to push. Callers
 * work with the view fields directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.HeaderView;
import net.sytador.common.views.MainBottomView;

public class HomeScreenBinding extends MainScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Each ID maps to slots 1 to 18; slot 0 is the root ConstraintLayout, which mapBindings
        // finds by its binding tag instead.
        sViewsWithIds.put(2131362883, 1);
        sViewsWithIds.put(2131363998, 2);
        sViewsWithIds.put(2131363982, 3);
        sViewsWithIds.put(2131363969, 4);
        sViewsWithIds.put(2131364460, 5);
        sViewsWithIds.put(2131363994, 6);
        sViewsWithIds.put(2131363993, 7);
        sViewsWithIds.put(2131363997, 8);
        sViewsWithIds.put(2131363996, 9);
        sViewsWithIds.put(2131363960, 10);
        sViewsWithIds.put(2131363981, 11);
        sViewsWithIds.put(2131363983, 12);
        sViewsWithIds.put(2131362895, 13);
        sViewsWithIds.put(2131362894, 14);
        sViewsWithIds.put(2131363974, 15);
        sViewsWithIds.put(2131362893, 16);
        sViewsWithIds.put(2131362292, 17);
        sViewsWithIds.put(2131362042, 18);
    }

    public HomeScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 19 covers the root plus the 18 mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the order of MainScreenBinding's constructor parameters; a
        // mismatch fails at runtime with ClassCastException.
        super(bindingComponent, root, 0, (MainBottomView) bindings[18], (Button) bindings[17], (HeaderView) bindings[1], (RelativeLayout) bindings[16], (RelativeLayout) bindings[14], (TextView) bindings[13], (ConstraintLayout) bindings[0], (Button) bindings[10], (TextView) bindings[4], (Button) bindings[15], (Button) bindings[11], (RelativeLayout) bindings[3], (Button) bindings[12], (CheckBox) bindings[7], (RelativeLayout) bindings[6], (CheckBox) bindings[9], (RelativeLayout) bindings[8], (ScrollView) bindings[2], (TextView) bindings[5]);
        // -1 marks everything dirty during construction; invalidateAll then sets it to 1.
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapBindings used to find the root.
        this.rootConstraint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // With no variables or expressions, a bind pass only clears the pending flag, which
            // makes hasPendingBindings return false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so callers cannot tell whether a
        // variable was applied.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
