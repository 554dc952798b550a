/*
 * Concrete binding on FrameTextBinding2 for a layout of two FrameLayouts and four TextViews. The
 * public constructor maps the root's views into a six-slot array, reorders them for the parent
 * constructor, clears the start frame's tag, tags the root and schedules a rebind. No variable is
 * bound: setVariable reports success for any id, field changes are ignored and executeBindings
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class PriceRowBinding extends FrameTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 to 5 come from these ids, and slot 0 is cast to a FrameLayout by the
        // constructor.
        viewIdMap.put(R.id.row_price_container, 1);
        viewIdMap.put(R.id.row_price_category, 2);
        viewIdMap.put(R.id.row_price_currency, 3);
        viewIdMap.put(R.id.row_price_top, 4);
        viewIdMap.put(R.id.row_price_bottom, 5);
    }

    /**
     * -1 marks every bit dirty before the first pass.
     */
    private long mDirtyFlags = -1;

    public PriceRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private PriceRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,Object[] bindings) {
        // The slots reach the parent in the order 0, 2, 3, 4, 5, 1, so the frame mapped from
        // row_price_container arrives as the last argument.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[1]
        );
        this.frameStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough since nothing else is tracked, and the next
                // executeBindings clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use, so
            // a concurrent write is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
