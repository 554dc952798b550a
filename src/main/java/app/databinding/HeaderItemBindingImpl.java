/*
 * Finds six views, passes five of them to the RecyclerButtonBinding constructor and keeps the root
 * LinearLayout privately. It has no variables and observes nothing. setVariable accepts any id
 * without storing it, onFieldChange ignores every change, and executeBindings only clears the 0x1
 * bit that invalidateAll set. The views therefore keep whatever state other code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderItemBindingImpl extends RecyclerButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These entries let mapBindings place untagged views in slots 1 to 5, after the root at
        // slot 0.
        viewIdMap.put(2131364632, 1);
        viewIdMap.put(2131364538, 2);
        viewIdMap.put(2131362104, 3);
        viewIdMap.put(2131363780, 4);
        // This key is read from the R class of the net.sytador.common module when the class loads,
        // whereas the other keys are fixed numbers. Both kinds act only as lookup keys for
        // mapBindings.
        viewIdMap.put(net.sytador.common.R.id.view_handle, 5);
    }

    private final LinearLayout rootLayout;
    /**
     * Only bit 0x1 is used, and the starting value of -1 lasts only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public HeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the super constructor: the button at 3, the list at 4, the text at
        // 2, the plain view at 1 and the handle at 5.
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[3]
                , (RecyclerView) bindings[4], (AppCompatTextView) bindings[2]
                , (View) bindings[1], (View) bindings[5]);
        // Slot 0 is cast to LinearLayout, so the view found there must be one, or the constructor
        // throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
