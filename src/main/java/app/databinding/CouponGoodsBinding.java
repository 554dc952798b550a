/*
 * Binds a product-list row whose header slot holds an included coupon layout, and otherwise only
 * passes binding work to that nested binding. The constructor maps the inflated views into a
 * 16-slot array, hands them to ProductListBinding, links the nested header binding as contained,
 * then marks everything dirty. Invalidation, pending-work checks, the lifecycle owner and
 * execution all reach headerItem, so the header is rebound whenever this binding runs. Its own
 * dirty bits only record that a pass is needed and drive no view updates here.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class CouponGoodsBinding extends ProductListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;

    static {
        // Sixteen slots: 0 is the root, 1 the header container, 2 the included binding, and 3
        // through 15 the views looked up by id.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The view in slot 1 includes one layout, and that layout's binding is placed in slot 2,
        // which is how headerItem gets filled.
        includedLayouts.setIncludes(1
            , new String[] {"coupon_layout_horizontal"}
            , new int[] {2}
            , new int[] {2131558486});
        // Each entry maps a view id to its slot, so mapBindings can place views that carry an id
        // but no binding tag.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(2131364471, 3);
        viewIds.put(2131364633, 4);
        viewIds.put(2131364470, 5);
        viewIds.put(2131363095, 6);
        viewIds.put(2131364516, 7);
        viewIds.put(2131363098, 8);
        viewIds.put(2131364474, 9);
        viewIds.put(2131364473, 10);
        viewIds.put(2131364472, 11);
        viewIds.put(2131363870, 12);
        viewIds.put(2131363194, 13);
        viewIds.put(2131364457, 14);
        viewIds.put(2131363096, 15);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 is set when the header binding reports a change and 0x2 by invalidateAll. All bits
     * stay set until the constructor's invalidateAll narrows this to 0x2.
     */
    private long dirtyFlags = -1L;

    public CouponGoodsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }

    private CouponGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class this binding tracks one local field, the one onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[1]
                , (FrameSectionBinding) bindings[2]
                , (net.sytador.common.views.BorderImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[4]
        );
        this.headerLayout.setTag(null);
        // Links headerItem to this binding as its container, so the header's rebind requests are
        // routed through this binding.
        setContainedBinding(this.headerItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, leaving only the invalidate bit; the header is
            // invalidated separately just below.
            dirtyFlags = 0x2L;
        }
        headerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the nested header also counts, so callers that flush pending bindings
        // reach it through this binding.
        if (headerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the header binding; any other id returns false.
                return onCouponChanged((FrameSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCouponChanged(FrameSectionBinding Coupon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only field id 0 from the header marks this binding dirty; any other id is
                    // ignored and returns false.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before delegating, because every update here comes from the
            // header's own bindings, which executeBindingsOn runs.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(headerItem);
    }
}
