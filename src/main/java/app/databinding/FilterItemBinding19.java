/*
 * Binds one filter entry to a single TextView under a ConstraintLayout root: the entry's name
 * becomes the text, and its select flag picks the start drawable and the text colour. setVariable
 * routes each variable id to a setter that stores the value in a field of the base binding. Only
 * setFilterItem sets a dirty bit (0x1) and requests a rebind; the other setters only store their
 * value. executeBindings takes and clears mDirtyFlags under the lock and updates the TextView when
 * bit 0x1 or the full-refresh bit 0x800 is set. The constructor ends with invalidateAll, so the
 * first binding pass fills the view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FilterItemBinding19 extends FilterItemBinding18 {

    /**
     * No included layouts and no views looked up by id, so mapBindings finds views only through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView1;

    public FilterItemBinding19(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 2 slots: index 0 is the root
        // ConstraintLayout and index 1 is the TextView, which the private constructor casts in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setFilterItem((FilterItemData) variable);
        }
        else if (134 == variableId) {
            setPosition((int) variable);
        }
        else if (19 == variableId) {
            setEvent((ClickVMEvent) variable);
        }
        else if (112 == variableId) {
            setCategoryName((String) variable);
        }
        else if (89 == variableId) {
            setVisibleInclude((boolean) variable);
        }
        else if (129 == variableId) {
            setLabel((String) variable);
        }
        else if (6 == variableId) {
            setSubtitle((String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setKeyword((String) variable);
        }
        else if (73 == variableId) {
            setChildVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterItem(@Nullable FilterItemData FilterItem) {
        // The field is written before the dirty bit is set, so the rebind that requestRebind
        // schedules reads the new item.
        this.mFilterItem = FilterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
        // Stores the value only: no dirty bit is set and no rebind is requested, so the views
        // change only when another setter or invalidateAll triggers a pass.
        this.mPosition = position;
    }
    public void setEvent(@Nullable ClickVMEvent event) {
        this.mClickEvent = event;
    }
    @Override
    public void setCategoryName(@Nullable String CategoryName) {
        this.mCategoryName = CategoryName;
    }
    public void setVisibleInclude(boolean visibleInclude) {
        this.mVisibleInclude = visibleInclude;
    }
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
    }
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
    }
    public void setClickViewModel(@Nullable ClickViewModel viewModel) {
        this.mClickViewModel = viewModel;
    }
    public void setViewModel(@Nullable ModuleViewModel viewModel) {
        this.mModuleViewModel = viewModel;
    }
    public void setKeyword(@Nullable String keyword) {
        this.mKeyword = keyword;
    }
    public void setChildVisible(boolean ChildVisible) {
        this.mChildVisible = ChildVisible;
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
    }
    @Override
    public void setSearchKeyword(@Nullable String SearchKeyword) {
        // Writes the same mKeyword field as setKeyword, so whichever of the two is called last
        // wins.
        this.mKeyword = SearchKeyword;
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }

    private FilterItemBinding19(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );
        // Clears the layout tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value rather than OR-ing it, so the full-refresh bit replaces any
                // pending bits. The 0x801 mask in executeBindings contains 0x800, so this refresh
                // also rebinds the filter item.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter that sets a bit, or from invalidateAll, until the next
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so outside change callbacks never mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step. A setter that runs during the pass sets
        // its bit on the cleared field, so that bit survives for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterItemData filterItem = mFilterItem;
        boolean filterItemSelect = false;

        String filterItemName = null;
        Drawable filterItemSelectDrawable = null;
        int filterItemSelectTextColor = 0;

        // 0x801 is the filter-item bit 0x1 plus the full-refresh bit 0x800. For example, after
        // setFilterItem alone the flags are 0x1, 0x1 & 0x801 is not zero, and the view is updated.
        if ((dirtyFlags & 0x801L) != 0) {
            // With a null item, select stays false and name stays null. The text is then cleared,
            // and the unselected drawable and colour are applied.
            if (filterItem != null) {
                // read filterItem.select
                filterItemSelect = filterItem.isSelect();
                // read filterItem.name
                filterItemName = filterItem.getName();
            }
            if ((dirtyFlags & 0x801L) != 0) {
                if(filterItemSelect) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }

            // start icon and text colour follow the selection state
            filterItemSelectDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), filterItemSelect ? 2131231054 : 2131231694);
            // Both resource lookups run whenever the mask matches, including when the item is
            // null.
            filterItemSelectTextColor = ViewDataBinding.getColorFromResource(mboundView1, filterItemSelect ? 2131099776 : 2131099653);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // Drawable, text and colour are applied together under the same mask, so they always
            // reflect the same select value.
            TextViewBindingAdapter.setDrawableStart(this.mboundView1, filterItemSelectDrawable);
            TextViewBindingAdapter.setText(this.mboundView1, filterItemName);
            this.mboundView1.setTextColor(filterItemSelectTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private boolean mVisibleInclude;
    private boolean mChildVisible;
}
