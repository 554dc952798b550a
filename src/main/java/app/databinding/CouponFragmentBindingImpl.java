/*
 * Captures the coupon popup's views: the root, which is also the layoutCouponParent field, plus
 * the list and loading view found by id. setHelper only stores the helper, and executeBindings
 * writes to no view, so setting the helper does not change the layout by itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;
import net.sytador.common.shopping.move.common.MoveCouponFragment;

/**
 * Binds move_common_coupon_fragment: slot 0 the root (layoutCouponParent), slots 1 and 2 the list
 * and the loading view (found by their ids). The helper variable is only held.
 */
public class CouponFragmentBindingImpl extends CouponFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
    }

    private long mDirtyFlags = -1L;

    public CouponFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, recyclerView at 1 and loading_view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CouponFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the loading view before the list, so slot 2 is passed ahead of slot
        // 1 here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[2], (RecyclerView) bindings[1]);
        // This is the same view as the root; its binding tag is cleared before setRootTag puts the
        // binding on it.
        this.layoutCouponParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHelper(@Nullable MoveCouponFragment.ItemSelectedHelper helper) {
        // Sets no dirty bit and requests no rebind; the value is only returned by getHelper.
        this.mHelper = helper;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the helper can be set only through setHelper.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
}
