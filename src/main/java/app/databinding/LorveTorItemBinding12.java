/*
 * Binds a LorveTorData card with three parts: a sticker badge image whose margin depends on
 * whether the data is a promotion badge, sticker text in its own color, and title and description
 * texts. Each text hides when empty, inside an info layout that hides only when both are empty.
 * setLorveTor stores the data in goodsData, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock, reads every
 * field once when either bit is set, then writes all views in one pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.goods.LorveTorData;

public class LorveTorItemBinding12 extends LorveTorItemBinding11 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        // These two views are found by id into slots 6 and 7 and arrive as the ShapeableImageView
        // and the Guideline; no expression writes to them.
        viewIdIndexes.put(2131363016, 6);
        viewIdIndexes.put(2131361821, 7);
    }
    @NonNull
    private final CardView rootCard;
    @NonNull
    private final TextView stickerTitleView;
    private long dirtyFlags = -1L;

    public LorveTorItemBinding12(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }

    private LorveTorItemBinding12(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are passed to the parent in the order 7, 6, 4, 1, 3, 2, which must match the
        // parent constructor's parameters.
        super(bindingComponent, root, 0, (Guideline) bindings[7], (ShapeableImageView) bindings[6], (ImageView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.badgeImage.setTag(null);
        this.infoLayout.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        // Slot 5, the sticker text view, is held only by this class.
        this.stickerTitleView = (TextView) bindings[5];
        this.stickerTitleView.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; every view update tests mask 0x3, which covers it.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 94 is accepted, routing to setLorveTor; any other id returns false.
        if (94 == variableId) {
            this.setLorveTor((LorveTorData) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLorveTor(@Nullable LorveTorData lorveTor) {
        // Stored in the inherited goodsData field, which executeBindings reads.
        this.goodsData = lorveTor;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local so the whole pass uses the same object.
        LorveTorData mGoodsData = this.goodsData;

        String goodsDataGetTitle = null;
        boolean goodsDataIsPromotionBadge = false;
        String goodsDataGetPrStickerImgLink = null;
        float badgeMargin = 0f;
        String goodsDataGetPrStickerTxtTitle = null;
        String goodsDataGetDescription = null;
        String goodsDataGetPrStickerTxtTitleColor = null;
        boolean titleNotEmpty = false;
        boolean descriptionNotEmpty = false;
        boolean infoLayoutVisible = false;

        // With null data every local keeps its default, so texts are set to null and all
        // visibility checks use false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mGoodsData != null) {
                // read mGoodsData.promotionBadge
                goodsDataIsPromotionBadge = mGoodsData.isPromotionBadge();
                // read mGoodsData.prStickerImgLink
                goodsDataGetPrStickerImgLink = mGoodsData.getPrStickerImgLink();
                // read mGoodsData.title
                goodsDataGetTitle = mGoodsData.getTitle();
                // read mGoodsData.description
                goodsDataGetDescription = mGoodsData.getDescription();
                // read mGoodsData.prStickerTxtTitle
                goodsDataGetPrStickerTxtTitle = mGoodsData.getPrStickerTxtTitle();
                // read mGoodsData.prStickerTxtTitleColor
                goodsDataGetPrStickerTxtTitleColor = mGoodsData.getPrStickerTxtTitleColor();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (goodsDataIsPromotionBadge) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (goodsDataIsPromotionBadge) {
                // Promotion badges take one margin dimension and other badges take another. Null
                // data counts as not a promotion badge and takes the second.
                badgeMargin = badgeImage.getResources().getDimension(2131165799);
            } else {
                badgeMargin = badgeImage.getResources().getDimension(2131165803);
            }
            // TextUtils.isEmpty treats null and the empty string alike, so both count as empty.
            titleNotEmpty = !TextUtils.isEmpty(goodsDataGetTitle);
            descriptionNotEmpty = !TextUtils.isEmpty(goodsDataGetDescription);
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleNotEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the info layout is shown when either the title or the description has text
            infoLayoutVisible = titleNotEmpty ? true : descriptionNotEmpty;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The margin is applied under the same dirty test as the image load, so it follows the
            // badge kind on every data change.
            app.binding.adapter.BindingAdapters.setStartAndTopMargin(this.badgeImage, badgeMargin);
            app.binding.adapter.BindingAdapters.loadImageIfNotEmpty(this.badgeImage, goodsDataGetPrStickerImgLink);
            this.infoLayout.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(infoLayoutVisible));
            app.binding.adapter.BindingAdapters.setTextWithColor(this.stickerTitleView, goodsDataGetPrStickerTxtTitleColor, goodsDataGetPrStickerTxtTitle);
            // titleText receives the description and priceText the title, each with visibility
            // from its own emptiness check.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, goodsDataGetDescription);
            this.titleText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(descriptionNotEmpty));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, goodsDataGetTitle);
            this.priceText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(titleNotEmpty));
        }
    }
}
