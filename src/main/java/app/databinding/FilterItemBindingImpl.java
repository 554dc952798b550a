/*
 * Binds a filter row whose root background follows a selected flag and which embeds a search item
 * layout as the nested binding header. Selection changes and changes reported by header both set
 * dirty bits. executeBindings recolors the root only for a selection change or full invalidation,
 * then runs header. The lifecycle owner, invalidation and pending checks are all passed on to
 * header.
 */
package app.databinding;

import android.view.View;

public class FilterItemBindingImpl extends SectionHeaderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The included layout sits inside the view at slot 1, and its binding lands in slot 2 of
        // the five-slot array.
        sIncludes.setIncludes(1, 
            new String[] {"filter_item_search"},
            new int[] {2},
            new int[] {2131558553});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362639, 3);
        sViewsWithIds.put(2131362637, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested binding observe lifecycle-aware data with the same
        // owner.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    public FilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is header, which is watched through onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (FilterSearchItemBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marking header as contained routes its rebind requests through this binding.
        setContainedBinding(this.header);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything, bit 0x2 is the selected flag, and bit 0x1 is a change
                // reported by header.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent is not enough, because pending work in header still counts.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            // The Boolean is unboxed, so a null value throws NullPointerException. Other ids
            // return false.
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterSearchChanged((FilterSearchItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFilterSearchChanged(FilterSearchItemBinding FilterSearch, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        int selectedRootLayoutColorDrawable = 0;

        // Runs for bit 0x2 or 0x4, but not for 0x1 alone. For example, setSelected(true) leaves
        // flags at 0x2, so the first color resource is chosen and turned into a color drawable for
        // the background.
        if ((dirtyFlags & 0x6L) != 0) {
                    if ((dirtyFlags & 0x6L) != 0) {
                        if(selected) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
            selectedRootLayoutColorDrawable = androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, selected ? 2131100295 : 2131099787);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(selectedRootLayoutColorDrawable));
        }
        // header runs its own pending bindings on every pass, even when only bit 0x1 was set.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
