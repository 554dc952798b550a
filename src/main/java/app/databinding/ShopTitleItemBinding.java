/*
 * Shows the title of a shop model in a text view and passes a RecyclerView to the base class.
 * setShopModel stores the model, sets bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings writes the model's title to the text view whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.sellershop.ShopModelViewObject;

public class ShopTitleItemBinding extends ShopBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(2131363857, 2);
    }
    
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    
    public ShopTitleItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, ShopTitleItemBinding.sIncludes, ShopTitleItemBinding.sViewsWithIds));
    }
    
    private ShopTitleItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RecyclerView)array[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)array[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)array[1];
        this.mboundView1.setTag((Object)null);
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
        final ShopModelViewObject mShopModel = this.mShopModel;
        String title = null;
        // Example: after invalidateAll with no model set, the flags are 0x2, 0x2 & 0x3 is nonzero,
        // the model is null, and the text view gets a null title.
        if ((mDirtyFlags & 0x3L) != 0L && mShopModel != null) {
            title = mShopModel.getTitle();
        }
        if ((mDirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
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
        // Id 94 is the only variable, and any other id returns false.
        if (94 == n) {
            this.setShopModel((ShopModelViewObject)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public void setShopModel(final ShopModelViewObject mShopModel) {
        // The model is stored before the bit is marked, so the rebind reads this model.
        // executeBindings clears the bit, so repeated sets before a rebind cause one title update.
        this.mShopModel = mShopModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }
}
