/*
 * Shows the title of one purchase history entry in a text view. setPurchaseItem stores the entry,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings reads the
 * title when either bit is set and writes it to titleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.newweb.purchaseHistories.PurchaseHistory;

public class PurchaseHistoryItemBinding extends PurchaseHistoryBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Only slot 2 is found by view id. Slot 0 is the root and slot 1 the title text, which
        // gives the array size of 3.
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(2131364613, 2);
    }
    
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    
    public PurchaseHistoryItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, PurchaseHistoryItemBinding.sIncludes, PurchaseHistoryItemBinding.sViewsWithIds));
    }
    
    private PurchaseHistoryItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (AppCompatTextView)array[1], (View)array[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)array[0];
        this.mboundView0.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PurchaseHistory purchaseItem = this.purchaseItem;
        String title = null;
        // A null entry leaves the title null. Example: setPurchaseItem(null) gives flags 0x1, 0x1
        // & 0x3 is nonzero, and setText receives null.
        if ((mDirtyFlags & 0x3L) != 0L && purchaseItem != null) {
            title = purchaseItem.getTitle();
        }
        if ((mDirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // Only id 94 is accepted, and other ids return false without storing anything.
        if (94 == n) {
            this.setPurchaseItem((PurchaseHistory)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public void setPurchaseItem(final PurchaseHistory purchaseItem) {
        // The field is written before the dirty bit, so the rebind that follows reads the new
        // entry. notifyPropertyChanged(94) reports it under the same id that setVariable uses.
        this.purchaseItem = purchaseItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }
}
