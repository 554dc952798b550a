/*
 * Shows one sort option's title in a row. setMoveSortData stores the data, marks the one dirty bit
 * and requests a rebind, and the later bind pass writes the title into sortText. The root, divider
 * and text come from three mapped slots. The id table fixes the text at slot 1 and the divider at
 * slot 2, and the constructor's casts must match that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.move.domain.models.MoveSortData;

/**
 * A row of the move sort popup (binding_view_holder, MoveCommonSortPopupFragment's SortViewHolder): the row, its
 * divider and the sort's name, which shows moveSortData's title.
 */
public class MoveSortBindingImpl extends MoveSortBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sort_text, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    private long mDirtyFlags = -1L;

    public MoveSortBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 for the root, then the two ids of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MoveSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[2], (TextView) bindings[1]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMoveSortData(@Nullable MoveSortData moveSortData) {
        this.mMoveSortData = moveSortData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        // No variable id is taken, so the data reaches this binding only through setMoveSortData.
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
        // The field is read after the flags are cleared. A null value sets null text, which leaves
        // the label empty; for example, a row bound before any data shows no title.
        MoveSortData data = mMoveSortData;
        sortText.setText(data == null ? null : data.getTitle());
    }
}
