/*
 * Binds web view price details from one data object to a price info layout. It binds the base
 * price, a maximum discount, and coupon and cashless rows with their own messages, rates, prices
 * and visibility. setPriceInfo stores the object, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings checks the combined mask 0x3, so either bit rewrites
 * every bound view from the current object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.jsonentity.WebviewPriceInfoData;

import app.binding.adapter.BindingAdapters;

/**
 * Implements the price info binding. Every bound view is a field inherited from that superclass.
 */
public class WebviewPriceInfoBinding extends PriceInfoBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Fifteen views carry ids but no binding tags. They get slots 13 to 27 so mapBindings can
        // still hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shipping_text, 13);
        sViewsWithIds.put(R.id.cartLayout, 14);
        sViewsWithIds.put(R.id.point_label, 15);
        sViewsWithIds.put(R.id.couponDownloadBtn, 16);
        sViewsWithIds.put(R.id.tooltipText, 17);
        sViewsWithIds.put(R.id.vatLayout, 18);
        sViewsWithIds.put(R.id.vat_label, 19);
        sViewsWithIds.put(R.id.price_vat_text, 20);
        sViewsWithIds.put(R.id.couponDownloadBtnDetailPage, 21);
        sViewsWithIds.put(R.id.cartLayoutDetailPage, 22);
        sViewsWithIds.put(R.id.downloadCouponPopupLayout, 23);
        sViewsWithIds.put(R.id.downloadCouponPopupText, 24);
        sViewsWithIds.put(R.id.scrollView, 25);
        sViewsWithIds.put(R.id.cashless_label, 26);
        sViewsWithIds.put(R.id.oil_head_icon, 27);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WebviewPriceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: 0 is the root, 1 to 12 are tagged views, and 13 to 27 are the id-only views
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private WebviewPriceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor order, not slot order. Each cast must
        // match the view type at that slot index.
        super(bindingComponent, root, 0
                , (TextView) bindings[24]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[23]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[22]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[16]
                , (TextView) bindings[21]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[20]
                , (RelativeLayout) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (ScrollView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[27]
                , (RelativeLayout) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[12]
        );
        // The tags that located the bound views are cleared once the views are held in fields. The
        // id-only views had no tag to clear.
        this.cashlessDiscountRate.setTag(null);
        this.cashlessDiscountRateLayout.setTag(null);
        this.cashlessDiscountRateValue.setTag(null);
        this.cashlessLabel.setTag(null);
        this.cashlessPriceLayout.setTag(null);
        this.couponDisountRate.setTag(null);
        this.couponPrice.setTag(null);
        this.couponPriceLayout.setTag(null);
        this.couponSavePrice.setTag(null);
        this.couponPriceValue.setTag(null);
        // The root layout is kept locally, because the superclass has no field for it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointText.setTag(null);
        this.text.setTag(null);
        // The first full bind is scheduled here, so the views are filled even before any price
        // info arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind everything", and it falls inside the 0x3 mask.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 139 is the generated id for the price info variable. Other ids return false.
        if (139 == variableId) {
            setPriceInfo((WebviewPriceInfoData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPriceInfo(@Nullable WebviewPriceInfoData PriceInfo) {
        this.priceInfo = PriceInfo;
        synchronized (this) {
            // Bit 0x1 marks the data as changed. Replacing the object, even with null, triggers a
            // full rewrite of the bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        // Observers are notified first, and the rebind is then queued.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setPriceInfo call during binding
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written to the views when priceInfo is null: every text becomes null,
        // and both visibility flags are false.
        java.lang.String priceInfoJavaLangStringMaxDiscountPrice = null;
        boolean priceInfoCashlessVisible = false;
        java.lang.String priceInfoCouponMessage = null;
        java.lang.String priceInfoCashlessMessage = null;
        boolean priceInfoCouponVisible = false;
        java.lang.String priceInfoPrice = null;
        java.lang.String priceInfoCouponRate = null;
        WebviewPriceInfoData priceInfo = this.priceInfo;
        java.lang.String priceInfoCouponPrice = null;
        java.lang.String priceInfoCashlessPrice = null;
        java.lang.String priceInfoCashlessRate = null;
        int priceInfoCashlessVisibleViewGONEViewVISIBLE = 0;
        int priceInfoCouponVisibleViewGONEViewVISIBLE = 0;

        // Mask 0x3 covers both bits. For example, flags 0x1 after setPriceInfo, or 0x2 after
        // invalidateAll, both enter this block.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null object, the reads are skipped and the false flags go to toVisibility
            // unchanged.
            if (priceInfo != null) {
                // read priceInfo.isCouponVisible()
                priceInfoCouponVisible = priceInfo.isCouponVisible();
                // read priceInfo.getMaxDiscountPrice()
                priceInfoJavaLangStringMaxDiscountPrice = priceInfo.getMaxDiscountPrice();
                // read priceInfo.isCashlessVisible()
                priceInfoCashlessVisible = priceInfo.isCashlessVisible();
                // read priceInfo.getCashlessMessage()
                priceInfoCashlessMessage = priceInfo.getCashlessMessage();
                // read priceInfo.getCouponMessage()
                priceInfoCouponMessage = priceInfo.getCouponMessage();
                // read priceInfo.getPrice()
                priceInfoPrice = priceInfo.getPrice();
                // read priceInfo.getCouponRate()
                priceInfoCouponRate = priceInfo.getCouponRate();
                // read priceInfo.getCouponPrice()
                priceInfoCouponPrice = priceInfo.getCouponPrice();
                // read priceInfo.getCashlessPrice()
                priceInfoCashlessPrice = priceInfo.getCashlessPrice();
                // read priceInfo.getCashlessRate()
                priceInfoCashlessRate = priceInfo.getCashlessRate();
            }


            // read BindingAdapters.toVisibility(priceInfoCashlessVisible)
            priceInfoCashlessVisibleViewGONEViewVISIBLE = BindingAdapters.toVisibility(priceInfoCashlessVisible);
            // read BindingAdapters.toVisibility(priceInfoCouponVisible)
            priceInfoCouponVisibleViewGONEViewVISIBLE = BindingAdapters.toVisibility(priceInfoCouponVisible);
        }
        // The coupon and cashless visibility values are each applied to two views, so both views
        // in a row show or hide together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cashlessDiscountRate.setVisibility(priceInfoCashlessVisibleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.cashlessDiscountRateLayout, priceInfoCashlessMessage);
            this.cashlessDiscountRateValue.setVisibility(priceInfoCashlessVisibleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.cashlessLabel, priceInfoCashlessRate);
            TextViewBindingAdapter.setText(this.cashlessPriceLayout, priceInfoCashlessPrice);
            this.couponDisountRate.setVisibility(priceInfoCouponVisibleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.couponPrice, priceInfoCouponMessage);
            this.couponPriceLayout.setVisibility(priceInfoCouponVisibleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.couponSavePrice, priceInfoCouponRate);
            TextViewBindingAdapter.setText(this.couponPriceValue, priceInfoCouponPrice);
            TextViewBindingAdapter.setText(this.pointText, priceInfoPrice);
            TextViewBindingAdapter.setText(this.text, priceInfoJavaLangStringMaxDiscountPrice);
        }
    }
}
