/*
 * Binds a banner layout that declares no variables. The root is scanned once into five slots, and
 * the four id-tagged views are handed to the parent's fields. The rebind cycle only clears a
 * single dirty bit, and the constructor ends with invalidateAll, so one empty pass is always
 * scheduled.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BannerIndicatorBinding extends BannerPagerBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a layout view id to a slot in the array that mapBindings fills. Slot 0
        // is kept for the root view, so these ids use slots 1 to 4.
        sViewsWithIds.put(2131361941, 1);
        sViewsWithIds.put(2131361938, 2);
        sViewsWithIds.put(2131361940, 3);
        sViewsWithIds.put(2131361939, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BannerIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BannerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent constructor's parameter order, not slot order. Zero observed
        // fields are declared because nothing is watched.
        super(bindingComponent, root, 0
                , (net.sytador.common.views.CircleIndicator) bindings[2]
                , (net.sytador.common.views.CircleIndicator) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (net.sytador.common.views.LoopViewPager) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the plain tag removes the layout marker that mapping used to find the root.
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
