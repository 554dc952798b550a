/*
 * Binds a layout whose root is a ConstraintLayout and accepts three variables, a SearchViewModel,
 * an expanded flag and a SectionInfoItem, storing each in a SectionSearchBinding field. No setter
 * sets dirty bits or requests a rebind, and executeBindings only clears flags, so none of the
 * values is pushed to a view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchViewModel;

public class SectionInfoBinding6 extends SectionSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public SectionInfoBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root is the only view and no ids are looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SectionInfoBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit set anywhere in this class; any non-zero value counts as
                // pending.
                mDirtyFlags = 0x8L;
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
        if (173 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else if (82 == variableId) {
            // The Boolean is unboxed for setExpanded, so a null value for id 82 throws
            // NullPointerException.
            setExpanded((Boolean) variable);
        }
        else if (94 == variableId) {
            setSectionInfo((SectionInfoItem) variable);
        }
        else {
            // Ids other than 173, 82 and 94 are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
        this.searchViewModel = SearchViewModel;
    }
    public void setExpanded(boolean Expanded) {
        // Stores into isExpanded; the superclass field name differs from the setter's name.
        this.isExpanded = Expanded;
    }
    public void setSectionInfo(@Nullable SectionInfoItem SectionInfo) {
        this.sectionInfo = SectionInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
