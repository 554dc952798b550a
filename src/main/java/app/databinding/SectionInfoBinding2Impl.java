/*
 * Builds the binding for the section_info2 layout. The constructor maps the layout's five views
 * with ids into slots 1 to 5 and hands them to the base class, then tags the root and schedules a
 * first pass. No view is set from the variables: the two setters only store references,
 * setVariable accepts no id, and executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * The binding of layout section_info2 (InfoSortView's header): its views found by id, in the
 * order of SectionInfoBinding2's constructor.
 */
public class SectionInfoBinding2Impl extends SectionInfoBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.sytador.common.R.id.rootLayout, 1);
        sViewsWithIds.put(net.sytador.common.R.id.titleView, 2);
        sViewsWithIds.put(net.sytador.common.R.id.closeButton, 3);
        sViewsWithIds.put(net.sytador.common.R.id.divider, 4);
        sViewsWithIds.put(net.sytador.common.R.id.subtitleView, 5);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1; any
     * non-zero value means a binding pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SectionInfoBinding2Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a six-slot array: slot 0 is the root, and slots 1
        // to 5 follow sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SectionInfoBinding2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Clearing the root's layout tag just before, then calling setRootTag, lets
        // DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns false for every id, so the variables can be set only through the typed setters.
        return false;
    }

    @Override
    public void setSectionInfoItem(@Nullable SectionInfoItem item) {
        this.sectionInfoItem = item;
    }

    @Override
    public void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel) {
        this.moduleViewModel = moduleViewModel;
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
