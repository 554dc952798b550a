/*
 * Binds a shop item row to shop data, a wish view model, a seller number and a shop view model.
 * Each setter records its value, sets its dirty bit, notifies observers and schedules a rebind.
 * executeBindings reads the promotion, short intro and seller number from the shop data. It also
 * reads the wish model's observable shop list and registers that list in slot 0 for change
 * callbacks. When the list changes, onFieldChange sets bit 0x1 so the pick icon's selected state
 * is worked out again. Taps go through three GoodsClickListener instances that call back into
 * onClick with ids 1 to 3.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import app.R;
import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.move.domain.models.aldevex.PromotionData;

public class PelraDorItemBinding6 extends PelraDorDetailBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slots 6 to 16 come from these view ids. Slots 0 to 5 come from binding tags, with the
        // root layout at 0.
        viewIdMap.put(R.id.horizontal_guideline, 6);
        viewIdMap.put(R.id.guideline_late, 7);
        viewIdMap.put(R.id.ratingText, 8);
        viewIdMap.put(R.id.title_layout, 9);
        viewIdMap.put(R.id.rating, 10);
        viewIdMap.put(R.id.pickImageLayout, 11);
        viewIdMap.put(R.id.pick3, 12);
        viewIdMap.put(R.id.promotionRecyclerView, 13);
        viewIdMap.put(R.id.layout_message, 14);
        viewIdMap.put(R.id.leafIcon, 15);
        viewIdMap.put(R.id.deliveryTime, 16);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Each listener carries the id that onClick switches on. They are built once in the
     * constructor and attached during the full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener shopClickListener;
    @Nullable
    private final android.view.View.OnClickListener detailClickListener;
    @Nullable
    private final android.view.View.OnClickListener wishClickListener;

    /**
     * Bits: 0x1 observed shop list, 0x2 shop data, 0x4 wish view model, 0x8 seller number, 0x10
     * shop view model, 0x20 full refresh. Bits 0x40 to 0x200 are set during binding to record
     * which branch was taken.
     */
    private long dirtyFlags = -1;
    public PelraDorItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, indices 0 to 16, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private PelraDorItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot for the base class. It is the slot that
        // updateRegistration(0, ...) uses below.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.brandText.setTag(null);
        this.image.setTag(null);
        this.pick1.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rating2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.shopClickListener = new GoodsClickListener(this, 3);
        this.detailClickListener = new GoodsClickListener(this, 1);
        this.wishClickListener = new GoodsClickListener(this, 2);
        // This call sets 0x20, which is the only bit that attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 94, 175, 6 and 173 are handled, and others return false.
        if (94 == variableId) {
            setShopData((net.sytador.common.move.domain.models.PelraDorData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (6 == variableId) {
            setSellCustNo((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setShopViewModel((net.sytador.common.shopping.move.shop.PelraDorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSellCustNo(@Nullable java.lang.String SellCustNo) {
        // The stored field is read by onClick when the pick icon is tapped.
        this.mSellCustNo = SellCustNo;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setShopData(@Nullable net.sytador.common.move.domain.models.PelraDorData ShopData) {
        // Sets 0x2. That bit drives the title visibility, the intro text and the pick icon state.
        this.mShopData = ShopData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setShopViewModel(@Nullable net.sytador.common.shopping.move.shop.PelraDorViewModel ShopViewModel) {
        // The view model is read only inside onClick, so replacing it changes no view.
        this.mShopViewModel = ShopViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        // Sets 0x4. executeBindings then reads shopObservable again and moves the slot-0
        // registration to the new model's observable.
        this.mWishViewModel = WishViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the wish model's observable list, is ever registered, so any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean handleFieldChange(androidx.databinding.ObservableField observableParameter, int fieldId) {
        // Field id 0 marks the observable as changed. Setting 0x1 and returning true makes the
        // library schedule a rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int shopDataVisibility = 0;
        PelraDorData shopData = mShopData;
        WishViewModel wishViewModel = mWishViewModel;
        ObservableField wishViewModelShopObservable = null;
        List wishViewModelGetShopObservable = null;
        // This local shadows the field. It is filled from shopData, not from setSellCustNo.
        java.lang.String mSellCustNo = null;
        boolean shopDataShortIntroEmpty = false;
        boolean shopDataPromotionNull = false;
        PromotionData shopDataPromotion = null;
        java.lang.String shopDataShortIntro = null;
        int shopDataVisibility1 = 0;

        // Mask 0x27 covers the observed list, shop data, wish model and full refresh. Any one of
        // them forces the pick icon's state to be worked out again.
        if ((dirtyFlags & 0x27L) != 0) {



                // The promotion and short intro are read again only when shop data or a full
                // refresh is marked.
                if ((dirtyFlags & 0x22L) != 0) {
                        if (shopData != null) {
                            // read shopData.promotion
                            shopDataPromotion = shopData.getPromotion();
                            // read shopData.shortIntro
                            shopDataShortIntro = shopData.getShortIntro();
                        }
                        // Holds true when a promotion exists. In that case the title below becomes
                        // VISIBLE; with no promotion or no shop data it becomes GONE.
                        shopDataPromotionNull = shopDataPromotion != null;
                        shopDataShortIntroEmpty = TextUtils.isEmpty(shopDataShortIntro);
                    if((dirtyFlags & 0x22L) != 0) {
                        if(shopDataPromotionNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // promotion != null ? View.VISIBLE : View.GONE
                        shopDataVisibility = shopDataPromotionNull ? View.VISIBLE : View.GONE;
                    if((dirtyFlags & 0x22L) != 0) {
                        // Example: a short intro of "" gives GONE for the brand text, and any
                        // non-empty intro gives VISIBLE.
                        if(shopDataShortIntroEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // TextUtils.isEmpty(shortIntro) ? View.GONE : View.VISIBLE
                    shopDataVisibility1 = shopDataShortIntroEmpty ? View.GONE : View.VISIBLE;
                }
                // The seller number is read on every pass through this block, even when only the
                // wish list changed, because the pick icon needs both values.
                if (shopData != null) {
                        // read shopData.sellCustNo
                        mSellCustNo = shopData.getSellCustNo();
                }


                if (wishViewModel != null) {
                        // read wishViewModel.shopObservable
                        wishViewModelShopObservable = wishViewModel.getShopObservable();
                }
                // Registering again on each pass moves the change listener to the current
                // observable. A null observable removes the old registration.
                updateRegistration(0, wishViewModelShopObservable);


                // A null wish model or observable leaves the list null when it reaches
                // setImageSelectedIfListed.
                if (wishViewModelShopObservable != null) {
                        // read wishViewModel.shopObservable.get()
                        wishViewModelGetShopObservable = (List) wishViewModelShopObservable.get();
                }
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.image.setOnClickListener(detailClickListener);
            this.pick1.setOnClickListener(shopClickListener);
            this.rating2.setOnClickListener(wishClickListener);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // The pick icon's selected state is decided by BindingAdapters from the shop list and
            // the seller number.
            BindingAdapters.setImageSelectedIfListed(this.pick1, wishViewModelGetShopObservable, mSellCustNo);
        }
        // The title's visibility follows the promotion. The brand text shows the short intro and
        // hides when it is empty.
        if ((dirtyFlags & 0x22L) != 0) {

            this.title.setVisibility(shopDataVisibility);
            TextViewBindingAdapter.setText(this.brandText, shopDataShortIntro);
            this.brandText.setVisibility(shopDataVisibility1);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // pelraDorData
        net.sytador.common.move.domain.models.PelraDorData pelraDorData = mShopData;
        // shopViewModel
        net.sytador.common.shopping.move.shop.PelraDorViewModel shopViewModel = mShopViewModel;
        // sellCustNo
        java.lang.String sellCustNo = mSellCustNo;
        // wishViewModel
        net.sytador.common.module.WishViewModel wishViewModel = mWishViewModel;



        switch(sourceId) {
            // Id 1 comes from the image. It opens the shop URL only when both the shop data and
            // the shop view model are set; otherwise the tap does nothing.
            case 1: {

                // shopViewModel != null
                boolean shopViewModelJavaLangObjectNull = false;
                // pelraDorData != null
                boolean pelraDorDataJavaLangObjectNull = false;




                pelraDorDataJavaLangObjectNull = (pelraDorData) != (null);
                if (pelraDorDataJavaLangObjectNull) {


                    shopViewModelJavaLangObjectNull = (shopViewModel) != (null);
                    if (shopViewModelJavaLangObjectNull) {




                        shopViewModel.openShop(pelraDorData.getShopUrl());
                    }
                }
                break;
            }
            // Id 2 comes from the listener on rating2 and behaves exactly like id 1.
            case 2: {

                // shopViewModel != null
                boolean shopViewModelJavaLangObjectNull = false;
                // pelraDorData != null
                boolean pelraDorDataJavaLangObjectNull = false;




                pelraDorDataJavaLangObjectNull = (pelraDorData) != (null);
                if (pelraDorDataJavaLangObjectNull) {


                    shopViewModelJavaLangObjectNull = (shopViewModel) != (null);
                    if (shopViewModelJavaLangObjectNull) {




                        shopViewModel.openShop(pelraDorData.getShopUrl());
                    }
                }
                break;
            }
            // Id 3 comes from the pick icon. It passes the tapped view, the seller number from the
            // shop data, the one given to setSellCustNo, and true to onShopWishClick. Nothing
            // happens if the shop data or the wish model is null.
            case 3: {

                // wishViewModel != null
                boolean wishViewModelJavaLangObjectNull = false;
                // pelraDorData != null
                boolean pelraDorDataJavaLangObjectNull = false;




                pelraDorDataJavaLangObjectNull = (pelraDorData) != (null);
                if (pelraDorDataJavaLangObjectNull) {


                    wishViewModelJavaLangObjectNull = (wishViewModel) != (null);
                    if (wishViewModelJavaLangObjectNull) {




                        wishViewModel.onShopWishClick(callbackArg_0, pelraDorData.getSellCustNo(), sellCustNo, true);
                    }
                }
                break;
            }
        }
    }
}
