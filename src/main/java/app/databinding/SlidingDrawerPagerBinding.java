/*
 * Wires a sliding drawer layout into base class fields: a dimmed area, the option buttons and
 * their dim overlay, the btt view and a swipe view pager, under a size-checking root. No data
 * variables are bound. setVariable accepts any id, and executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.SwipeViewPager;
import net.sytador.common.views.option.SizeCheckRelativeLayout;
import net.sytador.common.views.option.SlidingDrawer;

public class SlidingDrawerPagerBinding extends SlidingDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // Five ids fill slots 1 to 5; slot 0 is the root, for the six entries passed to
        // mapBindings.
        viewIndexById.put(R.id.dimmed_area, 1);
        viewIndexById.put(R.id.ll_option_btns, 2);
        viewIndexById.put(R.id.v_option_btns_dim, 3);
        viewIndexById.put(R.id.btt, 4);
        viewIndexById.put(R.id.viewpager_slidingDrawerWidget, 5);
    }

    private long dirtyFlags = -1L;

    public SlidingDrawerPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexById));
    }

    private SlidingDrawerPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by the base constructor's parameter order: slot 4 (btt) comes first as
        // a View, and slot 0, the root, goes in as the SizeCheckRelativeLayout.
        super(bindingComponent, root, 0
            , ((View) bindings[4])
            , ((SlidingDrawer) bindings[1])
            , ((SwipeViewPager) bindings[5])
            , ((View) bindings[3])
            , ((SizeCheckRelativeLayout) bindings[0])
            , ((LinearLayout) bindings[2])
        );
        // Clears the binding tag on sizeContainer, a base class field set by the constructor
        // above, before setRootTag attaches this binding to the root.
        sizeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // hasPendingBindings reports true until the scheduled executeBindings resets this to 0.
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return true; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
