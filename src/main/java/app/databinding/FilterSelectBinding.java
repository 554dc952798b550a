/*
 * Binds a filter row made of an image, a name text and a root ConstraintLayout, and colors the
 * name text by whether the bound filter item is selected. The constructor pulls the views out of
 * the inflated root, clears their tags and calls invalidateAll, which sets the full-rebind bit and
 * schedules a rebind. Only setFilterItem sets a dirty bit and requests a rebind; every other
 * setter just stores its value. executeBindings takes and clears the dirty flags under the lock,
 * reads isSelect from the item and writes one of two color resources to the name text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FilterSelectBinding extends FilterItemImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Maps one view id to slot 2 of the bindings array, which the constructor casts to the
        // ImageView; slots 0 and 1 are found without this map.
        VIEW_ID_MAP.put(2131362636, 2);
    }
    /**
     * Starts with every bit set until invalidateAll replaces it; executeBindings acts only on 0x1
     * (filter item) and 0x800 (invalidate all).
     */
    private long mDirtyFlags = -1L;

    public FilterSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 3 entries that the private constructor
        // casts to the image, name and root views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private FilterSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // The tags only let mapBindings find these views, so they are cleared once the references
        // are held.
        this.nameView.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the text color even if
        // setFilterItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because the executeBindings mask 0x801 treats 0x800
                // as covering the filter item bit.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a flagged setter or invalidateAll has run since executeBindings last
            // cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed returns false so the caller knows this layout has no such variable; the
        // (int) and (boolean) casts unbox, so passing null for position, selected or enabled
        // throws NullPointerException.
        if (94 == variableId) {
            setFilterItem((FilterItemData) variable);
        }
        else if (134 == variableId) {
            setPosition((int) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (112 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (89 == variableId) {
            setSelected((boolean) variable);
        }
        else if (129 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        // Stores only; there is no dirty bit, so the views are not rebound for this value.
        this.enabled = Enabled;
    }

    @Override
    public void setSelected(boolean Hidden) {
        this.selected = Hidden;
    }

    @Override
    public void setFilterItem(@Nullable FilterItemData FilterItem) {
        // Sets bit 0x1, notifies observers of property 94 and then requests the rebind that
        // applies the new color.
        this.filterItem = FilterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }

    public void setLabel(@Nullable String Label) {
        this.label = Label;
    }

    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    public void setDescription(@Nullable String Description) {
        this.description = Description;
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
    }

    public void setPosition(int Position) {
        this.position = Position;
    }

    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during the view updates
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FilterItemData FilterItem = this.filterItem;
        final long filterItemDirty = dirtyFlags & 0x801L;
        boolean select = false;
        int textColor = 0;
        if (filterItemDirty != 0) {
            // A null item leaves select false, so the unselected color is used.
            if (FilterItem != null) {
                select = FilterItem.isSelect();
            }
            if (filterItemDirty != 0) {
                if(select) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Example: if isSelect() returns true, the first resource is resolved against
            // nameView; if it returns false or the item is null, the second is used.
            textColor = getColorFromResource(nameView, select ? 2131099776 : 2131099653);
        }

        // Same mask as filterItemDirty, so the color is only written when it was just computed.
        if ((dirtyFlags & 0x801L) != 0) {
            this.nameView.setTextColor(textColor);
        }
    }
}
