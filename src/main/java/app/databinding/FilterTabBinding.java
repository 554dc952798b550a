/*
 * Binds a filter tab made of a name text, divider, count text, line view and two guidelines inside
 * a root ConstraintLayout. The text and divider colors come from the item's tab type and the
 * selected flag, count and line visibility come from visible, and the root height comes from
 * selected and expanded. Four setters set dirty bits and request a rebind: filterItem (0x1),
 * visible (0x2), selected (0x100) and expanded (0x200); the rest only store their value, and
 * 0x8000 is the invalidate-all bit. executeBindings takes and clears the flags, then widens them
 * in its local copy with derived bits that say which colors to compute. Each view is written only
 * when one of its input bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FilterTabBinding extends FilterItemBinding5  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Maps the two guideline ids to slots 5 and 6; the other slots are found without this map.
        VIEW_ID_MAP.put(2131362868, 5);
        VIEW_ID_MAP.put(2131362869, 6);
    }
    /**
     * Starts with every bit set until invalidateAll replaces it with 0x8000.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FilterTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 1–4 are the tab's views and 5–6 are the guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private FilterTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            );
        this.nameView.setTag(null);
        this.dividerView.setTag(null);
        this.countView.setTag(null);
        this.lineView.setTag(null);
        // The root is held by this class and not passed to the superclass, because executeBindings
        // writes its background and height.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8000, so this single bit makes every
                // view update on the next pass.
                mDirtyFlags = 0x8000L;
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
        // The boolean and int casts unbox, so passing null for visible, highlighted, enabled,
        // position, checked, selected or expanded throws NullPointerException; an id not listed
        // returns false.
        if (94 == variableId) {
            setFilterItem((FilterItemData) variable);
        }
        else if (56 == variableId) {
            setVisible((boolean) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setHighlighted((boolean) variable);
        }
        else if (33 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (73 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (134 == variableId) {
            setPosition((int) variable);
        }
        else if (74 == variableId) {
            setChecked((boolean) variable);
        }
        else if (61 == variableId) {
            setSelected((boolean) variable);
        }
        else if (76 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (112 == variableId) {
            setTitle((java.lang.String) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterItem(@Nullable FilterItemData FilterItem) {
        this.filterItem = FilterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        // Bit 0x2 alone drives the count and line visibility through the 0x8002 mask.
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean Hidden) {
        // Stores only; executeBindings never reads this value.
        this.highlighted = Hidden;
    }

    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }

    public void setDescription(@Nullable String Description) {
        this.description = Description;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        // Selection affects colors, background and height, so bit 0x100 appears in the masks for
        // all three.
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
    }

    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        // Bit 0x200 affects only the height, through the 0x8300 mask.
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
    }

    public void setLabel(@Nullable String Label) {
        this.label = Label;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during the view updates
            // leaves its bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so every expression below sees the same values.
        final FilterItemData FilterItem = this.filterItem;
        final boolean visible = this.visible;
        final boolean selected = this.selected;
        final boolean expanded = this.expanded;
        // Changing the selection also recomputes the tab type, because the colors chosen below
        // depend on both.
        final long filterItemDirty = dirtyFlags & 0x8101L;
        boolean tabTypeZero;
        boolean tabTypeOne;
        if (filterItemDirty != 0) {
            int tabType;
            if (FilterItem != null) {
                tabType = FilterItem.getTabType();
            }
            else {
                // A null item is treated as tab type 0.
                tabType = 0;
            }
            tabTypeOne = tabType == 1;
            tabTypeZero = tabType == 0;
            // mark the colors that depend on the tab type as dirty
            if (filterItemDirty != 0) {
                // 137573171200 is 0x2008000000, the bits for lineColor and countColor, which are
                // used for tab type 1; 68786585600 is 0x1004000000, which includes the
                // lineOtherColor bit used for every other tab type.
                dirtyFlags |= tabTypeOne ? 137573171200L : 68786585600L;
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                // 8590458880 is 0x200080000, the nameTabColor and dividerColor bits, for tab type
                // 0; 4295229440 is 0x100040000, which includes the dividerOtherColor bit for every
                // other type.
                dirtyFlags |= tabTypeZero ? 8590458880L : 4295229440L;
            }
        }
        else {
            tabTypeZero = false;
            tabTypeOne = false;
        }
        int backgroundColor;
        // Covers selected, expanded and invalidate-all; the bits set inside record which
        // selection-dependent values must be computed.
        if ((dirtyFlags & 0x8300L) != 0) {
            // mark the expressions that depend on the selection as dirty
            if ((dirtyFlags & 0x200000000L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // Unlike the other marks, this one depends only on selected and invalidate-all, not on
            // a derived bit.
            if ((dirtyFlags & 0x8100L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                dirtyFlags |= selected ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x8300L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                dirtyFlags |= selected ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                dirtyFlags |= selected ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                dirtyFlags |= selected ? 2199023255552L : 1099511627776L;
            }
            // The background is computed only when selection or invalidate-all is dirty, matching
            // the write guarded by the same mask below.
            if ((dirtyFlags & 0x8100L) != 0) {
                backgroundColor = getColorFromResource(rootLayout, selected ? 2131100295 : 2131099787);
            }
            else {
                backgroundColor = 0;
            }
        }
        else {
            backgroundColor = 0;
        }
        int nameTabColor;
        int dividerOtherColor;
        int lineOtherColor;
        int lineColor;
        int countColor;
        int dividerColor;
        // 0x32080c0000 is the union of the six color bits set from the tab type, so this block
        // runs only when some color must be recomputed.
        if ((dirtyFlags & 0x32080c0000L) != 0) {
            if ((dirtyFlags & 0x200000000L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x8100L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                dirtyFlags |= selected ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x8300L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                dirtyFlags |= selected ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                dirtyFlags |= selected ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                dirtyFlags |= selected ? 2199023255552L : 1099511627776L;
            }
            // Each color below is resolved only if its derived bit is set and is otherwise 0; only
            // values that the 0x8101 block selects are written.
            int selectedColorRes = 2131099770;
            if ((dirtyFlags & 0x200000000L) != 0) {
                TextView nameView = this.nameView;
                nameTabColor = selected ? getColorFromResource(nameView, 2131099770)
                        : getColorFromResource(nameView, 2131099653);
            }
            else {
                nameTabColor = 0;
            }
            dividerOtherColor = (dirtyFlags & 0x40000L) != 0 ? getColorFromResource(dividerView, selected ? 2131099694 : 2131099691) : 0;
            lineOtherColor = (dirtyFlags & 0x1000000000L) != 0 ? getColorFromResource(this.lineView, selected ? 2131099694 : 2131099691)
                    : 0;
            lineColor = (dirtyFlags & 0x2000000000L) != 0 ? getColorFromResource(this.lineView, !selected ? 2131099653 : selectedColorRes) : 0;
            countColor = (dirtyFlags & 0x8000000L) != 0
                    ? selected ? getColorFromResource(countView, 2131099770)
                    : getColorFromResource(countView, 2131099653) : 0;
            dividerColor = (dirtyFlags & 0x80000L) != 0 ? getColorFromResource(dividerView, selected ? 2131099770 : 2131099653) : 0;
        }
        else {
            dividerColor = 0;
            countColor = 0;
            dividerOtherColor = 0;
            lineOtherColor = 0;
            nameTabColor = 0;
            lineColor = 0;
        }
        int nameColor;
        // Example for tab type 0 with selected true: the name and divider get the selection-based
        // colors, the count gets the fixed resource, and the line gets lineOtherColor's selected
        // variant. For tab type 1 the count and line use the selection colors and the name uses
        // the fixed resource.
        if ((dirtyFlags & 0x8101L) != 0) {
            // Any tab type other than 0 uses the alternate divider color pair.
            if (!tabTypeZero) {
                dividerColor = dividerOtherColor;
            }
            // Tab types other than 1 show the count in the fixed resource color regardless of
            // selection.
            if (!tabTypeOne) {
                countColor = getColorFromResource(countView, 2131099697);
            }
            nameColor = tabTypeZero ? nameTabColor : getColorFromResource(this.nameView, 2131099697);
            // Tab types other than 1 use the alternate line color pair.
            if (!tabTypeOne) {
                lineColor = lineOtherColor;
            }
        }
        else {
            countColor = 0;
            nameColor = 0;
            lineColor = 0;
            dividerColor = 0;
        }
        // Bit 0x80000000 is set only when selected is true, so the expanded-dependent dimension is
        // looked up only for a selected tab.
        final long selectedHeightDirty = dirtyFlags & 0x80000000L;
        float height = 0.0F;
        float selectedHeight;
        if (selectedHeightDirty != 0) {
            if (selectedHeightDirty != 0) {
                dirtyFlags |= expanded ? 33554432L : 16777216L;
            }
            // Example: selected with expanded false resolves the second dimension resource; with
            // expanded true, the first.
            selectedHeight = rootLayout.getResources().getDimension(expanded ? 2131165749 : 2131165769);
        }
        else {
            selectedHeight = 0.0F;
        }
        final long heightDirty = 0x8300L & dirtyFlags;
        if (heightDirty != 0) {
            // An unselected tab always gets the fixed dimension, whatever the value of expanded.
            height = !selected ? rootLayout.getResources().getDimension(2131165738) : selectedHeight;
        }

        // All four tab colors are rewritten together whenever the item, the selection or
        // everything is dirty.
        if ((0x8101L & dirtyFlags) != 0) {
            this.nameView.setTextColor(nameColor);
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(dividerColor));
            this.countView.setTextColor(countColor);
            ViewBindingAdapter.setBackground(this.lineView, Converters.convertColorToDrawable(lineColor));
        }
        // The count and line share the same visibility value.
        if ((0x8002L & dirtyFlags) != 0) {
            this.countView.setVisibility(BindingAdapters.toVisibility(visible));
            this.lineView.setVisibility(BindingAdapters.toVisibility(visible));
        }
        // The background color becomes a drawable so it can replace the root's background.
        if ((dirtyFlags & 0x8100L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
        }
        // Uses the same mask as the height computation, so the height is written only when it was
        // just computed.
        if (heightDirty != 0) {
            BindingAdapters.setHeight(this.rootLayout, height);
        }
    }
}
