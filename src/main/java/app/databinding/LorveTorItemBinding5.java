/*
 * Binds one LorveTorData item to a row with a thumbnail, a promotion badge and title, discount and
 * price text, and a wish check box whose checked state follows a list of ids held by a
 * WishViewModel. Setters store their variable, set a dirty bit (goods data 2, view model 8,
 * keyword 16) and request a rebind. invalidateAll sets bit 32, and a change notification from the
 * view model's id list sets bit 1. executeBindings snapshots and clears the bits, then refreshes
 * only the groups whose mask they hit.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

import app.R;
import callback.GoodsClickListener;
import app.binding.adapter.BindingAdapters;

/**
 * Binds one LorveTorData row with a wish check box. Check box clicks come back through onClick.
 */
public class LorveTorItemBinding5 extends GoodsItemBinding8 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the pending dirty bits; starts all set and is replaced with 32 by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    private final TextView promotionTitle;
    /**
     * Created once in the constructor and attached to the check box by executeBindings only when
     * bit 32 is set, which only invalidateAll does.
     */
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the promotion holder is located by id, at slot 7 of the 8-slot bindings array; the
        // constructor clears the tags on the other bound views.
        sViewsWithIds.put(R.id.promotion_holder, 7);
    }

    public LorveTorItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private boolean onViewModelListChanged(ObservableField<List<String>> viewModelList, int fieldId) {
        boolean changed;
        // A notification with field id 0 marks bit 1, which falls inside mask 43, so the next
        // executeBindings re-reads the list and re-applies the check box state; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * position is not used, and the view is cast to CheckBox because this listener is attached
     * only to the check box. Fields are copied to locals first, and nothing happens unless both
     * the view model and the goods data are set.
     */
    @Override
    public final void onClick(int position, View view) {
        LorveTorData goodsData = this.goodsData;
        String label = this.label;
        WishViewModel viewModel = this.wishViewModel;
        if (viewModel != null && goodsData != null) {
            String gdNo = goodsData.getGdNo();
            String url = goodsData.getImageUrl();
            viewModel.toggleWish((CheckBox)view, gdNo, label, url, true);
        }

    }

    /**
     * Bit 16 lies outside every mask checked in executeBindings, so a new keyword updates no view;
     * it is read only by onClick when the check box is clicked.
     */
    public void setKeyword(@Nullable String keyword) {
        this.label = keyword;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 2 is inside both masks 43 and 34, so a new item refreshes the check box state and all
     * text, image and badge views.
     */
    public void setGoodsData(@Nullable LorveTorData goodsData) {
        this.goodsData = goodsData;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LorveTorData goodsData = this.goodsData;
        WishViewModel viewModel = this.wishViewModel;
        float badgeSize = 0.0F;

        String discountInfoText = null;

        List<String> viewModelListGet = null;
        String finalPrice = null;

        float badgeMargin = 0.0F;

        String prStickerImgLink = null;

        boolean isPromotionBadge = false;

        String finalColor = null;
        String gdNo = null;
        int visibility = 0;
        long flag = 0;

        String prStickerTxtTitleColor = null;
        String prStickerTxtTitle = null;

        // Mask 43 is bits 32, 8, 2 and 1: an invalidateAll, a view model, goods data or an id list
        // change. Mask 34 (bits 32 and 2) narrows this to goods data alone, so a view model change
        // re-reads the list but leaves the item fields unread.
        if ((dirtyFlags & 43L) != 0L) {
            boolean isEmptyDiscount = false;
            if ((dirtyFlags & 34L) != 0L) {
                int badgeValue;
                if (goodsData != null) {
                    finalPrice = goodsData.getFinalPrice();
                    isPromotionBadge = goodsData.isPromotionBadge();
                    prStickerImgLink = goodsData.getPrStickerImgLink();
                    discountInfoText = goodsData.getDiscountInfoText();
                    prStickerTxtTitle = goodsData.getPrStickerTxtTitle();
                    prStickerTxtTitleColor = goodsData.getPrStickerTxtTitleColor();
                    finalColor = goodsData.getFinalPriceColor();
                }

                if ((dirtyFlags & 34L) != 0L) {
                    if (isPromotionBadge) {
                        badgeValue = 640;
                    } else {
                        badgeValue = 320;
                    }

                    dirtyFlags |= (long)badgeValue;
                }

                // The promotion flag picks the big or normal dimension for both the badge margin
                // and the badge size; with no goods data it stays false and the normal sizes are
                // used.
                if (isPromotionBadge) {
                    badgeValue = R.dimen.promotion_x_value_big;
                } else {
                    badgeValue = R.dimen.promotion_x_value;
                }

                badgeMargin = this.badge.getResources().getDimension(badgeValue);
                if (isPromotionBadge) {
                    badgeValue = R.dimen.promotion_y_value_big;
                } else {
                    badgeValue = R.dimen.promotion_y_value;
                }

                badgeSize = this.badge.getResources().getDimension(badgeValue);
                // An empty or null discount text gives visibility 4 (View.INVISIBLE), so nameText
                // keeps its space in the layout; otherwise it gets 0 (View.VISIBLE).
                isEmptyDiscount = TextUtils.isEmpty(discountInfoText);
                if ((dirtyFlags & 34L) != 0L) {
                    if (isEmptyDiscount) {
                        flag = 1024;
                    } else {
                        flag = 2048;
                    }

                    dirtyFlags |= flag;
                }

                if (isEmptyDiscount) {
                    visibility = 4;
                } else {
                    visibility = 0;
                }
            }

            // gdNo is read under mask 43, not 34, because the check box state has to be recomputed
            // when the list or view model changes as well as when the item does.
            if (goodsData != null) {
                gdNo = goodsData.getGdNo();
            }

            ObservableField<List<String>> viewModelList = null;

            if (viewModel != null) {
                viewModelList = viewModel.getGdNoObservable();
            }

            // Registering the list as local field 0 routes its change notifications to
            // onFieldChange; passing null when there is no view model drops any earlier
            // registration.
            this.updateRegistration(0, viewModelList);
            if (viewModelList != null) {
                viewModelListGet = viewModelList.get();
            }
        }


        if ((dirtyFlags & 32L) != 0L) {
            this.checkBox.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 43L) != 0L) {
            // Receives a null list when no view model is set and a null id when no goods data is
            // set.
            BindingAdapters.setCheckedIfListed(this.checkBox, viewModelListGet, gdNo);
        }

        // Every item-derived view is rewritten together; with null goods data the strings are null
        // and the badge falls back to the normal dimensions.
        if ((dirtyFlags & 34L) != 0L) {
            BindingAdapters.loadLorveTorImage(this.thumbnail, goodsData, false);
            BindingAdapters.setFixedWidthHeight(this.badge, badgeSize);
            BindingAdapters.setStartAndTopMargin(this.badge, badgeMargin);
            BindingAdapters.loadImageIfNotEmpty(this.badge, prStickerImgLink);
            BindingAdapters.setTextWithColor(this.promotionTitle, prStickerTxtTitleColor, prStickerTxtTitle);
            TextViewBindingAdapter.setText(this.nameText, discountInfoText);
            this.nameText.setVisibility(visibility);
            BindingAdapters.applyTextColor(this.nameText, finalColor);
            BindingAdapters.applyTextColor(this.priceText, finalColor);
            BindingAdapters.setDecodedText(this.priceText, finalPrice);
        }
    }

    /**
     * Stores the position without setting a dirty bit or requesting a rebind, since nothing in
     * executeBindings reads it.
     */
    public void setSortPosition(@Nullable Integer sortPosition) {
        this.count = sortPosition;
    }

    /**
     * Bit 8 is only in mask 43, so a new view model re-registers the id list and re-applies the
     * check state without touching the item views.
     */
    public void setViewModel(@Nullable WishViewModel viewModel) {
        this.wishViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 alone satisfies masks 43, 34 and 32, so a full invalidation attaches the
            // click listener and refreshes every view.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onViewModelListChanged((ObservableField)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean handled;
        if (94 == variableId) {
            this.setGoodsData((LorveTorData)object);
            handled = true;
        } else if (134 == variableId) {
            this.setSortPosition((Integer)object);
            handled = true;
        } else if (175 == variableId) {
            this.setViewModel((WishViewModel)object);
            handled = true;
        } else if (6 == variableId) {
            this.setKeyword((String)object);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * The superclass receives views in its own parameter order, not in slot order. Slot 3, the
     * promotion title, is kept in this class instead, and slot 7 is the id-mapped holder.
     */
    private LorveTorItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (CheckBox) bindings[4], (ShapeableImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        this.container.setTag(null);
        this.checkBox.setTag(null);
        this.thumbnail.setTag(null);
        this.badge.setTag(null);
        this.promotionTitle = (TextView) bindings[3];
        this.promotionTitle.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.setRootTag(root);
        this.clickListener = new GoodsClickListener(this, 1);
        this.invalidateAll();
    }
}
