/*
 * Loads a WishGoods item's image into overlayImage through BindingAdapters.loadWishGoodsImage.
 * setWishGoods stores the item, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings runs the load when either bit is set, passing null if no item was given.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.R;
import net.sytador.common.domain.models.wish.WishGoods;

public class WishGoodsImageBinding extends WishGoodsBinding2 {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        
        // The thumbnail view is found by id and placed in slot 2.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.wishGoodsThumbnailImage, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WishGoodsImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private WishGoodsImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );

        // Clears the binding tag that mapBindings read to find this view.
        overlayImage.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWishGoods(@Nullable WishGoods wishGoods) {
        this.wishGoods = wishGoods;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 94 is the id setVariable routes here.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter called during loading marks
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WishGoods wishGoods = this.wishGoods;

        // The image is reloaded only on a new item or a full refresh.
        if ((dirtyFlags & 0x3) != 0) {
            BindingAdapters.loadWishGoodsImage(overlayImage, wishGoods);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 94 is accepted; other ids return false, and a value that is not a WishGoods
        // fails the cast.
        if (94 == variableId) {
            setWishGoods((WishGoods) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
