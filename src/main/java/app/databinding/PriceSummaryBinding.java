/*
 * Binds a summary layout of a root LinearLayout, a RelativeLayout, an ImageView, two TextViews and
 * two more LinearLayouts to its base class fields, with no variables and no data to apply. The
 * static table places views in the bindings array by id, and the private constructor passes those
 * slots to the base in the order it expects. The dirty flag only records that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PriceSummaryBinding extends ImageRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(2131362720, 1);
        PriceSummaryBinding.sViewsWithIds.put(2131362721, 2);
        PriceSummaryBinding.sViewsWithIds.put(2131362725, 3);
        PriceSummaryBinding.sViewsWithIds.put(2131362723, 4);
        PriceSummaryBinding.sViewsWithIds.put(2131362724, 5);
        PriceSummaryBinding.sViewsWithIds.put(2131362722, 6);
    }
    
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    
    public PriceSummaryBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, PriceSummaryBinding.sIncludes, PriceSummaryBinding.sViewsWithIds));
    }
    
    private PriceSummaryBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RelativeLayout)array[1], (ImageView)array[2], (LinearLayout)array[6], (TextView)array[4], (TextView)array[5], (LinearLayout)array[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)array[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and hasPendingBindings stays true until executeBindings
            // clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
}
