/*
 * Binds a section row: a ConstraintLayout root and its RecyclerView, passed to the
 * SearchSectionBinding2 superclass. setVariable routes three variable ids to setters that store
 * the section item, the search view model and a boolean in superclass fields. None of these
 * setters sets a dirty bit or requests a rebind, and executeBindings only clears the flag that
 * invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchViewModel;

public class SectionInfoBinding extends SearchSectionBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // item_section takes slot 1. The root takes slot 0.
        sViewsWithIds.put(net.sytador.common.R.id.item_section, 1);
    }
    private long dirtyFlags = -1L;

    public SectionInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the section RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SectionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // layoutRoot is the superclass field filled from slot 0.
        this.layoutRoot.setTag(null);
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
        // Id 94 carries a SectionInfoItem, 173 a SearchViewModel and 82 a Boolean. An unmatched id
        // returns false.
        if (94 == variableId) {
            setSectionInfo((net.sytador.common.data.models.module.SectionInfoItem) variable);
        }
        else if (173 == variableId) {
            setSearchViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        }
        else if (82 == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShowDivider(boolean ShowDivider) {
        // The boolean is stored in the superclass field mExpanded.
        this.mExpanded = ShowDivider;
    }
    public void setSectionInfo(@Nullable SectionInfoItem SectionInfo) {
        // Stored only, without scheduling a rebind. The next setter behaves the same way.
        this.mSectionInfo = SectionInfo;
    }
    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and replaces any earlier flags.
                dirtyFlags = 0x8L;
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
        // No view reads the stored values here, so only the flag is reset.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
