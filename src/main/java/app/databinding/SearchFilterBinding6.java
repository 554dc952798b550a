/*
 * Binds a list layout with a ConstraintLayout root and a RecyclerView, and accepts thirteen
 * variables through setVariable, each stored in a ModuleListBinding11 field. The setters only
 * assign: they neither set dirty bits nor request a rebind. executeBindings writes nothing to the
 * views, so no stored value reaches a view from this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SearchFilterBinding6 extends ModuleListBinding11  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rvList takes slot 1; the root layout sits in slot 0.
        sViewsWithIds.put(R.id.rvList, 1);
    }

    private long mDirtyFlags = -1L;
    public SearchFilterBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchFilterBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the list and slot 0 the root, so rootLayout and the view passed as root
        // are the same object.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the only bit any method here sets; executeBindings clears it.
                mDirtyFlags = 0x2000L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id selects one setter and casts the value to that setter's type; a value of the
        // wrong type throws ClassCastException, and an id not listed returns false.
        if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else if (134 == variableId) {
            // Ids 134, 89, 91, 62 and 73 are unboxed into primitive setters, so passing null for
            // any of them throws NullPointerException.
            setPosition((Integer) variable);
        }
        else if (33 == variableId) {
            setTitle((String) variable);
        }
        else if (129 == variableId) {
            setLabel((String) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (94 == variableId) {
            setFilterData((FilterData) variable);
        }
        else if (91 == variableId) {
            setEnabledFlag((Boolean) variable);
        }
        else if (62 == variableId) {
            setShowFilter((Boolean) variable);
        }
        else if (112 == variableId) {
            setKeyword((String) variable);
        }
        else if (73 == variableId) {
            setHasMore((Boolean) variable);
        }
        else if (6 == variableId) {
            setQuery((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        // This is a plain assignment with no rebind, and executeBindings does not read the value
        // either.
        this.moduleViewModel = ModuleViewModel;
    }
    public void setQuery(@Nullable String Query) {
        this.query = Query;
    }
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }
    public void setShowFilter(boolean ShowFilter) {
        // The parameter is primitive, so setVariable reaches this setter only after unboxing the
        // Boolean.
        this.showFilter = ShowFilter;
    }
    public void setHasMore(boolean HasMore) {
        this.hasMore = HasMore;
    }
    public void setSelected(boolean Selected) {
        this.selected = Selected;
    }
    public void setEnabledFlag(boolean EnabledFlag) {
        this.enabledFlag = EnabledFlag;
    }
    public void setFilterData(@Nullable FilterData FilterData) {
        this.filterData = FilterData;
    }
    public void setKeyword(@Nullable String Keyword) {
        this.keyword = Keyword;
    }
    public void setLabel(@Nullable String Label) {
        this.label = Label;
    }
    public void setPosition(int Position) {
        this.position = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field slots were requested, so no observable ever reports here and the method
        // always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; none of the stored variables is written to a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
