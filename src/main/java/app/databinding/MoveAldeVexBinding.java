/*
 * Binds a screen layout holding an included sub-layout, a category view and id-mapped views to a
 * MoveAldeVexViewModel, whose only bound use is handing it to the category view. The included
 * layout's binding is held as header. executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner all forward to it, so the two bindings refresh and report pending work
 * together. Dirty bits are 1 for a header change notification, 2 for the view model and 4 for
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.sytador.common.shopping.move.aldevex.MoveAldeVexCategoryView;
import net.sytador.common.shopping.move.aldevex.viewmodel.MoveAldeVexViewModel;

import app.R;

public class MoveAldeVexBinding extends AldeVexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all set; the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // The 6-slot array holds the root at slot 0 and the included layout's binding at slot 2,
        // declared as included in the view at index 0; ids fill slots 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_move_no_result"}, new int[]{2}, new int[]{R.layout.layout_move_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.swipe_layout, 5);
    }

    public MoveAldeVexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private boolean onNoResultChanged(ItemInfoBinding2 noResult, int fieldId) {
        boolean changed;
        // Only field id 0 sets bit 1. That bit is outside mask 6, so it schedules a rebind pass
        // without re-setting the category view's model.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    public void setViewModel(@Nullable MoveAldeVexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MoveAldeVexViewModel viewModel = this.mViewModel;

        // Mask 6 is bits 2 and 4, so the category view gets the model on a new view model or on a
        // full invalidation.
        if ((dirtyFlags & 6L) != 0L) {
            this.categoryView.setViewModel(viewModel);
        }

        // Runs on every pass, so pending work in the header is flushed in the same pass as this
        // binding's own.
        ViewDataBinding.executeBindingsOn(this.header);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header counts as pending here, even when this binding's own bits are
        // clear.
        if (this.header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        // Invalidating the header too makes a full rebind cover the included layout.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onNoResultChanged((ItemInfoBinding2) value, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so its lifecycle-aware bindings follow this screen's
        // lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        if (173 == variableId) {
            this.setViewModel((MoveAldeVexViewModel)value);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private MoveAldeVexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (ItemInfoBinding2)bindings[2], (ImageView)bindings[5], (MoveAldeVexCategoryView)bindings[1], (RecyclerView)bindings[4], (SwipeRefreshLayout)bindings[3]);
        // Registers header as a binding contained in this one, tying its rebinds to this parent.
        this.setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.categoryView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
