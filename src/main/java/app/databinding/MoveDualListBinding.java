/*
 * Wraps the inflated best seller category layout. The constructor has ViewDataBinding.mapBindings
 * find the root and three views by id, stores the views in public fields and schedules one pass.
 * With no variables, each pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Binds model_best_seller_category (no variables): the large category list, the pager of medium
 * category pages and its page label, found by id.
 */
public class MoveDualListBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // three views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstList, 1);
        sViewsWithIds.put(R.id.rvMediumCategory, 2);
        sViewsWithIds.put(R.id.tvIndicator, 3);
    }

    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView rvMediumCategory;
    @NonNull
    public final TextView tvIndicator;

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public MoveDualListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the root plus the three mapped views; null means no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MoveDualListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstList = (RecyclerView) bindings[1];
        this.rvMediumCategory = (RecyclerView) bindings[2];
        this.tvIndicator = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MoveDualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.model_best_seller_category, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because only a full invalidation can make this binding dirty; any
            // nonzero value makes hasPendingBindings report true until executeBindings runs.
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
