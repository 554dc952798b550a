/*
 * Binds a single filter row made of a root layout, a divider, an image and a title. Their colors
 * and spacing depend on two inputs: the row's selected flag and the isSelect state of its
 * FilterItemData. Only setEnabled and setFilterItem mark dirty bits and request a rebind; every
 * other setter just stores its value. executeBindings snapshots and clears the bits under a lock,
 * derives colors and a margin from resources, and writes only the properties whose inputs changed.
 * The constructor's invalidateAll forces one full pass, so every view gets its initial state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FilterItemBinding4 extends FilterItemBinding3  {

    /**
     * Both are null because the layout has no includes and no views found by id alone, so
     * mapBindings locates all four views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_IDS = null;

    private final View dividerView;

    /**
     * Bit 0x1 means the filter item changed, 0x10 means the selected flag changed and 0x1000 means
     * a full invalidation. The higher bits are only ever set on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public FilterItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_IDS));
    }

    /**
     * The value goes into the selected field that executeBindings reads. Bit 0x10 makes the next
     * pass recolor the root, divider and title and reset the image margin. Id 61 is the one
     * setVariable maps back to this setter.
     */
    @Override
    public void setEnabled(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();

    }

    @Override
    public void setExpanded(boolean enabled) {
        this.enabled = enabled;

    }

    @Override
    public void setSelected(boolean expanded) {
        this.expanded = expanded;

    }

    @Override
    public void setLabel(String label) {
        this.label = label;

    }

    @Override
    public void setHint(String subtitle) {
        this.hint = subtitle;

    }

    public void setSubtitle(String hint) {
        this.hint = hint;

    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }

    @Override
    public void setCount(int count) {
        this.count = count;

    }

    @Override
    public void setFilterItem(FilterItemData filterItem) {
        this.filterItem = filterItem;

        // Bit 0x1 alone updates only the title color on the next pass. The backgrounds and the
        // margin are left as they are, because their mask 0x1010 does not include it.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();

    }

    public void setClickEvent(ClickVMEvent clickEvent) {
        this.clickEvent = clickEvent;

    }

    public void setClickViewModel(ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;

    }

    public void setModuleViewModel(ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during the pass
            // sets fresh bits and requests another rebind rather than having its change wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads both inputs once, so the whole pass works from the same values.
        FilterItemData filterItem = this.filterItem;
        boolean selected = this.selected;

        // filter item changed or full rebind
        long filterItemFlags = dirtyFlags & 0x1011L;
        boolean filterItemSelected;
        // A null filter item counts as not selected. Bit 0x100000 then records that the item is
        // selected and 0x80000 that it is not; the latter gates the unselected title color below.
        if (filterItemFlags != 0L) {
            if (filterItem != null) {
                filterItemSelected = filterItem.isSelect();
            } else {
                filterItemSelected = false;
            }
            if (filterItemFlags != 0L) {
                if (filterItemSelected) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            filterItemSelected = false;
        }

        // selected state changed or full rebind
        long selectedFlags = dirtyFlags & 0x1010L;
        int rootBackgroundColor;
        float imageDimension;
        int dividerBackgroundColor;
        // Only a selected change or a full rebind recomputes the backgrounds and the image margin.
        // Otherwise they stay 0 and are not applied, because the same 0x1010 mask guards the
        // writes further down.
        if (selectedFlags != 0L) {
            if (selectedFlags != 0L) {
                if (selected) {
                    dirtyFlags |= 0x414000L;
                } else {
                    dirtyFlags |= 0x20a000L;
                }
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // The root color, the image margin dimension and the divider color each switch between
            // two resources on selected. When selected is true, the root and the divider use the
            // same color resource.
            rootBackgroundColor = selected ? ViewDataBinding.getColorFromResource(rootLayout, 2131100295)
                    : ViewDataBinding.getColorFromResource(rootLayout, 2131099787);
            imageDimension = imageView.getResources().getDimension(selected ? 2131165769 : 2131165761);
            dividerBackgroundColor = ViewDataBinding.getColorFromResource(dividerView, !selected ? 2131099691 : 2131100295);
        } else {
            imageDimension = 0.0F;
            dividerBackgroundColor = 0;
            rootBackgroundColor = 0;
        }

        // title color used while the filter item is not selected
        int unselectedTitleColor;
        // This color is computed only when the filter item is not selected, and its resource then
        // depends on the row flag. For example, a full rebind with isSelect false and selected
        // true takes the first color resource; with selected false it takes the second.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if ((dirtyFlags & 0x1010L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x414000L;
                } else {
                    dirtyFlags |= 0x20a000L;
                }
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            unselectedTitleColor = ViewDataBinding.getColorFromResource(titleView, selected ? 2131099701 : 2131099653);
        } else {
            unselectedTitleColor = 0;
        }

        long titleFlags = 0x1011L & dirtyFlags;
        // A selected filter item always gets one fixed title color regardless of the row flag;
        // otherwise the color from the previous step is used. This mask equals the one at the top,
        // so 0x80000 or 0x100000 was just set whenever this branch runs.
        int titleColor = titleFlags != 0L
                ? filterItemSelected ? ViewDataBinding.getColorFromResource(titleView, 2131099776) : unselectedTitleColor
                : 0;

        // The margin goes through the app's BindingAdapters helper. Colors are wrapped in color
        // drawables before they are set as backgrounds.
        if ((dirtyFlags & 0x1010L) != 0L) {
            BindingAdapters.setMarginStart(imageView, imageDimension);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootBackgroundColor));
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(dividerBackgroundColor));
        }
        if (titleFlags != 0L) {
            this.titleView.setTextColor(titleColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-invalidation bit, which both masks in
                // executeBindings include.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit remains set since the last pass.
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false and change nothing. Ids 134, 89, 61 and 73 are unboxed into
        // primitive setters, so a null there throws NullPointerException, and a value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        if (94 == variableId) {
            setFilterItem((FilterItemData) variable);
        }
        else if (134 == variableId) {
            setCount((Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (61 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (112 == variableId) {
            setKeyword((String) variable);
        }
        else if (129 == variableId) {
            setSubtitle((String) variable);
        }
        else if (6 == variableId) {
            setHint((String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setLabel((String) variable);
        }
        else if (73 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private FilterItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings are 0 root layout, 1 divider, 2 image and 3 title. The divider is
        // kept in this class because the base constructor call has no argument for it.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0]);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        // Sets 0x1000 and schedules the first full pass.
        invalidateAll();
    }
}
