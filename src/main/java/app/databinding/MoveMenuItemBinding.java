/*
 * Binds a move-menu row: the sub-data's category name fills titleView, and its select state drives
 * selectIcon's visibility. setVariable routes ten variable ids to setters that store values in
 * superclass fields. Only setSubData sets a dirty bit, notifies observers and requests a rebind.
 * executeBindings copies and clears the flags under the lock, then updates both views whenever the
 * subData bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

public class MoveMenuItemBinding extends MenuSubItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 3 is looked up by id. Slots 0 to 2 come from views that the layout tags for
        // binding.
        sViewsWithIds.put(net.sytador.common.R.id.item_move_menu_selected, 3);
    }
    @NonNull
    private final android.widget.ImageView selectIcon;
    // 0x1L: subData changed, 0x400L: full rebind
    private long dirtyFlags = -1L;

    public MoveMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: container, titleView, selectIcon and the selected marker view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoveMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 0, 3 and 1 in that order. Slot 2 stays here as selectIcon
        // because only this class binds it.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (TextView) bindings[1]
            );
        this.selectIcon = (ImageView) bindings[2];
        // Binding tags are cleared on the three tagged views once the array holds them.
        this.selectIcon.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id calls its own setter, and an unmatched id returns false. Ids 89 and 134 arrive
        // as boxed Boolean and Integer values and are unboxed for primitive parameters.
        if (94 == variableId) {
            setSubData((net.sytador.common.move.domain.models.menu.MoveMenuSubData) variable);
        }
        else if (134 == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        }
        else if (112 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (89 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (129 == variableId) {
            setLabelText((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setMenuKey((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenuKey(@Nullable java.lang.String MenuKey) {
        // Stores into the superclass field menuTitle. The other plain setters below do the same
        // kind of store and never request a rebind.
        this.menuTitle = MenuKey;
    }
    @Override
    public void setSubData(@Nullable net.sytador.common.move.domain.models.menu.MoveMenuSubData SubData) {
        // The field is assigned before the bit is set, so the rebind that follows reads the new
        // value.
        this.subData = SubData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding for property id 94, then schedules executeBindings.
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
    }
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
    }
    public void setTextColor(int TextColor) {
        // The int is stored in the superclass field position.
        this.position = TextColor;
    }
    public void setLabelText(@Nullable java.lang.String LabelText) {
        this.subTitle = LabelText;
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        // The string is stored in the superclass field linkUrl.
        this.linkUrl = TitleText;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setSubData call that runs
            // during binding then sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.move.domain.models.menu.MoveMenuSubData subData = this.subData;
        java.lang.String subDataCategoryName = null;
        boolean subDataIsSelect = false;

        // The mask 0x401 combines the subData bit 0x1 and the full-rebind bit 0x400. Example:
        // after setSubData, flags are 0x1, and 0x1 & 0x401 = 0x1, so the views update. A null
        // subData leaves the name null and the select state false.
        if ((dirtyFlags & 0x401L) != 0) {
                if (subData != null) {
                    // read subData.getCategoryName()
                    subDataCategoryName = subData.getCategoryName();
                    // read subData.isSelect()
                    subDataIsSelect = subData.isSelect();
                }
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // The select state is converted with BindingAdapters.toVisibility. The title receives
            // the category name, or null when subData is null.
            this.selectIcon.setVisibility(BindingAdapters.toVisibility(subDataIsSelect));
            TextViewBindingAdapter.setText(this.titleView, subDataCategoryName);
        }
    }
}
