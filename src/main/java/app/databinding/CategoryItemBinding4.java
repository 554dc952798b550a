/*
 * Binds one category row. setCategoryData stores the item and sets bit 0x1, and executeBindings
 * then writes the item's name into nameText and picks one of two colour resources from the item's
 * check flag. All other setters only store their value without setting dirty bits, so none of them
 * causes a pass. No observable fields are registered, so onFieldChange never has anything to act
 * on.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.R;

public class CategoryItemBinding4 extends CategoryListBinding3 {

    // views
    @NonNull
    private final android.widget.TextView nameText;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 2 is found by resource id and passed to the superclass as its first view; slot 0
        // (the root) and slot 1 (nameText) are found by binding tag.
        sViewsWithIds.put(R.id.prev_click, 2);
    }
    // runtime variables
    private long dirtyFlags = -1L;

    public CategoryItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @Nullable Object[] bindings) {
        // The 0 is the number of tracked observable fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.root.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-refresh bit; together with 0x1 it makes up the 0x1001 mask that each block of
            // executeBindings tests.
            dirtyFlags = 0x1000L;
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
        boolean variableSet = true;
        // Unknown ids return false. The Boolean and Integer ids are unboxed into primitive
        // setters, so a null value for them throws NullPointerException.
        if (94 == variableId) {
            setCategoryData((net.sytador.common.data.models.module.CategorysListData) variable);
        } else if (134 == variableId) {
            setPosition((Integer) variable);
        } else if (19 == variableId) {
            setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        } else if (112 == variableId) {
            setName((String) variable);
        } else if (89 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        } else if (129 == variableId) {
            setTitle((String) variable);
        } else if (6 == variableId) {
            setSubtitle((String) variable);
        } else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else if (67 == variableId) {
            setExpanded2((Boolean) variable);
        } else if (33 == variableId) {
            setCode((String) variable);
        } else if (73 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        // Like the other store-only setters here, it neither sets a dirty bit nor calls
        // requestRebind, so the row is not refreshed by it.
        this.selected = Selected;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.visible = Expanded;
    }

    @Override
    public void setCategoryData(@Nullable net.sytador.common.data.models.module.CategorysListData CategoryData) {
        this.categoryData = CategoryData;
        synchronized (this) {
            // Bit 0x1 is the only variable bit that executeBindings tests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
    }

    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
    }

    @Override
    public void setTitle(@Nullable String Hint) {
        this.title = Hint;
    }

    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }

    public void setExpanded2(boolean Expanded) {
        this.expanded = Expanded;
    }

    @Override
    public void setSubtitle(@Nullable String Title) {
        this.subtitle = Title;
    }

    @Override
    public void setCode(@Nullable String Code) {
        this.code = Code;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields exist, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear under the lock keeps a setter called during the pass from being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String categoryDataName = null;
        boolean categoryDataCheck = false;
        int categoryDataCheckTextColor = 0;
        net.sytador.common.data.models.module.CategorysListData categoryData = this.categoryData;

        if ((dirtyFlags & 0x1001L) != 0) {

            // A null item leaves the name null and check false, so the name is cleared and the
            // unchecked colour is used.
            if (categoryData != null) {
                // read categoryData.name
                categoryDataName = categoryData.getName();
                // read categoryData.check
                categoryDataCheck = categoryData.isCheck();
            }
            if ((dirtyFlags & 0x1001L) != 0) {
                if (categoryDataCheck) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }


            // text colour depends on the check state
            categoryDataCheckTextColor = categoryDataCheck ? getColorFromResource(nameText, 2131099776) : getColorFromResource(nameText, 2131099653);
        }
        // Text and colour are written in the same block, so the colour always belongs to the item
        // whose name is shown.
        if ((dirtyFlags & 0x1001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryDataName);
            this.nameText.setTextColor(categoryDataCheckTextColor);
        }
    }
}
