/*
 * Concrete binding for a brand filter layout made of a root constraint layout, a frame container,
 * a list and two included child bindings, one from filter_item_search and one from
 * filter_brand_item_tab. Setters only store variables, setVariable dispatches ids to them, and
 * executeBindings clears the dirty bits and then runs each child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to both children, so the
 * included layouts move in step with this one. The constructor registers both children with
 * setContainedBinding before invalidateAll schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FilterBrandBinding extends FilterListBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_IDS;

    static {
        // There are five binding slots. The search include sits inside the view in slot 0 and
        // lands in slot 2, and the tab include sits inside slot 1 and lands in slot 3, each paired
        // with its layout resource id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, 
            new String[] {"filter_item_search"},
            new int[] {2},
            new int[] {2131558553});
        INCLUDES.setIncludes(1, 
            new String[] {"filter_brand_item_tab"},
            new int[] {3},
            new int[] {2131558534});
        // The list carries no binding tag, so it is found by its view id and placed in slot 4.
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(2131362046, 4);
    }

    /**
     * All bits start set, so the binding counts as pending before its first pass. Bit 0x1 marks a
     * sort bar change, 0x2 a panel change and 0x8000 a full invalidation.
     */
    private long dirtyFlags = -1L;

    public FilterBrandBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_IDS));
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Any other field id returns false, which tells
     * the library no rebind is needed.
     */
    private boolean onChangeSortBarView(FilterItemSearchBinding sortBarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the sort bar handler, but it sets bit 0x2 for the panel.
     */
    private boolean onChangeFilterPanelView(FilterItemBinding5 filterPanelView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Like each setter in this class, it only stores the value; no dirty bit is set and no rebind
     * is requested.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;

    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;

    }

    public void setHint(String hint) {
        this.hint = hint;

    }

    @Override
    public void setTitle(String query) {
        this.title = query;

    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }

    public void setCount(int count) {
        this.count = count;

    }

    @Override
    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;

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
        synchronized(this) {
            // executeBindings reads none of the stored variables, so the pass only clears the
            // bits. The lock keeps a concurrent invalidateAll from interleaving with the reset.
            dirtyFlags = 0L;
        }

        // children binds
        ViewDataBinding.executeBindingsOn(this.sortBarView);
        ViewDataBinding.executeBindingsOn(this.filterPanelView);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the next executeBindings
                // clears it.
                dirtyFlags = 0x8000L;
        }
        // The children are invalidated too, so a full refresh also rebinds both included layouts.
        sortBarView.invalidateAll();
        filterPanelView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either child has unapplied changes. The
            // children are checked only when this binding's own bits are clear.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (sortBarView.hasPendingBindings()) {
            return true;
        }
        if (filterPanelView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the constructor's count of 2: 0 is the sort bar and 1 is the
        // filter panel. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSortBarView((FilterItemSearchBinding) object, fieldId);
            case 1:
                return onChangeFilterPanelView((FilterItemBinding5) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each known id goes to its setter through a cast, and an unknown id changes nothing and
        // returns false. Ids 134, 91, 89, 62 and 73 are unboxed into primitive setters, so a null
        // value there throws NullPointerException. A value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (94 == variableId) {
            setFilterData((FilterData) variable);
        }
        else if (134 == variableId) {
            setCount((Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (91 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (112 == variableId) {
            setKeyword((String) variable);
        }
        else if (89 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (129 == variableId) {
            setSubtitle((String) variable);
        }
        else if (6 == variableId) {
            setHint((String) variable);
        }
        else if (62 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setTitle((String) variable);
        }
        else if (73 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so any lifecycle-aware data they observe
        // follows the same lifecycle.
        this.sortBarView.setLifecycleOwner(lifecycleOwner);
        this.filterPanelView.setLifecycleOwner(lifecycleOwner);
    }

    private FilterBrandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order from mapBindings is 0 root constraint layout, 1 frame container, 2 and 3 the
        // included bindings, and 4 the list. The 2 is the number of local fields that
        // onFieldChange handles.
        super(bindingComponent, root, 2, (RecyclerView) bindings[4], (ConstraintLayout) bindings[0],
                (FilterItemSearchBinding) bindings[2], (FilterItemBinding5) bindings[3], (FrameLayout) bindings[1]);
        // Clears the tags that mapBindings used to find these views, which frees them for other
        // uses.
        this.rootLayout.setTag(null);
        // Registers each included binding as contained in this one before the first pass.
        setContainedBinding(this.sortBarView);
        setContainedBinding(this.filterPanelView);
        this.containerView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first binding pass, which also
        // invalidates both children.
        invalidateAll();
    }
}
