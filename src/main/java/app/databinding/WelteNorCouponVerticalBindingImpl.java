/*
 * Concrete binding for the coupon block. The constructor has mapBindings collect the root and
 * seven views by id, then passes the seven to FourFrameBinding's constructor in its parameter
 * order and tags the root with this binding. Passes clear the dirty flag and set nothing, so the
 * views keep whatever other code writes to them.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

/**
 * The coupon label block of a WelteNor goods cell (layout weltenor_coupon_layout_vertical): its
 * views only, no variables; AppUtils.bindCouponLabels fills them.
 */
public class WelteNorCouponVerticalBindingImpl extends WelteNorCouponVerticalBinding {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers follow FourFrameBinding's constructor order, container first and secondText
        // last, so the casts below read slots 1 to 7 in sequence.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.first_frame, 2);
        sViewsWithIds.put(R.id.second_frame, 3);
        sViewsWithIds.put(R.id.firstText, 4);
        sViewsWithIds.put(R.id.third_frame, 5);
        sViewsWithIds.put(R.id.fourth_frame, 6);
        sViewsWithIds.put(R.id.secondText, 7);
    }

    private long mDirtyFlags = -1L;

    public WelteNorCouponVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WelteNorCouponVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.FrameLayout) bindings[2],
                (android.widget.FrameLayout) bindings[3], (android.widget.TextView) bindings[4], (android.widget.FrameLayout) bindings[5],
                (android.widget.FrameLayout) bindings[6], (android.widget.TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues a pass even though it binds nothing; until that pass runs, hasPendingBindings
        // reports true.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
