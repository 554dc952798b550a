/*
 * Binds a menu row layout whose six views are all found by id, and no data ever reaches those
 * views. The constructor maps the views, passes them to the base class and marks everything dirty.
 * executeBindings then only clears that flag, so the views keep whatever the layout itself sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class MenuItemBinding11 extends MenuItemBinding11Base  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Each id maps to the slot that mapBindings fills in the bindings array. The root takes
        // slot 0, so the slots run from 0 to 5 and the size passed to mapBindings is 6.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.view_top_line, 1);
        VIEW_IDS.put(R.id.tv_depth1_title, 2);
        VIEW_IDS.put(R.id.iv_tag, 3);
        VIEW_IDS.put(R.id.tv_depth1_unread, 4);
        VIEW_IDS.put(R.id.view_bottom_line, 5);
    }

    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * the single 0x2 bit.
     */
    private long mDirtyFlags = -1L;


    public MenuItemBinding11(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private MenuItemBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clearing the tag on the root container removes the marker the layout used to find it
        // during mapBindings.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 173 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows the variable does not belong here.
        if (173 == variableId) {
            setMenuViewModel((net.sytador.common.menu.viewmodel.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable net.sytador.common.menu.viewmodel.MenuViewModel menuViewModel) {
        // This only stores the view model. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mMenuViewModel = menuViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses, so
            // hasPendingBindings reports false from here on.
            mDirtyFlags = 0;
        }
    }
}
