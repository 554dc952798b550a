/*
 * Implements the menu list binding. mapBindings fills a three-slot array (root, list, title) by
 * id, and the constructor passes the list and title up. The two variable setters only store their
 * value and leave the dirty flag alone. executeBindings only clears the flag, so setting a
 * variable changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ConfigManager;
import net.sytador.common.R;
import net.sytador.common.menu.viewmodel.MenuViewModel;

/**
 * Binding of menu_list: the list and the title are found by id; both variables are only stored.
 */
public class MenuListBindingImpl extends MenuListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list, 1);
        sViewsWithIds.put(R.id.menu_title, 2);
    }
    /**
     * The value -1 keeps the binding pending until the first executeBindings. invalidateAll then
     * sets just bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public MenuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MenuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is handled by id, and menuData can be set only through its typed setter.
        // Any other id returns false, telling the caller this binding does not hold that variable.
        if (app.BR.viewModel == variableId) {
            setViewModel((MenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenuData(@Nullable ConfigManager menuData) {
        this.mMenuData = menuData;
    }

    @Override
    public void setViewModel(@Nullable MenuViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step. hasPendingBindings turns false after the first
        // pass and stays false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
