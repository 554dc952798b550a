/*
 * Binds one goods image view and turns a tap on it into a click report on a click view model. Four
 * setters store the view model, the goods, the position and a log string, and each marks its own
 * dirty bit and requests a rebind. executeBindings acts only on the bit that invalidateAll sets,
 * so the listener is attached once and the stored values are read only when the image is tapped.
 * setVariable routes a variable id to the matching setter.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public class GoodsImageItemBinding extends GoodsImageBinding implements GoodsClickListener.ClickListener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;
    
    public GoodsImageItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The bindings array has one slot, the root image view at index 0, since no views are
        // listed by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, GoodsImageItemBinding.sIncludes, GoodsImageItemBinding.sViewsWithIds));
    }
    
    private GoodsImageItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (ShapeableImageView)array[0]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 0x10
        // set.
        this.mDirtyFlags = -1L;
        this.goodsImage.setTag((Object)null);
        this.setRootTag(view);
        // Click id 1 is routed back to onClick.
        this.clickListener = new GoodsClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public final void onClick(final int n, final View view) {
        // All four values are read when the click happens. The click is dropped unless both the
        // click view model and the goods are set. An unset position is passed as 0.
        final ClickViewModel mClickViewModel = this.mClickViewModel;
        final LorveTorData mGoods = this.mGoods;
        final Integer mPosition = this.mPosition;
        final String mLogInfo = this.mLogInfo;
        if (mClickViewModel != null && mGoods != null) {
            mClickViewModel.onClickWithLogInfo(mGoods, mGoods.getGaProductList(), ViewDataBinding.safeUnbox(mPosition), view, mLogInfo);
        }
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0x10 comes only from invalidateAll. The setter bits 0x1 to 0x8 are cleared here
        // without effect, so for example setGoods alone rebinds but changes nothing on screen.
        if ((mDirtyFlags & 0x10L) != 0L) {
            this.goodsImage.setOnClickListener(this.clickListener);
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
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Ids 20, 94, 134 and 131 each go to one setter and return true, and any other id returns
        // false so the caller knows this binding has no such variable. A value of the wrong type
        // makes the cast throw a ClassCastException.
        if (20 == n) {
            this.setClickViewModel((ClickViewModel)o);
        }
        else if (94 == n) {
            this.setGoods((LorveTorData)o);
        }
        else if (134 == n) {
            this.setPosition((Integer)o);
        }
        else {
            if (131 != n) {
                return false;
            }
            this.setLogInfo((String)o);
        }
        return true;
    }
    
    /**
     * Each setter stores the value before marking its bit, so a rebind or click that follows sees
     * the new value. notifyPropertyChanged reports the change to observers of this binding under
     * the same id that setVariable uses.
     */
    public void setClickViewModel(final ClickViewModel mClickViewModel) {
        this.mClickViewModel = mClickViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    public void setGoods(final LorveTorData mGoods) {
        this.mGoods = mGoods;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }
    
    public void setLogInfo(final String mLogInfo) {
        this.mLogInfo = mLogInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(131);
        super.requestRebind();
    }
    
    public void setPosition(final Integer mPosition) {
        this.mPosition = mPosition;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
