/*
 * Binds the footer row with three dirty bits: 0x1 for the item, 0x2 for the view model and 0x4 for
 * invalidateAll. Each setter stores its value, sets its bit under the lock and requests a rebind.
 * executeBindings takes and clears the bits, then re-sets the more button's click listener only
 * when 0x2 or 0x4 is among them, since the item feeds no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;

/**
 * Binds the "show more" footer row: a click on the more button calls the view model's
 * onMoreClick with the button's context.
 */
public class RecentHistoryItemBinding4Impl extends RecentHistoryItemBinding4 {

    /**
     * This row has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The root is slot 0, so the two named views fill slots 1 and 2.
        viewIdMap.put(R.id.recent_more_button, 1);
        viewIdMap.put(R.id.recent_more_divider, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public RecentHistoryItemBinding4Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, button and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private RecentHistoryItemBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        // The root LinearLayout is kept here because the base binding exposes only the button and
        // divider.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag left on the root after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone; the next pass still rebinds the
                // listener because 0x4 lies inside the 0x6 mask.
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for every id, so the item and view model can be set only through setItem and
     * setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setItem(@Nullable RecentHistoryItemViewObject item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 alone misses the 0x6 mask, so a new item schedules a pass that changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RecentHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during the pass
            // marks a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // For example, after only setViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
        // listener is rebuilt; after only setItem they are 0x1, and 0x1 & 0x6 = 0, so nothing
        // changes.
        if ((dirtyFlags & 0x6L) != 0) {
            // Captured in a local so the listener keeps the view model present at bind time, even
            // if mViewModel is replaced before the next pass.
            final RecentHistoryViewModel viewModel = mViewModel;
            // A null view model removes the listener; otherwise a click calls onMoreClick with the
            // clicked view's context.
            this.moreButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onMoreClick(v.getContext()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
