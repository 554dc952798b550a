/*
 * Concrete binding for q_mart_grid with no variables. It maps the root and the list with id
 * recycler_list into two slots, keeps the list, and tracks only whether a rebind is pending.
 * invalidateAll sets that single bit and requests a rebind, and executeBindings clears it. So
 * hasPendingBindings is true from construction until the first binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

/**
 * Binds q_mart_grid, a WelteNor goods grid row: the root (slot 0) and its list (slot 1). It
 * declares no variables.
 */
public class QMartGridBinding extends ViewDataBinding {
    /**
     * View-id-to-slot table for mapBindings; the root, in slot 0, needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_list, 1);
    }

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * All bits are set at the start, so the binding counts as pending before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Two slots, the root and the list; there are no included layouts.
     */
    public QMartGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private QMartGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the list found by id; the root in slot 0 is used only to clear its tag.
        this.recyclerList = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Goes through DataBindingUtil, whose generic return is inferred as QMartGridBinding.
     */
    @NonNull
    public static QMartGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.q_mart_grid, root, attachToRoot);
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

    /**
     * There are no variables, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to bind; this only clears the pending bit.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
