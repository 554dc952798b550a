/*
 * Binds one goods list item: five variables (item data, checked flag, wish view model, source type
 * and selectable flag) feed the views through executeBindings, and a checkbox click toggles the
 * item in the wish list. Each setter stores its value, sets its own bit in dirtyFlags and requests
 * a rebind. executeBindings snapshots and clears the bits under the lock, then updates only the
 * views whose masks intersect them. The wish model's observable list is registered as local field
 * 0, so its changes return through onFieldChange as bit 0x1, and an included panel binding is
 * rebound, invalidated and given the lifecycle owner along with this one.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.views.PointInfoView;

public class GoodsItemBindingImpl3 extends LorveTorItemBinding8 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    private final PointInfoView pointInfoView;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Input bits: 0x1 wish list changed, 0x2 included panel changed, 0x4 goods data, 0x8 checked,
     * 0x10 wish model, 0x20 source type, 0x40 selectable, 0x80 full invalidation; higher bits are
     * derived inside executeBindings. The -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public GoodsItemBindingImpl3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 21 slots. Slot 0 is the root, 10 the point view and 13 the included panel, and
        // 14 to 20 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private GoodsItemBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is the wish list observable and field 1 the
        // included panel, matching the cases in onFieldChange.
        super(bindingComponent, root, 2,
                (CardView) bindings[14],
                (CheckBox) bindings[11],
                (LinearLayout) bindings[6],
                (ListPanelBinding2) bindings[13],
                (ConstraintLayout) bindings[15],
                (ShapeableImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[5],
                (ImageView) bindings[17],
                (LinearLayout) bindings[16],
                (RecyclerView) bindings[20],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (TextView) bindings[9],
                (TextView) bindings[3]);
        this.checkBox.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.includedInfo);
        this.thumbnail.setTag(null);
        this.badgeIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.pointInfoView = (PointInfoView) bindings[10];
        this.pointInfoView.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.brandText.setTag(null);
        this.discountText.setTag(null);
        this.reviewText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        // The id 1 comes back as viewType in onClick.
        this.clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits in one locked step. A setter that runs during the pass
            // sets its bit again and requests another rebind, so its change is picked up.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LorveTorData itemData = this.goodsData;
        Boolean checked = this.checked;
        WishViewModel wishViewModel = this.wishViewModel;
        Boolean selectable = this.selectable;
        List gdList = null;
        boolean isVideo;
        boolean hasTopLabel;
        float badgeMargin;
        String finalPrice;
        boolean isGeneralItem;
        int visibility;
        String itemGdNo;
        boolean hasDiscountTxt;
        float badgeHeight;
        String ranking;
        PointInfoViewObject pointInfo;
        String prStickerImgLink;
        String discountTxt;
        String prStickerTitle;
        String prStickerTitleColor;
        String topLabel;
        String title;
        String finalPriceColor;
        // 0xd5 covers goods data, selectable, wish model, wish list and full invalidation. The
        // values computed in this block are only read under masks within that set, so the defaults
        // in the else branch are never applied to a view.
        if ((0xd5L & dirtyFlags) != 0L) {
            // 0x84 (goods data or full invalidation) pulls every display field from the item. A
            // null item leaves them null or false, and the views are still updated with those
            // values.
            if ((dirtyFlags & 0x84L) != 0L) {
                boolean isPromotionBadge;
                if (itemData != null) {
                    finalPrice = itemData.getFinalPrice();
                    ranking = itemData.getRanking();
                    pointInfo = itemData.getPointInfoViewObject();
                    isVideo = itemData.isVideo();
                    isPromotionBadge = itemData.isPromotionBadge();
                    prStickerImgLink = itemData.getPrStickerImgLink();
                    title = itemData.getTitle();
                    discountTxt = itemData.getDiscountInfoText();
                    prStickerTitle = itemData.getPrStickerTxtTitle();
                    prStickerTitleColor = itemData.getPrStickerTxtTitleColor();
                    finalPriceColor = itemData.getFinalPriceColor();
                    hasTopLabel = itemData.hasTopLabel();
                    topLabel = itemData.getTopLabel();
                } else {
                    finalPrice = null;
                    ranking = null;
                    pointInfo = null;
                    prStickerImgLink = null;
                    title = null;
                    discountTxt = null;
                    prStickerTitle = null;
                    prStickerTitleColor = null;
                    finalPriceColor = null;
                    topLabel = null;
                    isVideo = false;
                    isPromotionBadge = false;
                    hasTopLabel = false;
                }
                if ((dirtyFlags & 0x84L) != 0L) {
                    dirtyFlags = isPromotionBadge ? dirtyFlags | 655360L : dirtyFlags | 327680L;
                }
                // isPromotionBadge picks between two dimension resources for the badge margin and
                // height, which are applied to badgeIcon below.
                badgeMargin = this.badgeIcon.getResources().getDimension(isPromotionBadge ? 2131165764 : 2131165778);
                badgeHeight = this.badgeIcon.getResources().getDimension(isPromotionBadge ? 2131165776 : 2131165774);
                // TextUtils.isEmpty is true for both null and "", so a missing discount text gives
                // false, which drives priceText visibility.
                hasDiscountTxt = !TextUtils.isEmpty(discountTxt);
            } else {
                finalPrice = null;
                ranking = null;
                pointInfo = null;
                prStickerImgLink = null;
                title = null;
                discountTxt = null;
                prStickerTitle = null;
                prStickerTitleColor = null;
                finalPriceColor = null;
                topLabel = null;
                badgeMargin = 0.0f;
                hasDiscountTxt = false;
                badgeHeight = 0.0f;
                isVideo = false;
                hasTopLabel = false;
            }
            // 0xc4 adds the selectable bit, because the title visibility below depends on both the
            // item type and selectable.
            if ((dirtyFlags & 0xc4L) != 0L) {
                String itemType = itemData != null ? itemData.getItemType() : null;
                // only items of type "G" hide nothing and may show the title when selectable
                isGeneralItem = itemType != null ? itemType.equals("G") : false;
                if ((dirtyFlags & 0xc4L) != 0L) {
                    // Bit 0x200 marks a "G" item and gates reading selectable at the isSelectable
                    // step below.
                    dirtyFlags = isGeneralItem ? dirtyFlags | 0x200L : dirtyFlags | 0x100L;
                }
                if ((dirtyFlags & 0x84L) != 0L) {
                    dirtyFlags = isGeneralItem ? dirtyFlags | 8192L : dirtyFlags | 4096L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. For type "X" this gives 8, hiding checkBox
                // and nameText; the value is applied only inside the 0x84 block.
                visibility = ((dirtyFlags & 0x84L) != 0L && !isGeneralItem) ? 8 : 0;
            } else {
                isGeneralItem = false;
                visibility = 0;
            }
            // setCheckedIfListed compares this item number with the list, so it is read whenever
            // the wish list, wish model or item changes.
            itemGdNo = ((dirtyFlags & 0x95L) != 0L && itemData != null) ? itemData.getGdNo() : null;
        } else {
            finalPrice = null;
            itemGdNo = null;
            title = null;
            ranking = null;
            pointInfo = null;
            prStickerImgLink = null;
            discountTxt = null;
            prStickerTitle = null;
            prStickerTitleColor = null;
            finalPriceColor = null;
            topLabel = null;
            isGeneralItem = false;
            visibility = 0;
            badgeMargin = 0.0f;
            badgeHeight = 0.0f;
            hasDiscountTxt = false;
            isVideo = false;
            hasTopLabel = false;
        }
        // safeUnbox turns a null Boolean into false. checked drives only the brandText visibility.
        boolean isChecked = (dirtyFlags & 0x88L) != 0L ? ViewDataBinding.safeUnbox(checked) : false;
        int titleVisibility = 0;
        if ((dirtyFlags & 0x95L) != 0L) {
            // Registers the wish model's observable as local field 0 on each such pass. A later
            // list change then routes through onChangeViewModelList and sets bit 0x1, which falls
            // inside 0x95 and reruns this lookup.
            ObservableField listObservable = wishViewModel != null ? wishViewModel.getGdNoObservable() : null;
            updateRegistration(0, listObservable);
            if (listObservable != null) {
                gdList = (List) listObservable.get();
            }
        }
        // selectable is read only for a "G" item (bit 0x200); otherwise isSelectable starts false.
        boolean isSelectable = (dirtyFlags & 0x200L) != 0L ? ViewDataBinding.safeUnbox(selectable) : false;
        if ((dirtyFlags & 0xc4L) != 0L) {
            // Forces a non-"G" item to be unselectable even when selectable is TRUE.
            if (!isGeneralItem) {
                isSelectable = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlags = isSelectable ? dirtyFlags | 0x8000L : dirtyFlags | 0x4000L;
            }
        } else {
            isSelectable = false;
        }
        boolean hasTitle;
        // The title is fetched again because a change of selectable alone (0x40 without 0x4) left
        // title null in the data block. Example: a "G" item with selectable TRUE and title "Shoes"
        // sets 0x200, then 0x8000, so hasTitle is true and titleVisibility is 0.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (itemData != null) {
                title = itemData.getTitle();
            }
            hasTitle = !TextUtils.isEmpty(title);
        } else {
            hasTitle = false;
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            if (!isSelectable) {
                hasTitle = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                dirtyFlags = hasTitle ? dirtyFlags | 2048L : dirtyFlags | 1024L;
            }
            // reviewText is shown only for a "G" item that is selectable and has a non-empty
            // title; every other case gives 8.
            titleVisibility = hasTitle ? 0 : 8;
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.checkBox.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            this.checkBox.setVisibility(visibility);
            BindingAdapters.loadLorveTorImage(this.thumbnail, itemData, true);
            BindingAdapters.setHeight(this.badgeIcon, badgeHeight);
            BindingAdapters.setStartAndTopMargin(this.badgeIcon, badgeMargin);
            BindingAdapters.loadImageIfNotEmpty(this.badgeIcon, prStickerImgLink);
            this.arrowIcon.setVisibility(BindingAdapters.toVisibility(isVideo));
            BindingAdapters.setPointInfo(this.pointInfoView, pointInfo);
            TextViewBindingAdapter.setText(this.priceText, discountTxt);
            this.priceText.setVisibility(BindingAdapters.toVisibility(hasDiscountTxt));
            BindingAdapters.applyTextColor(this.priceText, finalPriceColor);
            this.nameText.setVisibility(visibility);
            BindingAdapters.applyTextColor(this.nameText, finalPriceColor);
            BindingAdapters.setDecodedText(this.nameText, finalPrice);
            TextViewBindingAdapter.setText(this.brandText, ranking);
            BindingAdapters.setTextWithColor(this.discountText, prStickerTitleColor, prStickerTitle);
            TextViewBindingAdapter.setText(this.reviewText, title);
            TextViewBindingAdapter.setText(this.ratingText, topLabel);
            this.ratingText.setVisibility(BindingAdapters.toVisibility(hasTopLabel));
        }
        if ((0x95L & dirtyFlags) != 0L) {
            // Gets both the current list and the item number, computed under the same 0x95 mask.
            BindingAdapters.setCheckedIfListed(this.checkBox, gdList, itemGdNo);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            this.brandText.setVisibility(BindingAdapters.toVisibility(isChecked));
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.reviewText.setVisibility(titleVisibility);
        }
        // Runs on every pass whatever bits are set. Bit 0x2 is in no mask, so a panel change
        // reaches the panel's views only through this call.
        ViewDataBinding.executeBindingsOn(this.includedInfo);
    }

    @Override
    public final void onClick(int viewType, View view) {
        // Reads the variables at click time. The source type is used only here, which is why its
        // bit 0x20 is in no mask in executeBindings.
        LorveTorData itemData = this.goodsData;
        String labelText = this.labelText;
        WishViewModel wishViewModel = this.wishViewModel;
        // A click with no model or no item does nothing. The CheckBox cast holds because
        // clickListener is set only on checkBox.
        if (wishViewModel != null && itemData != null) {
            String itemGdNo = itemData.getGdNo();
            String imageUrl = itemData.getImageUrl();
            wishViewModel.toggleWish((CheckBox) view, itemGdNo, labelText, imageUrl, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the included panel has any, so callers wait for both.
        return this.includedInfo.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x80, which is part of every mask in executeBindings, so the next pass
            // updates all views.
            this.dirtyFlags = 128;
        }
        this.includedInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 94, 85, 175, 6 and 87 route to the five setters. Any other id returns false, telling
        // the caller the variable was not accepted.
        if (94 == variableId) {
            setGoodsData((LorveTorData) variable);
        } else if (85 == variableId) {
            setChecked((Boolean) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (6 == variableId) {
            setSourceType((String) variable);
        } else if (87 != variableId) {
            return false;
        } else {
            setSelectable((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setGoodsData(@Nullable LorveTorData item) {
        // The field is assigned before the bit is set, so any pass that sees bit 0x4 also reads
        // the new item.
        this.goodsData = item;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(WishViewModel model) {
        this.wishViewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    public void setSourceType(String sourceType) {
        // Stored as labelText, which onClick passes to toggleWish.
        this.labelText = sourceType;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSelectable(Boolean isSelectable) {
        this.selectable = isSelectable;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included panel observes with the same lifecycle.
        this.includedInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local field id used at registration. Returning true tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelList((ObservableField) object, fieldId);
            case 1:
                return onChangeCouponLayout((ListPanelBinding2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelList(ObservableField observableField, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set sends; any other property
        // id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCouponLayout(ListPanelBinding2 listPanelBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    static {
        // Declares one include: the view in slot 6 holds the panel layout whose binding goes to
        // slot 13, matching the ListPanelBinding2 cast in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(21);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(6, new String[]{"coupon_layout_vertical"}, new int[]{13}, new int[]{2131558487});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Keys map to slots 14 to 20, which must match the casts in the private constructor.
        sparseIntArray.put(2131362167, 14);
        sViewsWithIds.put(2131362836, 15);
        sViewsWithIds.put(2131363799, 16);
        sViewsWithIds.put(2131363104, 17);
        sViewsWithIds.put(2131364490, 18);
        sViewsWithIds.put(2131364489, 19);
        sViewsWithIds.put(2131363870, 20);
    }
}
