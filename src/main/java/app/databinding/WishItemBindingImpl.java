/*
 * Concrete binding for the two-item wish row. mapBindings inflates an interest_item binding inside
 * each container, and setContainedBinding ties both to this binding. Invalidation, pending checks,
 * the lifecycle owner and each pass are forwarded to the left and right items, so callers drive
 * both items through this one binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * The binding of wish_item (the home's interest strip, InterestItemViewHolder): two interest items side by
 * side, each an included interest_item (InterestItemBinding2) in its container; its own variables bind no
 * view, so a pass only runs the two items' bindings.
 */
public class WishItemBindingImpl extends WishItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // slots: 0 the root, 1 and 2 the containers, 3 and 4 the included items
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Container slot 1 holds an interest_item whose binding lands in slot 3; container slot 2
        // holds the one in slot 4.
        sIncludes.setIncludes(1, new String[]{"interest_item"}, new int[]{3}, new int[]{R.layout.interest_item});
        sIncludes.setIncludes(2, new String[]{"interest_item"}, new int[]{4}, new int[]{R.layout.interest_item});
    }

    private long mDirtyFlags = -1L;

    public WishItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private WishItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (InterestItemBinding) bindings[3], (LinearLayout) bindings[1],
                (InterestItemBinding) bindings[4], (LinearLayout) bindings[2]);
        // Makes the included binding hand its rebind requests to this binding, so a change inside
        // an item is applied during this binding's pass.
        setContainedBinding(this.leftWishView);
        this.leftWishViewLayout.setTag(null);
        setContainedBinding(this.rightWishView);
        this.rightWishViewLayout.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWished(boolean wished) {
        // Stores the flag without marking dirty or requesting a pass; executeBindings reads
        // neither this field nor mPriceText.
        this.mWished = wished;
    }

    @Override
    public void setPriceText(@Nullable String priceText) {
        this.mPriceText = priceText;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The items are invalidated too, so the requested pass redraws them even when their own
        // state has not changed.
        this.leftWishView.invalidateAll();
        this.rightWishView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending if this binding or either included item still has work to do.
        return this.leftWishView.hasPendingBindings() || this.rightWishView.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both items get the same owner, so anything their layouts observe follows this row's
        // lifecycle owner.
        this.leftWishView.setLifecycleOwner(lifecycleOwner);
        this.rightWishView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs each item's pending bindings now, inside this pass, left before right.
        ViewDataBinding.executeBindingsOn(this.leftWishView);
        ViewDataBinding.executeBindingsOn(this.rightWishView);
    }
}
