/*
 * Binds one filter entry to a single TextView: the entry's name becomes the text, and its select
 * flag picks which of two values goes to getColorFromResource for the text color. Callers pass
 * values in through setVariable or the typed setters. Only setFilterItem sets a dirty bit and asks
 * for a rebind; every other setter just stores its value in an inherited field. The binding
 * runtime later calls executeBindings, which copies and clears dirtyFlags under the lock and
 * writes the view only when bit 0x1 or the full-refresh bit 0x800 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FilterItemBindingImpl4 extends FilterItemBinding20 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Bit 0x1 means the filter item changed and 0x800 means refresh everything; the constructor's
     * call to invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1L;
    private final TextView nameView;

    public FilterItemBindingImpl4(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 2-slot array; the private constructor casts slot 0 to the root
        // container and slot 1 to the name TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private FilterItemBindingImpl4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // mapBindings has already found these views, so their tags are cleared.
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // Sets the 0x800 bit, so the first executeBindings writes the name and color even before
        // any item is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (94 == variableId) {
            setFilterItem((FilterItemData) variable);
        } else if (134 == variableId) {
            setPosition((int) variable);
        } else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        } else if (112 == variableId) {
            setKeyword((String) variable);
        } else if (89 == variableId) {
            setExpanded((boolean) variable);
        } else if (129 == variableId) {
            setSortType((String) variable);
        } else if (6 == variableId) {
            setCaption((String) variable);
        } else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else if (33 == variableId) {
            setTitle((String) variable);
        } else if (73 == variableId) {
            setSelected((boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, the full-refresh bit; it is assigned rather than OR-ed because it
            // already covers every narrower bit.
            dirtyFlags = 2048L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilterItemData item = this.filterItem;

        String itemName = null;

        boolean itemSelect = false;

        int itemSelectColorIntItemNoSelectColor = 0;


        // 0x801 is the item bit plus the full-refresh bit; e.g. after setFilterItem the flags hold
        // 0x1, and 0x1 & 0x801 is nonzero, so the item is read.
        if ((dirtyFlags & 0x801L) != 0L) {

            // A null item leaves the name null and the select flag false, so the view gets no text
            // and the not-selected color.
            if (item != null) {
                // read item.name
                itemName = item.getName();

                // read item.select
                itemSelect = item.isSelect();
            }
            if ((dirtyFlags & 0x801L) != 0L) {
                if (itemSelect) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }


            // text color resource depends on item.select
            itemSelectColorIntItemNoSelectColor = getColorFromResource(
                    nameView,
                    ((itemSelect) ? (2131099776) : (2131099653)));
        }
        // Text and color are written in the same pass, so any change of item refreshes both.
        if ((dirtyFlags & 0x801L) != 0L) {

            TextViewBindingAdapter.setText(this.nameView, itemName);
            this.nameView.setTextColor(itemSelectColorIntItemNoSelectColor);
        }
    }

    /**
     * Stores into subtitle; like the other setters except setFilterItem, it sets no bit, so the
     * view is not refreshed.
     */
    public void setCaption(String data) {
        this.subtitle = data;
    }

    @Override
    public void setTitle(String data) {
        this.title = data;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setFilterItem(FilterItemData filterItem) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new item.
        this.filterItem = filterItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 94 is the id that setVariable routes to this setter.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setKeyword(String data) {
        this.keyword = data;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void setClickViewModel(ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
    }

    public void setClickEvent(ClickVMEvent data) {
        this.clickEvent = data;
    }

    public void setSortType(String data) {
        this.sortType = data;
    }

    public void setModuleViewModel(ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
    }
}
