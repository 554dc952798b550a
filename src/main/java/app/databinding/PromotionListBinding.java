/*
 * Binds a list layout with a title banner, a title container, two recycler views, a product holder
 * and other views, all located by id, and has no data variables. Its one dirty bit marks a pending
 * rebind from invalidateAll, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public class PromotionListBinding extends ProductCardBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts all set; the constructor's invalidateAll sets it to 1, and executeBindings returns it
     * to 0.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        // Seven ids fill slots 1 to 7 and the root takes slot 0, hence the count of 8.
        sViewsWithIds.put(R.id.title_banner_layout, 1);
        sViewsWithIds.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.deco, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.product_holder, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.year, 7);
    }

    public PromotionListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports the bit set by invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Every id is reported as handled although nothing is stored.
        return true;
    }

    private PromotionListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not numeric order; slots 3 and 4
        // are both cast to RecyclerView.
        super(dataBindingComponent, root, 0, (ImageView) bindings[6], (ConstraintLayout) bindings[5], (RecyclerView) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
