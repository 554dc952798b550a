/*
 * Concrete binding for a layout with a loop view pager and a circle indicator, which are handed to
 * IndicatorPagerBinding. No variables are bound here. The constructor maps the views, marks the
 * binding dirty and requests a rebind, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.CircleIndicator;
import net.sytador.common.views.LoopViewPager;

public class CircleBannerBinding extends IndicatorPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array; slot 0 is not listed and holds the root
        // layout.
        viewIdMap.put(2131364252, 1);
        viewIdMap.put(2131364242, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public CircleBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a three-slot array: slot 0 is the root, slot 1 the
        // pager and slot 2 the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CircleBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleIndicator) bindings[2]
                , (LoopViewPager) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag once it has been mapped, and setRootTag then links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field starts with every bit set, and this narrows it to the single flag 0x1.
            // hasPendingBindings reports true until executeBindings clears it.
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
            // The flags are reset under the same lock that invalidateAll uses, and no view is
            // updated.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
