/*
 * Binds a looping banner pager layout that holds product data, a banner holder and a current page
 * number. The page-number text is shown only past page 1, and a tap on it pushes the product
 * content list into the banner holder once the page passes 4. Each setter stores its value, sets a
 * dirty bit under the object lock and requests a rebind. executeBindings later snapshots and
 * clears the bits and touches only the views whose bits are set. The click path reads the stored
 * values at tap time, not anything computed during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.weltenor.holder.MainBannerViewHolder;
import callback.GoodsClickListener;
import net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject;
import net.sytador.common.views.MainLoopViewPager;

public class MainLoopPagerBinding extends WelteNorMainBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Keys are view ids handed to mapBindings; values are the slots in the bindings array that
        // the private constructor casts from.
        viewIds = new SparseIntArray();
        viewIds.put(2131362906, 2);
        viewIds.put(2131363438, 3);
    }

    // variables
    private long dirtyFlags = -1L;
    /**
     * Listener carrying callback id 1; taps on the page-number text come back through onClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public MainLoopPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    /**
     * Bits are 0x1 product data, 0x2 banner item, 0x4 current page and 0x8 full refresh. Setting
     * only 0x8 replaces the all-ones start value, so the next pass re-attaches the listener and
     * recomputes visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setProductData((WelteNorMainDataViewObject) variable);
        } else if (49 == variableId) {
            setBannerItem((MainBannerViewHolder) variable);
        } else if (111 == variableId) {
            // A null value throws NullPointerException when it is unboxed into the int parameter.
            setCurrentPage((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is read later by onClick; executeBindings tests no mask containing 0x1, so the
     * rebind requested here updates no view.
     */
    @Override
    public void setProductData(@Nullable WelteNorMainDataViewObject ProductData) {
        this.productData = ProductData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setBannerItem(@Nullable MainBannerViewHolder BannerItem) {
        this.bannerItem = BannerItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setCurrentPage(int CurrentPage) {
        this.currentPage = CurrentPage;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter that runs during the pass leaves its bit
        // for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int currentPage = this.currentPage;
        boolean currentPageGreaterThan1 = false;
        int visibilityInt0Integer8VisibleGone = 0;

        // 0xc covers a current-page change or a full refresh. Example: currentPage 2 gives
        // VISIBLE, while 1 or 0 gives GONE, because the test is strictly greater than 1.
        if ((dirtyFlags & 0xcL) != 0) {

                    // read currentPage > 1
                    currentPageGreaterThan1 = (currentPage) > (1);
            if((dirtyFlags & 0xcL) != 0) {
                if(currentPageGreaterThan1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                    // read currentPage > 1 ? View.VISIBLE : View.GONE
                    visibilityInt0Integer8VisibleGone = ((currentPageGreaterThan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on a full refresh, which the constructor queues once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.textMainBannerPageNum.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.textMainBannerPageNum.setVisibility(visibilityInt0Integer8VisibleGone);
        }
    }

    /**
     * The callback id is ignored because only one listener exists. With currentPage 5 and both
     * objects set, the banner list is replaced by the product content list; at currentPage 4, or
     * with either object null, nothing happens.
     */
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        WelteNorMainDataViewObject productData = this.productData;
        MainBannerViewHolder bannerItem = this.bannerItem;
        int currentPage = this.currentPage;
        // currentPage > 4 && bannerItem != null && productData != null
        boolean productDataJavaLangObjectNull = false;
        // currentPage > 4
        boolean currentPageGreaterThan4 = false;



        currentPageGreaterThan4 = (currentPage) > (4);
        if (currentPageGreaterThan4) {
            productDataJavaLangObjectNull = (bannerItem) != (null);
        }
        if (productDataJavaLangObjectNull) {
            productDataJavaLangObjectNull = (productData) != (null);
        }
        if (productDataJavaLangObjectNull) {
            bannerItem.updateBannerList(productData.getContentList());
        }
    }

    /**
     * Slot order is 0 frame, 2 pager, 1 page-number text and 3 linear layout, and the 0 means no
     * observable slots. Tags are cleared and the root tagged before invalidateAll queues the first
     * full pass.
     */
    private MainLoopPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (MainLoopViewPager) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[3]);
        this.frameBanner.setTag(null);
        this.textMainBannerPageNum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GoodsClickListener(this, 1);
        invalidateAll();
    }
}
