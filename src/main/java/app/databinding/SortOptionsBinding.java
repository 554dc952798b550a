/*
 * Exposes the views of a sort option card without binding any data to them. The card holds a
 * bordered preview, name, arrow, detail and sold-count texts, two guidelines and a left view. The
 * constructor maps nine slots and passes them to the parent type in its parameter order, not in
 * slot order. executeBindings only clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.BorderImageView;

public class SortOptionsBinding extends BorderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their slot in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.preview_border_view, 1);
        sViewsWithIds.put(R.id.sort_name_tv, 2);
        sViewsWithIds.put(R.id.sort_arrow_icon, 3);
        sViewsWithIds.put(R.id.sort_detail_tv, 4);
        sViewsWithIds.put(R.id.guideline_vertical, 5);
        sViewsWithIds.put(R.id.sold_count_tv, 6);
        sViewsWithIds.put(R.id.guideline_horizontal, 7);
        sViewsWithIds.put(R.id.left_vw, 8);
    }

    // Pending rebind flags; all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SortOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: 0 is the root layout, and 1 to 8 come from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SortOptionsBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slot order and argument order differ; for example, slot 5, the vertical guideline, is
        // the first view argument. A new view therefore has to be added to the id map and to this
        // argument list in matching positions.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (View) bindings[7]
                , (BorderImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
        );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit that keeps hasPendingBindings true until the first pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing under the lock keeps the flag in step with
        // hasPendingBindings, which reads it under the same lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
