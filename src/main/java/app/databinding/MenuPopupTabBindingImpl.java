/*
 * Implements the tab row binding. It maps six views by id into a seven-slot array, with the root
 * at slot 0, and passes them up to MenuItemBinding10. No dirty flags are kept: invalidateAll and
 * executeBindings do nothing, and hasPendingBindings always returns false. A parent that runs its
 * bindings therefore finds no work here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.menu.viewmodel.MenuViewModel;

/**
 * The move menu group row's included tab (move_menu_popup_tab, MoveMenuGroupBinding's includedMenu): its
 * views by id; the menu view model is kept, nothing in the layout binds it.
 */
public class MenuPopupTabBindingImpl extends MenuItemBinding10 {

    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(net.sytador.common.R.id.topDivider, 1);
        sViewsWithIds.put(net.sytador.common.R.id.container, 2);
        sViewsWithIds.put(net.sytador.common.R.id.titleText, 3);
        sViewsWithIds.put(net.sytador.common.R.id.middle_divider, 4);
        sViewsWithIds.put(net.sytador.common.R.id.subtitleText, 5);
        sViewsWithIds.put(net.sytador.common.R.id.bottomDivider, 6);
    }

    public MenuPopupTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Unlike the bindings that keep a dirty flag, this constructor does not call invalidateAll,
     * because there is nothing to bind.
     */
    private MenuPopupTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[3], (View) bindings[4], (AppCompatTextView) bindings[5], (View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setMenuViewModel(@Nullable MenuViewModel menuViewModel) {
        mMenuViewModel = menuViewModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // menuViewModel is the only id handled. The value is cast without a check, so passing the
        // wrong type under this id throws ClassCastException.
        if (variableId != app.BR.menuViewModel) return false;
        setMenuViewModel((MenuViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
