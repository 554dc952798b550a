/*
 * Binds a menu row with a ConstraintLayout root, a title TextView and a divider view. It shows the
 * SubMenu's title, in bold when isSelect is true and in normal weight otherwise. Only setSubMenu
 * marks the binding dirty and requests a rebind; clickEvent, expanded and label are only stored,
 * and setVariable accepts no id. Each pass clears the flag and reapplies both the text and the
 * typeface.
 */
package app.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.data.models.module.SubMenu;
import net.sytador.common.main.viewmodel.ClickVMEvent;

/**
 * A sort popup row (sub_menu, MenuItemHolder): the sub menu's title, bold while it is the selected one. The holder
 * sets the row's tap and the divider itself.
 */
public class SubMenuBindingImpl extends SubMenuBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    private long mDirtyFlags = -1L;

    public SubMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root, the title at 1 and the divider at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SubMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order. The divider from slot 2 comes before the title from
        // slot 1, to match the superclass constructor's parameters.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[2], (TextView) bindings[1]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickEvent(ClickVMEvent clickEvent) {
        // No dirty bit is set here, so storing this value schedules no bind pass.
        this.clickEvent = clickEvent;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setSubMenu(SubMenu subMenu) {
        this.subMenu = subMenu;
        synchronized (this) {
            // This is the only setter that marks the binding dirty, so only a new sub menu
            // triggers a pass.
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        titleText.setText(subMenu == null ? null : subMenu.getTitle());
        // A null subMenu gives normal weight. Passing a null typeface together with a style makes
        // TextView use the default family in that style.
        titleText.setTypeface(null, subMenu != null && subMenu.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
