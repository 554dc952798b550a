/*
 * Keeps a goods row in step with its variables: a LorveTorData item, a ranking, sold-out, wish and
 * selection flags, and a WishViewModel whose observable gdNo list feeds the check box. Each setter
 * ORs one bit into mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * takes and clears those bits and rewrites only the views whose inputs changed. While it runs it
 * also sets higher bits on its local copy to record which branch each condition took, so later
 * steps read only the values that branch needs. The included ListPanelBinding2 binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import app.BR;
import net.sytador.common.R;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.views.PointInfoView;

/**
 * Binds a LorveTorData item into the goods row. Every setter marks a bit in mDirtyFlags, and
 * executeBindings refreshes only the views whose bits are set.
 */
public class GoodsItemBinding12 extends LorveTorItemBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are 24 binding slots: 0 to 15 are filled from the layout itself, 16 is the binding
        // of the coupon_layout_vertical include placed inside the view at slot 8, and 17 to 23
        // come from VIEW_IDS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        INCLUDES.setIncludes(8, new String[]{"coupon_layout_vertical"},
                new int[]{16}, new int[]{R.layout.coupon_layout_vertical});
        // Views found only by id, each mapped to the slot it lands in.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.priceContainer, 17);
        VIEW_IDS.put(R.id.optionImagesContainer, 18);
        VIEW_IDS.put(R.id.labelContainer, 19);
        VIEW_IDS.put(R.id.buttonLayout, 20);
        VIEW_IDS.put(R.id.topLabelContainer, 21);
        VIEW_IDS.put(R.id.topLabelIcon, 22);
        VIEW_IDS.put(R.id.reviewGroup, 23);
    }

    @NonNull
    private final PointInfoView pointInfoView;
    /**
     * Bits: 0x1 gdNo observable, 0x2 included child, 0x4 goodsData, 0x8 ranking, 0x10 soldOut,
     * 0x40 wishSelected, 0x80 wishViewModel, 0x200 selected, 0x400 full refresh; every
     * view-writing mask in executeBindings includes 0x400, and the higher bits are only ever set
     * on the local copy there.
     */
    private long mDirtyFlags;
    // Variables this layout adds to LorveTorItemBinding7's.
    private String topLabelText;
    private Integer groupType;
    private Integer ranking;

    public GoodsItemBinding12(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 24-slot array that the private constructor
        // hands out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
    }

    private GoodsItemBinding12(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (ListPanelBinding2) bindings[16]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[23]
        );
        // -1 marks every bit dirty until invalidateAll at the end of this constructor replaces it
        // with 0x400.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings read to locate each view, now that the fields
        // hold the views.
        this.selectCheckBox.setTag(null);
        this.container.setTag(null);
        // Registers the included binding as a child of this one so it is bound along with it.
        setContainedBinding(this.ratingView);
        this.thumbnailImage.setTag(null);
        this.wishIcon.setTag(null);
        this.badgeImage.setTag(null);
        this.soldOutImage.setTag(null);
        this.priceContainer.setTag(null);
        // Only this view is kept as a private field here; the other views are inherited fields of
        // LorveTorItemBinding7 filled through super.
        this.pointInfoView = (net.sytador.common.views.PointInfoView) bindings[14];
        this.pointInfoView.setTag(null);
        this.brandText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.shippingText.setTag(null);
        this.reviewCountText.setTag(null);
        this.optionText.setTag(null);
        this.rankText.setTag(null);
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Sets the full-refresh bit and requests the first bind.
        invalidateAll();
    }

    public void setTopLabelText(@Nullable String topLabelText) {
        this.topLabelText = topLabelText;
    }

    @Override
    public void setWishSelected(@Nullable final Boolean wishSelected) {
        // Marks bit 0x40, which drives only priceText visibility, notifies id 85 (the id
        // setVariable routes here) and schedules a rebind.
        this.wishSelected = wishSelected;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setSoldOut(@Nullable final Boolean soldOut) {
        // Bit 0x10 drives only reviewCountText visibility.
        this.soldOut = soldOut;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setGroupType(@Nullable Integer groupType) {
        this.groupType = groupType;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the pending bits in one locked step, so a setter running during
        // this pass marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        LorveTorData goodsData = this.goodsData;
        Integer ranking = this.ranking;
        Boolean soldOut = this.soldOut;
        Boolean wishSelected = this.wishSelected;
        WishViewModel wishViewModel = this.wishViewModel;
        Boolean isSelectedItemSelected = this.selected;

        List gdNoList = null;
        boolean goodsDataIsVideo;
        boolean goodsDataIsPromotionBadge;
        boolean labelTextVisible;
        float thumbnailTopMargin;
        boolean discountTextVisible;
        int badgeImageVisibility;
        boolean isItemTypeG;
        int itemTypeGVisibility;
        int shippingTextVisibility;
        String finalPrice;
        String rankingText;
        PointInfoViewObject pointInfoViewObject;
        String prStickerImgLink;
        String title;
        String discountInfoText;
        String prStickerTxtTitle;
        String prStickerTxtTitleColor;
        String finalPriceColor;
        String labelText;
        String goodsDataGdNo;

        // 0x685 covers goodsData, selected, wishViewModel, the gdNo observable and full refresh;
        // with none of them set every derived value keeps its default and no goodsData view is
        // written.
        if ((dirtyFlags & 0x685L) != 0) {
            long goodsDataDirtyFlags = dirtyFlags & 0x404L;
            if (goodsDataDirtyFlags != 0) {
                // A null goodsData yields null texts and false flags, so the views are bound with
                // those rather than keeping the previous item's values.
                if (goodsData != null) {
                    finalPrice = goodsData.getFinalPrice();
                    rankingText = goodsData.getRanking();
                    pointInfoViewObject = goodsData.getPointInfoViewObject();
                    goodsDataIsVideo = goodsData.isVideo();
                    goodsDataIsPromotionBadge = goodsData.isPromotionBadge();
                    prStickerImgLink = goodsData.getPrStickerImgLink();
                    title = goodsData.getTitle();
                    discountInfoText = goodsData.getDiscountInfoText();
                    prStickerTxtTitle = goodsData.getPrStickerTxtTitle();
                    prStickerTxtTitleColor = goodsData.getPrStickerTxtTitleColor();
                    finalPriceColor = goodsData.getFinalPriceColor();
                    labelTextVisible = goodsData.hasTopLabel();
                    labelText = goodsData.getTopLabel();
                } else {
                    finalPrice = null;
                    rankingText = null;
                    pointInfoViewObject = null;
                    prStickerImgLink = null;
                    title = null;
                    discountInfoText = null;
                    prStickerTxtTitle = null;
                    prStickerTxtTitleColor = null;
                    finalPriceColor = null;
                    labelText = null;
                    goodsDataIsVideo = false;
                    goodsDataIsPromotionBadge = false;
                    labelTextVisible = false;
                }
                if (goodsDataDirtyFlags != 0) {
                    // Records the promotion-badge branch in the local bits: 0x100000 for a badge,
                    // 0x80000 otherwise.
                    if (goodsDataIsPromotionBadge) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x2000000L) != 0) {
                    if (goodsDataIsPromotionBadge) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (goodsDataIsPromotionBadge) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // The top margin for wishIcon is one of two dimension resources, picked by the
                // promotion-badge flag, and is applied by setStartAndTopMargin further down.
                thumbnailTopMargin = this.wishIcon.getResources().getDimension(goodsDataIsPromotionBadge ? 2131165778 : 2131165790);
                // A null or empty discount text hides brandText.
                discountTextVisible = !TextUtils.isEmpty(discountInfoText);
            } else {
                finalPrice = null;
                rankingText = null;
                pointInfoViewObject = null;
                prStickerImgLink = null;
                title = null;
                discountInfoText = null;
                prStickerTxtTitle = null;
                prStickerTxtTitleColor = null;
                finalPriceColor = null;
                labelText = null;
                thumbnailTopMargin = 0;
                discountTextVisible = false;
                goodsDataIsVideo = false;
                goodsDataIsPromotionBadge = false;
                labelTextVisible = false;
            }
            // Item type is needed both for the type-dependent views (0x404) and when only selected
            // changes (0x200), because the selection display depends on type "G".
            if ((dirtyFlags & 0x604L) != 0) {
                String itemType = goodsData != null ? goodsData.getItemType() : null;
                long itemTypeDirtyFlags = dirtyFlags & 0x404L;
                if (itemTypeDirtyFlags != 0) {
                    // Only the exact string "C" shows badgeImage; e.g. itemType "C" gives VISIBLE,
                    // while "G" or null gives GONE.
                    boolean isItemTypeC = itemType != null ? itemType.equals("C") : false;
                    if (itemTypeDirtyFlags != 0) {
                        dirtyFlags |= isItemTypeC ? 0x40000L : 0x20000L;
                    }
                    badgeImageVisibility = isItemTypeC ? View.VISIBLE : View.GONE;
                } else {
                    badgeImageVisibility = 0;
                }
                // Type "G" shows selectCheckBox and nameText and hides shippingText; any other
                // type, or null, does the reverse.
                isItemTypeG = itemType != null ? itemType.equals("G") : false;
                if ((dirtyFlags & 0x604L) != 0) {
                    if (isItemTypeG) {
                        // Bit 0x1000 tells the selection step below to read the selected flag.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x404L) != 0) {
                    dirtyFlags |= isItemTypeG ? 0x1010000L : 0x808000L;
                }
                if ((dirtyFlags & 0x404L) != 0) {
                    itemTypeGVisibility = isItemTypeG ? View.VISIBLE : View.GONE;
                    shippingTextVisibility = isItemTypeG ? View.GONE : View.VISIBLE;
                } else {
                    itemTypeGVisibility = 0;
                    shippingTextVisibility = 0;
                }
            } else {
                badgeImageVisibility = 0;
                isItemTypeG = false;
                itemTypeGVisibility = 0;
                shippingTextVisibility = 0;
            }
            // gdNo is needed whenever the check-box state may change: new goods, new view model, a
            // change of the watched list or a full refresh.
            if ((dirtyFlags & 0x485L) != 0 && goodsData != null) {
                goodsDataGdNo = goodsData.getGdNo();
            } else {
                goodsDataGdNo = null;
            }
        } else {
            title = null;
            finalPrice = null;
            rankingText = null;
            pointInfoViewObject = null;
            prStickerImgLink = null;
            discountInfoText = null;
            prStickerTxtTitle = null;
            prStickerTxtTitleColor = null;
            finalPriceColor = null;
            labelText = null;
            goodsDataGdNo = null;
            thumbnailTopMargin = 0;
            badgeImageVisibility = 0;
            isItemTypeG = false;
            discountTextVisible = false;
            itemTypeGVisibility = 0;
            goodsDataIsVideo = false;
            goodsDataIsPromotionBadge = false;
            labelTextVisible = false;
            shippingTextVisibility = 0;
        }

        boolean rankingInteger;
        // Mask 0x40c means ranking, goodsData or full refresh; safeUnbox turns a null ranking into
        // 0, so only a ranking of exactly 2 takes the 0x4000000 branch, while null or 1 take
        // 0x2000000.
        long rankingDirtyFlags = dirtyFlags & 0x40cL;
        if (rankingDirtyFlags != 0) {
            rankingInteger = safeUnbox(ranking) == 2;
            if (rankingDirtyFlags != 0) {
                if (rankingInteger) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            rankingInteger = false;
        }
        // Null sold-out and wish flags unbox to false.
        boolean soldOutSafeUnbox = (dirtyFlags & 0x410L) != 0 ? safeUnbox(soldOut) : false;
        boolean wishSelectedSafeUnbox = (dirtyFlags & 0x440L) != 0 ? safeUnbox(wishSelected) : false;
        if ((dirtyFlags & 0x485L) != 0) {
            ObservableField gdNoObservable;
            if (wishViewModel != null) {
                gdNoObservable = wishViewModel.getGdNoObservable();
            } else {
                gdNoObservable = null;
            }
            // Watches the view model's gdNo field as local field 0, so a set on it reaches
            // onFieldChange, marks bit 0x1 and triggers another pass; passing null drops any
            // earlier registration.
            updateRegistration(0, gdNoObservable);
            if (gdNoObservable != null) {
                gdNoList = (List) gdNoObservable.get();
            }
        }

        float rankingResourcesDimension_0;
        float rankingResourcesDimension;
        // Runs only once the ranking step has chosen a branch; the badge flag is read again
        // because it stays false when the goods bits were not set, e.g. when only ranking changed.
        if ((dirtyFlags & 0x6000000L) != 0) {
            if (goodsData != null) {
                goodsDataIsPromotionBadge = goodsData.isPromotionBadge();
            }
            if ((dirtyFlags & 0x404L) != 0) {
                if (goodsDataIsPromotionBadge) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (goodsDataIsPromotionBadge) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                dirtyFlags |= goodsDataIsPromotionBadge ? 0x40000000L : 0x20000000L;
            }

            // Each dimension is loaded only for the branch the ranking took; the other stays 0.
            rankingResourcesDimension_0 = (dirtyFlags & 0x2000000L) != 0 ?
                    (goodsDataIsPromotionBadge ? this.wishIcon.getResources().getDimension(2131165776)
                            : this.wishIcon.getResources().getDimension(2131165774))
                    : 0;
            rankingResourcesDimension = (dirtyFlags & 0x4000000L) != 0 ?
                    (goodsDataIsPromotionBadge ? this.wishIcon.getResources().getDimension(2131165783)
                            : this.wishIcon.getResources().getDimension(2131165780))
                    : 0;
        } else {
            rankingResourcesDimension = 0;
            rankingResourcesDimension_0 = 0;
        }

        boolean isSelectedItemSelectedSafeUnbox;
        // The selected flag is unboxed only when bit 0x1000 marks a type "G" item; a null selected
        // counts as false.
        if ((dirtyFlags & 0x1000L) != 0) {
            isSelectedItemSelectedSafeUnbox = safeUnbox(isSelectedItemSelected);
        } else {
            isSelectedItemSelectedSafeUnbox = false;
        }
        // Bit 0x400000 marks a type "G" item that is selected; only then is the title read again
        // below.
        long selectedDirtyFlags = dirtyFlags & 0x604L;
        if (selectedDirtyFlags != 0) {
            // only items of type "G" can show the selection state
            if (!isItemTypeG) {
                isSelectedItemSelectedSafeUnbox = false;
            }
            if (selectedDirtyFlags != 0) {
                if (isSelectedItemSelectedSafeUnbox) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            isSelectedItemSelectedSafeUnbox = false;
        }

        // wishIcon height: a ranking of 2 takes the 0x4000000 dimension and anything else the
        // 0x2000000 one, each picked by the badge flag; e.g. ranking null with no badge gives the
        // non-badge dimension of the 0x2000000 branch.
        float wishIconHeightGoodsData = (dirtyFlags & 0x40cL) != 0
                ? (rankingInteger ? rankingResourcesDimension : rankingResourcesDimension_0) : 0;

        boolean titleVisible;
        // The title is read again because the goodsData locals stay null when only selected
        // changed.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (goodsData != null) {
                title = goodsData.getTitle();
            }
            titleVisible = !TextUtils.isEmpty(title);
        } else {
            titleVisible = false;
        }
        long optionTextDirtyFlags = dirtyFlags & 0x604L;
        int optionTextVisibility;
        // optionText shows only for a type "G" item that is selected and has a non-empty title;
        // e.g. type "G", selected true, title "Shirt" gives VISIBLE, while selected null gives
        // GONE.
        if (optionTextDirtyFlags != 0) {
            if (!isSelectedItemSelectedSafeUnbox) {
                titleVisible = false;
            }
            if (optionTextDirtyFlags != 0) {
                dirtyFlags |= titleVisible ? 0x4000L : 0x2000L;
            }
            optionTextVisibility = titleVisible ? View.VISIBLE : View.GONE;
        } else {
            optionTextVisibility = 0;
        }

        // Writes every view derived from goodsData on the goods or full-refresh bit; the same
        // rankingText fills priceText and reviewCountText, and title fills shippingText and
        // optionText.
        if ((dirtyFlags & 0x404L) != 0) {
            this.selectCheckBox.setVisibility(itemTypeGVisibility);
            BindingAdapters.loadLorveTorImage(this.thumbnailImage, goodsData, true);
            BindingAdapters.setStartAndTopMargin(this.wishIcon, thumbnailTopMargin);
            BindingAdapters.loadImageIfNotEmpty(this.wishIcon, prStickerImgLink);
            this.badgeImage.setVisibility(badgeImageVisibility);
            this.soldOutImage.setVisibility(BindingAdapters.toVisibility(goodsDataIsVideo));
            BindingAdapters.setPointInfo(this.pointInfoView, pointInfoViewObject);
            TextViewBindingAdapter.setText(this.brandText, discountInfoText);
            this.brandText.setVisibility(BindingAdapters.toVisibility(discountTextVisible));
            BindingAdapters.applyTextColor(this.brandText, finalPriceColor);
            this.nameText.setVisibility(itemTypeGVisibility);
            BindingAdapters.applyTextColor(this.nameText, finalPriceColor);
            BindingAdapters.setDecodedText(this.nameText, finalPrice);
            TextViewBindingAdapter.setText(this.priceText, rankingText);
            BindingAdapters.setTextWithColor(this.discountText, prStickerTxtTitleColor, prStickerTxtTitle);
            TextViewBindingAdapter.setText(this.shippingText, title);
            this.shippingText.setVisibility(shippingTextVisibility);
            TextViewBindingAdapter.setText(this.reviewCountText, rankingText);
            TextViewBindingAdapter.setText(this.optionText, title);
            TextViewBindingAdapter.setText(this.rankText, labelText);
            this.rankText.setVisibility(BindingAdapters.toVisibility(labelTextVisible));
        }
        if ((dirtyFlags & 0x485L) != 0) {
            // Passes the watched gdNo list, or null when there is no view model, and this item's
            // gdNo to the check-box adapter.
            BindingAdapters.setCheckedIfListed(this.selectCheckBox, gdNoList, goodsDataGdNo);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            BindingAdapters.setHeight(this.wishIcon, wishIconHeightGoodsData);
        }
        // priceText visibility follows wishSelected, and reviewCountText visibility follows
        // soldOut, each updated only on its own bit or a full refresh.
        if ((dirtyFlags & 0x440L) != 0) {
            this.priceText.setVisibility(BindingAdapters.toVisibility(wishSelectedSafeUnbox));
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.reviewCountText.setVisibility(BindingAdapters.toVisibility(soldOutSafeUnbox));
        }
        // Also runs when only selected changes, since optionText visibility depends on it.
        if ((dirtyFlags & 0x604L) != 0) {
            this.optionText.setVisibility(optionTextVisibility);
        }
        // Runs the included binding's pending work on each pass, after this layout's views are
        // set.
        ViewDataBinding.executeBindingsOn(ratingView);
    }

    @Override
    public void setSelected(@Nullable final Boolean isSelectedItemSelected) {
        this.selected = isSelectedItemSelected;
        synchronized (this) {
            // Bit 0x200 re-evaluates item type, selection and optionText visibility.
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setGoodsData(@Nullable LorveTorData goodsData) {
        this.goodsData = goodsData;
        synchronized (this) {
            // Bit 0x4 is in most view masks, so a new item refreshes most views, the wishIcon
            // height and the check box.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(@Nullable WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            // Bit 0x80 re-reads and re-registers the gdNo list and rebinds the check box.
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any own bit is set or the included binding has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ratingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x400 rather than ORing, and 0x400 is in every view-writing
            // mask, so the next pass rewrites all views.
            mDirtyFlags = 1024;
        }
        ratingView.invalidateAll();
        requestRebind();
    }

    public void setRanking(@Nullable Integer ranking) {
        this.ranking = ranking;
        synchronized (this) {
            // Bit 0x8 feeds only the wishIcon height, through mask 0x40c.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the gdNo observable registered in executeBindings; field 1 is handled
        // as the ListPanelBinding2 child.
        switch (localFieldId) {
            case 0:
                return onFieldChanged((androidx.databinding.ObservableField) object, fieldId);
            case 1:
                return onChildChanged((ListPanelBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChanged(androidx.databinding.ObservableField observing, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set sends) marks bit 0x1;
        // returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChildChanged(ListPanelBinding2 child, int fieldId) {
        // A whole-child change marks bit 0x2 and returns true so a rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding observes the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        ratingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps each variable id to its setter and returns false for any other id; a value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (94 == variableId) {
            setGoodsData((LorveTorData) variable);
        } else if (22 == variableId) {
            setRanking((Integer) variable);
        } else if (86 == variableId) {
            setSoldOut((Boolean) variable);
        } else if (134 == variableId) {
            setGroupType((Integer) variable);
        } else if (85 == variableId) {
            setWishSelected((Boolean) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (6 == variableId) {
            setTopLabelText((String) variable);
        } else if (87 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
