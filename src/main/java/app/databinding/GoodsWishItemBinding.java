/*
 * Fills a wish-list goods row from three inputs, a NewGoodsViewObject, a title string and a
 * WishViewModel, and keeps an included coupon layout in step. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock, then rewrites only the view groups whose mask matches. The model's observable list is
 * registered as local field 0, so a change to it recomputes only the checkbox's checked state. The
 * checkbox's click listener calls back into onClick, which toggles the wish through the model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.sytador.common.domain.models.goods.NewGoodsViewObject;
import net.sytador.common.module.WishViewModel;

public class GoodsWishItemBinding extends NewGoodsItemBinding2 implements callback.GoodsClickListener.ClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexes;
    @NonNull
    private final ConstraintLayout rootLayout6;
    @NonNull
    private final View.OnClickListener wishClickListener;
    /**
     * Bit 0x1 tracks the wish model's observed list, 0x2 the included coupon binding, 0x4
     * goodsData, 0x8 goodsTitle, 0x10 wishModel and 0x20 a full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        // Thirteen slots, matching the view count passed to mapBindings; slot 9 hosts an include
        // whose binding lands in slot 10.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(9, new String[]{"weltenor_coupon_layout_vertical"}, new int[]{10}, new int[]{2131559087});
        viewIdIndexes = new SparseIntArray();
        // These two views are found by id rather than by tag and go to slots 11 and 12; no
        // expression writes to them.
        viewIdIndexes.put(2131362283, 11);
        viewIdIndexes.put(2131363849, 12);
    }

    public GoodsWishItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdIndexes));
    }

    private GoodsWishItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two local fields: 0 is the wish model's ObservableField and 1 the included coupon
        // binding. Slot 10 arrives as that binding and is stored as wishLayout.
        super(bindingComponent, root, 2, (CheckBox) bindings[5], (ConstraintLayout) bindings[11], (LinearLayout) bindings[9], (WelteNorCouponVerticalBinding) bindings[10], (ShapeableImageView) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[12], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2]);
        this.checkBox.setTag(null);
        this.priceLayout.setTag(null);
        this.setContainedBinding(this.wishLayout);
        this.goodsImage.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.reviewText.setTag(null);
        this.shippingText.setTag(null);
        this.setRootTag(root);
        // Clicks come back through the ClickListener interface this class implements;
        // onClick is that interface method.
        this.wishClickListener = new callback.GoodsClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits; otherwise the answer comes from the included
            // coupon binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.wishLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so this single bit refreshes all views.
            // This bit alone also sets the click listener and the badge margin.
            dirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so both redraw in the same pass.
        this.wishLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.wishLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelFieldChanged((ObservableField) object, fieldId);
            case 1:
                return this.onCouponLayoutChanged((WelteNorCouponVerticalBinding) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelFieldChanged(ObservableField field, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCouponLayoutChanged(WelteNorCouponVerticalBinding welteNorCouponVerticalBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 appears in none of the masks in executeBindings. It only makes a pass
                // pending, and during that pass the included binding is executed.
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 175, 104 and 94 route to their setters; any other id returns false, so the caller
        // knows it was not used here.
        if (175 == variableId) {
            this.setWishModel((WishViewModel) value);
        } else if (104 == variableId) {
            this.setGoodsTitle((String) value);
        } else if (94 == variableId) {
            this.setGoodsData((NewGoodsViewObject) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGoodsData(@Nullable NewGoodsViewObject goodsData) {
        this.goodsData = goodsData;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 94, then asks for a rebind that will run executeBindings
        // with bit 0x4 set.
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setGoodsTitle(@Nullable String goodsTitle) {
        this.goodsTitle = goodsTitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setWishModel(@Nullable WishViewModel wishModel) {
        this.wishModel = wishModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public final void onClick(int position, View view) {
        NewGoodsViewObject goodsData = this.goodsData;
        WishViewModel wishModel = this.wishModel;

        // Nothing happens until both the wish model and the goods data are set.
        if (wishModel != null && goodsData != null) {
            String itemNo = goodsData.getGdNo();
            String saType = goodsData.getGAProductType();
            String gdImgPath = goodsData.getImageUrl();

            // The clicked view is cast to CheckBox, so this listener must only be attached to the
            // checkbox, as executeBindings does.
            wishModel.toggleWish((CheckBox) view, itemNo, saType, gdImgPath, false);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NewGoodsViewObject mGoodsData = this.goodsData;
        String mGoodsTitle = this.goodsTitle;
        WishViewModel mWishModel = this.wishModel;

        String goodsPrice = null;
        String gdNo = null;
        boolean boolGoodsDataNotNull = false;
        String stringGetResourcesGetStringGoodsDataGetSkuMappingCnt = null;
        String goodsDataGetPrStickerImgLink = null;
        ObservableField wishViewModelGdNoObservable = null;
        List wishList = null;
        String goodsDataGetGoodsDiscountInfoTextForWelteNor = null;
        String goodsDataGetGdNm = null;
        String goodsDataGetGoodsPriceColor = null;
        boolean discountInfoNotEmpty = false;
        boolean boolGoodsDataSkuMappingCntGt1 = false;
        boolean gdNmNotEmpty = false;
        int goodsDataSkuMappingCnt = 0;

        // 0x35 is goods data (0x4), wish model (0x10), observed list (0x1) or full invalidation
        // (0x20); together these are every input to the checkbox's checked state.
        if ((dirtyFlags & 0x35L) != 0) {
            // 0x24 is goods data or full invalidation; only then are the goods fields read and the
            // shipping text formatted.
            if ((dirtyFlags & 0x24L) != 0) {
                if (mGoodsData != null) {
                    goodsDataSkuMappingCnt = mGoodsData.getSkuMappingCnt();
                    goodsDataGetPrStickerImgLink = mGoodsData.getPrStickerImgLink();
                    goodsDataGetGoodsDiscountInfoTextForWelteNor = mGoodsData.getGoodsDiscountInfoTextForWelteNor();
                    goodsDataGetGdNm = mGoodsData.getGdNm();
                    goodsDataGetGoodsPriceColor = mGoodsData.getGoodsPriceColor();
                    goodsPrice = mGoodsData.getGoodsPrice();
                }
                boolGoodsDataNotNull = mGoodsData != null;
                // Formatted even when goods data is null, with a count of 0. A count of 3 shows
                // the text, while a count of 1 formats it but the visibility check below hides it.
                stringGetResourcesGetStringGoodsDataGetSkuMappingCnt = shippingText.getResources().getString(2131887138, goodsDataSkuMappingCnt);
                boolGoodsDataSkuMappingCntGt1 = goodsDataSkuMappingCnt > 1;
                discountInfoNotEmpty = !TextUtils.isEmpty(goodsDataGetGoodsDiscountInfoTextForWelteNor);
                gdNmNotEmpty = !TextUtils.isEmpty(goodsDataGetGdNm);
            }

            if (mGoodsData != null) {
                gdNo = mGoodsData.getGdNo();
            }
            if (mWishModel != null) {
                wishViewModelGdNoObservable = mWishModel.getGdNoObservable();
            }
            // local field 0 tracks the wish model's observable list
            updateRegistration(0, wishViewModelGdNoObservable);
            if (wishViewModelGdNoObservable != null) {
                wishList = (List) wishViewModelGdNoObservable.get();
            }
        }

        // Set only on a full invalidation, since the listener and the margin never change with the
        // data.
        if ((dirtyFlags & 0x20L) != 0) {
            this.checkBox.setOnClickListener(this.wishClickListener);
            app.binding.adapter.BindingAdapters.setStartAndTopMargin(this.badgeImage, this.badgeImage.getResources().getDimension(2131165790));
        }
        // Text targets differ from their names: nameText shows the discount info in the price
        // color, priceText shows the goods name, and discountText shows the price in that color.
        if ((dirtyFlags & 0x24L) != 0) {
            this.checkBox.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(boolGoodsDataNotNull));
            app.binding.adapter.BindingAdapters.loadGoodsImage(this.goodsImage, mGoodsData, true);
            app.binding.adapter.BindingAdapters.loadImageIfNotEmpty(this.badgeImage, goodsDataGetPrStickerImgLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodsDataGetGoodsDiscountInfoTextForWelteNor);
            this.nameText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(discountInfoNotEmpty));
            app.binding.adapter.BindingAdapters.applyTextColor(this.nameText, goodsDataGetGoodsPriceColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, goodsDataGetGdNm);
            this.priceText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(gdNmNotEmpty));
            app.binding.adapter.BindingAdapters.setTextWithColor(this.discountText, goodsDataGetGoodsPriceColor, goodsPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingText, stringGetResourcesGetStringGoodsDataGetSkuMappingCnt);
            this.shippingText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(boolGoodsDataSkuMappingCntGt1));
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // Re-run whenever goods data, the wish model or the observed list changes, using the
            // list and the goods number.
            app.binding.adapter.BindingAdapters.setCheckedIfListed(this.checkBox, wishList, gdNo);
        }
        // 0x28 is the title setter or full invalidation.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewText, mGoodsTitle);
        }
        // Runs the included coupon binding's pending work after this binding's own views are set.
        executeBindingsOn(this.wishLayout);
    }
}
