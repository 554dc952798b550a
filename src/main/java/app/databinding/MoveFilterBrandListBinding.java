/*
 * Hosts a brand filter list layout with an included search layout, held as footerBinding, and runs
 * that included layout's bindings. Each variable setter here only stores its value: none sets a
 * dirty bit or requests a rebind, and executeBindings reads none of them. Dirty state comes from
 * invalidateAll (0x4000) and from changes reported by the included binding (local field 0, bit
 * 0x1). invalidateAll, hasPendingBindings and setLifecycleOwner each forward to footerBinding, so
 * the two layouts stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.srp.MoveFilterBrandVO;

public class MoveFilterBrandListBinding extends MoveFilterBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. The root in slot 0 gets one include, the search layout, whose
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"move_filter_brand_item_search"},
                new int[]{1},
                new int[]{R.layout.move_filter_brand_item_search});
        // Views found by id take slots 2 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preSelectedList, 2);
        sViewsWithIds.put(R.id.itemList, 3);
        sViewsWithIds.put(R.id.left_view, 5);
        sViewsWithIds.put(R.id.right_view, 4);
        sViewsWithIds.put(R.id.selContainer, 7);
        sViewsWithIds.put(R.id.selCount, 6);
    }

    private long mDirtyFlags = -1L;
    // variables of this layout that the base does not hold
    private String mLabelText;
    private String mSearchText;
    private int mSelectedIndex;
    private String mSubtitleText;
    private boolean mDismissible;

    public MoveFilterBrandListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 0. Only fieldId 0 sets bit 0x1 and returns
     * true so the base schedules a rebind.
     */
    private boolean onBrandItemChanged(FilterSearchBinding4 brandItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because no expression of this layout
            // depends on them.
            mDirtyFlags = 0;
        }
        // only the included search layout has bindings of its own
        executeBindingsOn(footerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a check on this binding
        // does not miss a stale footer.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        // Invalidating the footer too forces its own expressions to be reapplied on the next pass.
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBrandItemChanged((FilterSearchBinding4) object, fieldId);
        }
        return false;
    }

    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        // The included layout gets the same owner, so any lifecycle-aware values it observes
        // follow this layout's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id is dispatched to its setter and returns true. An unknown id returns false.
        // The int and boolean ids (134, 91, 89, 62, 73) unbox their value and throw
        // NullPointerException on null.
        boolean variableSet = true;
        if (94 == variableId) {
            setBrandFilter((MoveFilterBrandVO) variable);
        }
        else if (134 == variableId) {
            setSelectedIndex((int) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (91 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (112 == variableId) {
            setSubtitleText((String) variable);
        }
        else if (89 == variableId) {
            setVisible((boolean) variable);
        }
        else if (129 == variableId) {
            setFilterTitle((String) variable);
        }
        else if (6 == variableId) {
            setLabelText((String) variable);
        }
        else if (62 == variableId) {
            setLoading((boolean) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setSearchText((String) variable);
        }
        else if (73 == variableId) {
            setDismissible((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // Like the other setters, this only stores the value. executeBindings never reads it.
        this.expanded = Expanded;
    }

    public void setLabelText(@Nullable String LabelText) {
        this.mLabelText = LabelText;
    }

    public void setLoading(boolean Loading) {
        this.loading = Loading;
    }

    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }

    public void setSearchText(@Nullable String SearchText) {
        this.mSearchText = SearchText;
    }

    public void setSelectedIndex(int SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
    }

    public void setSubtitleText(@Nullable String SubtitleText) {
        this.mSubtitleText = SubtitleText;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
    }

    @Override
    public void setBrandFilter(@Nullable MoveFilterBrandVO BrandFilter) {
        this.brandFilter = BrandFilter;
    }

    public void setFilterTitle(@Nullable String FilterTitle) {
        this.filterTitle = FilterTitle;
    }

    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    public void setDismissible(boolean Dismissible) {
        this.mDismissible = Dismissible;
    }

    private MoveFilterBrandListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by the included binding that sits in slot 1.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (RecyclerView) bindings[3],
                (View) bindings[5], (View) bindings[4], (Group) bindings[7], (TextView) bindings[6],
                (ConstraintLayout) bindings[0], (FilterSearchBinding4) bindings[1]);
        rootLayout.setTag(null);
        // Marks footerBinding as contained in this binding, so a rebind request from the footer is
        // forwarded here.
        setContainedBinding(footerBinding);
        setRootTag(root);
        // Sets 0x4000 and invalidates the footer, so the first pass runs the included bindings.
        invalidateAll();
    }
}
