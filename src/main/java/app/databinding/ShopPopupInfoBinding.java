/*
 * Fills a seller shop popup from a ShopPopupInfoViewObject: seller period, phone and email, plus a
 * support phone and a contact link, each shown only when its text is non-empty. setPopupInfo marks
 * bit 1 and invalidateAll bit 4. executeBindings recomputes texts and visibility when either is
 * set (mask 5); only on bit 4 does it attach the four click listeners and the fixed contact text.
 * Each listener carries a source id from 1 to 4, and onClick uses it to pick which value goes to
 * the ItemSelectedHelper, read at click time.
 */
package app.databinding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.GoodsClickListener;
import net.sytador.common.move.domain.models.sellershop.ShopPopupInfoViewObject;
import net.sytador.common.shopping.move.sellershop.MoveSellerShopDetailInfoFragment;
import app.binding.adapter.BindingAdapters;
import app.util2.AppUtils;

/**
 * Shop popup info binding; clicks on the contact texts are forwarded to the ItemSelectedHelper.
 */
public class ShopPopupInfoBinding extends ShopInfoBindingBase implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only customToast is found by id, at slot 8; the seven text views in slots 1 to 7 come from
     * their binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.customToast, 8);
    }

    private final LinearLayout rootLayout;
    private final TextView shopHeaderText;
    private final TextView sellerPeriodText;
    private final TextView sellerPhoneText;
    private final TextView sellerEmailText;
    private final TextView supportGroup;
    private final TextView supportPhoneText;
    private final TextView supportContactText;
    /**
     * Bit 1 means new popup info, bit 2 a new helper and bit 4 a full invalidation.
     * executeBindings tests mask 5 (bits 1 and 4) for content and bit 4 alone for listeners.
     */
    private long dirtyFlags = -1l;
    private final View.OnClickListener supportContactClickListener;
    private final View.OnClickListener sellerEmailClickListener;
    private final View.OnClickListener supportPhoneClickListener;
    private final View.OnClickListener sellerPhoneClickListener;

    public ShopPopupInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexById));
    }

    private ShopPopupInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((ComposeView) bindings[8]));
        rootLayout = ((LinearLayout) bindings[0]);
        // Each setTag(null) below clears the binding tag mapBindings read from that view.
        rootLayout.setTag(null);
        shopHeaderText = ((TextView) bindings[1]);
        shopHeaderText.setTag(null);
        sellerPeriodText = ((TextView) bindings[2]);
        sellerPeriodText.setTag(null);
        sellerPhoneText = ((TextView) bindings[3]);
        sellerPhoneText.setTag(null);
        sellerEmailText = ((TextView) bindings[4]);
        sellerEmailText.setTag(null);
        supportGroup = ((TextView) bindings[5]);
        supportGroup.setTag(null);
        supportPhoneText = ((TextView) bindings[6]);
        supportPhoneText.setTag(null);
        supportContactText = ((TextView) bindings[7]);
        supportContactText.setTag(null);
        setRootTag(root);
        // The ids given here match the cases in onClick: 1 seller phone, 2 seller email, 3 support
        // phone, 4 support contact. The listeners are created before invalidateAll, so they exist
        // when the first pass attaches them.
        supportContactClickListener = new GoodsClickListener(this, 4);
        sellerEmailClickListener = new GoodsClickListener(this, 2);
        supportPhoneClickListener = new GoodsClickListener(this, 3);
        sellerPhoneClickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setPopupInfo(@Nullable ShopPopupInfoViewObject popupInfo) {
        // Sets bit 1 under the lock, notifies observers with id 94 (the id setVariable routes
        // here) and schedules a rebind.
        this.popupInfo = popupInfo;
        synchronized (this) { this.dirtyFlags |= 1L; }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0l) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 4 is the full-invalidation bit, so the next pass runs both the content branch (mask 5)
        // and the listener branch (bit 4).
        synchronized (this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 94 routes to the popup info and 47 to the helper; any other id returns false, and a
        // value of the wrong type throws ClassCastException at its cast.
        if (94 == variableId) {
            setPopupInfo((ShopPopupInfoViewObject) variable);
        }
        else if (47 == variableId) {
            setItemSelectedHelper((MoveSellerShopDetailInfoFragment.ItemSelectedHelper) variable);
        }
        else { return false; }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one synchronized block lets a setter called during this
        // pass mark the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ShopPopupInfoViewObject popupInfo = this.popupInfo;
        String sellerPeriod = null;
        Spanned sellerPhoneHtml = null;
        Spanned sellerEmailHtml = null;
        Spanned supportPhoneHtml = null;
        boolean hasSellerPeriod = false;
        boolean hasSellerPhone = false;
        boolean hasSellerEmail = false;
        boolean hasSupportPhone = false;
        boolean hasSupportContactUrl = false;

        if (((dirtyFlags & 5) == 0)) { }
        else {
            String sellerPhoneNumber = null;
            String sellerEmail = null;
            String supportPhoneNumber = null;
            String supportContactUrl = null;
            // With null popup info every string stays null, so each has-flag is false and every
            // row is hidden; underlineHtml still receives the null strings.
            if (popupInfo != null) {
                sellerPeriod = popupInfo.getSellerPeriod();
                sellerPhoneNumber = popupInfo.getSellerPhoneNumber();
                sellerEmail = popupInfo.getSellerEmail();
                supportPhoneNumber = popupInfo.getQoo10PhoneNumber();
                supportContactUrl = popupInfo.getQoo10ContactUrl();
            }

            // TextUtils.isEmpty treats null and "" alike, so a blank value hides its row just as a
            // missing one does.
            hasSellerPeriod = !TextUtils.isEmpty(sellerPeriod);
            sellerPhoneHtml = AppUtils.underlineHtml(sellerPhoneNumber);
            hasSellerPhone = !TextUtils.isEmpty(sellerPhoneNumber);
            sellerEmailHtml = AppUtils.underlineHtml(sellerEmail);
            hasSellerEmail = !TextUtils.isEmpty(sellerEmail);
            hasSupportPhone = !TextUtils.isEmpty(supportPhoneNumber);
            supportPhoneHtml = AppUtils.underlineHtml(supportPhoneNumber);
            hasSupportContactUrl = !TextUtils.isEmpty(supportContactUrl);

            if (hasSellerPeriod) { dirtyFlags |= 256; }
            else { dirtyFlags |= 128; }

            if (hasSupportPhone) { dirtyFlags |= 16; }
            else { dirtyFlags |= 8; }
        }

        boolean supportGroupVisible = false;
        boolean sellerPeriodOrPhoneVisible = false;
        if (((dirtyFlags & 5) == 0)) { }
        else {
            // Example: an empty support phone and a non-empty contact URL give false and true, so
            // the support group stays visible and only the contact line shows.
            supportGroupVisible = hasSupportPhone || hasSupportContactUrl;
            sellerPeriodOrPhoneVisible = hasSellerPeriod || hasSellerPhone;

            if (sellerPeriodOrPhoneVisible) { dirtyFlags |= 64; }
            else { dirtyFlags |= 32; }
        }

        // the header is shown when any seller information is present
        boolean shopHeaderVisible = false;
        // Example: empty period, non-empty phone and empty email make sellerPeriodOrPhoneVisible
        // true and so show the header; all three empty hide it.
        if (((dirtyFlags & 5) == 0)) { }
        else {
            shopHeaderVisible = sellerPeriodOrPhoneVisible || hasSellerEmail;
        }

        if (((dirtyFlags & 5) == 0)) { }
        else {
            // BindingAdapters.toVisibility turns each boolean into the visibility value set on the
            // view.
            this.shopHeaderText.setVisibility(BindingAdapters.toVisibility(shopHeaderVisible));
            TextViewBindingAdapter.setText(this.sellerPeriodText, sellerPeriod);
            this.sellerPeriodText.setVisibility(BindingAdapters.toVisibility(hasSellerPeriod));
            TextViewBindingAdapter.setText(this.sellerPhoneText, sellerPhoneHtml);
            this.sellerPhoneText.setVisibility(BindingAdapters.toVisibility(hasSellerPhone));
            TextViewBindingAdapter.setText(this.sellerEmailText, sellerEmailHtml);
            this.sellerEmailText.setVisibility(BindingAdapters.toVisibility(hasSellerEmail));
            this.supportGroup.setVisibility(BindingAdapters.toVisibility(supportGroupVisible));
            TextViewBindingAdapter.setText(this.supportPhoneText, supportPhoneHtml);
            this.supportPhoneText.setVisibility(BindingAdapters.toVisibility(hasSupportPhone));
            this.supportContactText.setVisibility(BindingAdapters.toVisibility(hasSupportContactUrl));
        }

        // After setPopupInfo alone dirtyFlags is 1, and 1 & 4 is 0. So listeners and the contact
        // text are set only on the constructor's pass or after a later invalidateAll.
        if (((dirtyFlags & 4) == 0)) { }
        else {
            this.sellerPhoneText.setOnClickListener(this.sellerPhoneClickListener);
            this.sellerEmailText.setOnClickListener(this.sellerEmailClickListener);
            this.supportPhoneText.setOnClickListener(this.supportPhoneClickListener);
            this.supportContactText.setOnClickListener(this.supportContactClickListener);

            // The contact line's text comes from a fixed string resource, not from the URL, and is
            // underlined the same way as the other contact texts.
            TextViewBindingAdapter.setText(this.supportContactText, AppUtils.underlineHtml(supportContactText.getResources().getString(2131887197)));
        }
    }

    @Override
    public void setItemSelectedHelper(@Nullable MoveSellerShopDetailInfoFragment.ItemSelectedHelper itemSelectedHelper) {
        // Sets bit 2, which neither branch of executeBindings tests, so no view refresh follows;
        // onClick reads this field when a click happens.
        this.itemSelectedHelper = itemSelectedHelper;
        synchronized (this) { this.dirtyFlags |= 2L; }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the current fields at click time and does nothing when either the helper
        // or the popup info is null.
        switch (sourceId) {
            case 1: {
                final ShopPopupInfoViewObject popupInfo = this.popupInfo;
                final MoveSellerShopDetailInfoFragment.ItemSelectedHelper itemSelectedHelper = this.itemSelectedHelper;

                // Sources 1 and 3 both go to onCallSelected, with the seller's phone number here
                // and the support phone number in case 3.
                if ((itemSelectedHelper != null) && (popupInfo != null)) { itemSelectedHelper.onCallSelected(popupInfo.getSellerPhoneNumber()); } 
                break;
            }
            case 2: {
                final ShopPopupInfoViewObject popupInfo = this.popupInfo;
                final MoveSellerShopDetailInfoFragment.ItemSelectedHelper itemSelectedHelper = this.itemSelectedHelper;

                if ((itemSelectedHelper != null) && (popupInfo != null)) { itemSelectedHelper.onMailSelected(popupInfo.getSellerEmail()); } 
                break;
            }
            case 3: {
                final ShopPopupInfoViewObject popupInfo = this.popupInfo;
                final MoveSellerShopDetailInfoFragment.ItemSelectedHelper itemSelectedHelper = this.itemSelectedHelper;

                if ((itemSelectedHelper != null) && (popupInfo != null)) { itemSelectedHelper.onCallSelected(popupInfo.getQoo10PhoneNumber()); } 
                break;
            }
            case 4: {
                final ShopPopupInfoViewObject popupInfo = this.popupInfo;
                final MoveSellerShopDetailInfoFragment.ItemSelectedHelper itemSelectedHelper = this.itemSelectedHelper;

                // Source 4 hands the support contact URL to onUrlSelected.
                if ((itemSelectedHelper != null) && (popupInfo != null)) { itemSelectedHelper.onUrlSelected(popupInfo.getQoo10ContactUrl()); } 
            }
        }
    }
}
