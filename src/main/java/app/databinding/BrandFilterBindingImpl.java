/*
 * Binds brand_filter together with the search box included from another layout, which sits in slot
 * 7 and is exposed as listener. This binding and the included one are invalidated, checked for
 * pending work and executed together, so the search box rebinds whenever this binding does.
 * bindFilterData stores the filter and sets bit 0x1, and executeBindings then writes the filter's
 * title into the name view. setSelected only stores its flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.data.models.searchresult.FilterData;

/**
 * The binding of layout brand_filter, the brand group's header in the filter popup
 * (BrandFilterViewHolder): the filter's title on the name view, its search box an include
 * (filter_search4).
 */
public class BrandFilterBindingImpl extends BrandFilterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Declares one include under the root (index 0): layout filter_search4 placed in slot 7.
        // The six id views fill slots 1 to 6.
        sIncludes.setIncludes(0, new String[] {"filter_search4"}, new int[] {7}, new int[] {R.layout.filter_search4});
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.labelView, 3);
        sViewsWithIds.put(R.id.countView, 4);
        sViewsWithIds.put(R.id.name_view, 5);
        sViewsWithIds.put(R.id.touch_area, 6);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BrandFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BrandFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5], (View) bindings[6], (FilterSearchBinding4) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.listener);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After invalidateAll the flags are 0x4, and 0x4 & 0x5 is nonzero, so the first rebind
            // writes the title even when no filter has been bound yet. bindFilterData adds 0x1,
            // which also passes that test.
            mDirtyFlags = 0x4L;
        }
        listener.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the included search binding still has changes to
        // bind.
        return listener.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setSelected(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    @Override
    public void bindFilterData(@Nullable FilterData filterData) {
        this.filterData = filterData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null filterData sets the name view's text to null, which clears it.
            nameView.setText(filterData == null ? null : filterData.getTitle());
        }
        // Runs the included binding's pending bindings after this binding's own, in the same pass.
        executeBindingsOn(listener);
    }
}
