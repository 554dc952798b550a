/*
 * Binds one MoveCouponData to a coupon card. setData stores the item, sets dirty bit 0 and
 * schedules a rebind, and the framework later calls executeBindings, which reads the item once and
 * pushes texts, colors, drawables and visibility into the views. mDirtyFlags is the only state the
 * methods share, and every access to it is synchronized on the instance. invalidateAll sets bit 1,
 * so the first pass redraws everything. Inside executeBindings, higher bits are ORed into a local
 * copy to record which branch each condition took, so a drawable or string is looked up only when
 * its branch will be shown.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.domain.models.MoveCouponData;

public class CouponItemBinding3 extends CouponItemBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs that have no binding expression to slots 10–12 of the bindings array; slot 10
     * becomes the CardView passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView6;
    /**
     * Low bits: bit 0 means the coupon changed and bit 1 means full invalidation. It is -1 during
     * construction until invalidateAll replaces it with 2.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362426, 10);
        sViewsWithIds.put(2131362408, 11);
        sViewsWithIds.put(2131362405, 12);
    }

    public CouponItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 13-slot array: tagged bound views by
        // their index and the views listed in sViewsWithIds by their mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. The local field
        // count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[11], (LinearLayout) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (CardView) bindings[10]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find each view, so the views can carry
        // ordinary tags afterwards.
        this.downloadImage.setTag(null);
        this.couponLayout.setTag(null);
        this.possiblePriceText.setTag(null);
        this.couponPackLayout.setTag(null);
        this.couponCostText.setTag(null);
        this.couponTypeText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind, which fills every view even before setData is called.
        invalidateAll();
    }

    /**
     * The field is written outside the lock and only the dirty bit is set under it. Id 94 is the
     * same variable id that setVariable accepts, so observers and setVariable refer to the same
     * property.
     */
    public void setData(MoveCouponData data) {
        this.coupon = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a setData that runs during this pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MoveCouponData data = this.coupon;
        // bit 0: coupon changed, bit 1: full invalidation
        long couponDirty = dirtyFlags & 3L;
        boolean countVisible = false;
        boolean expired;
        boolean couponPack;
        boolean expiredStatus;
        boolean couponPackLabel;
        int hasCount;
        int statusTextColor;
        int countTextColor;
        boolean disabled;
        String possiblePriceStr;
        String couponCostValue;
        String couponCntStr;
        String couponNm;
        // When neither low bit is set, everything keeps a default value and the view-writing block
        // at the end is skipped as well.
        if (couponDirty != 0L) {
            int couponCnt;
            boolean enabled;
            if (data != null) {
                couponCnt = data.getCouponCnt();
                expired = data.isExpired();
                couponPack = data.isCouponPack();
                expiredStatus = data.isExpired();
                enabled = data.isEnabled();
                possiblePriceStr = data.getPossiblePriceStr();
                couponCostValue = data.getCouponCostValue();
                couponCntStr = data.getCouponCntStr();
                couponNm = data.getCouponNm();
                couponPackLabel = data.isCouponPack();
            } else {
                possiblePriceStr = null;
                couponCostValue = null;
                couponCntStr = null;
                couponNm = null;
                couponCnt = 0;
                expired = false;
                couponPack = false;
                expiredStatus = false;
                enabled = false;
                couponPackLabel = false;
            }
            // 0x800 marks an expired coupon and 0x400 a live one. Only 0x400 lets the download
            // image and status be loaded below.
            if (couponDirty != 0L) {
                if (expired) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (expiredStatus) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= enabled ? 33280L : 16640L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                // 0x40 (not a pack) is what gates the cart-type label lookup, so a pack coupon
                // never loads that string.
                if (couponPackLabel) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Counts of zero or below give 0; for example, couponCnt 3 gives 1 and couponCnt 0
            // gives 0.
            if (couponCnt > 0) {
                hasCount = 1;
            } else {
                hasCount = 0;
            }
            TextView statusView = this.mboundView4;
            // Both colors come from the same two resources picked by enabled, each resolved
            // against its own view.
            statusTextColor = enabled ? ViewDataBinding.getColorFromResource(statusView, 2131100303)
                    : ViewDataBinding.getColorFromResource(statusView, 2131099757);
            countTextColor = enabled ? ViewDataBinding.getColorFromResource(this.mboundView3, 2131100303)
                    : ViewDataBinding.getColorFromResource(this.mboundView3, 2131099757);
            disabled = !enabled;
            // 0x80000 pulls the download block in, so notDownloaded is computed whenever the count
            // might be shown.
            if ((dirtyFlags & 3L) != 0L) {
                if (hasCount != 0) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                // 0x10 (enabled) gates the promotion background lookup, so a disabled card never
                // loads those drawables.
                if (!enabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            // Nothing changed, so these defaults are never written to views.
            possiblePriceStr = null;
            couponCostValue = null;
            couponCntStr = null;
            couponNm = null;
            hasCount = 0;
            countTextColor = 0;
            disabled = false;
            statusTextColor = 0;
            expired = false;
            couponPack = false;
            expiredStatus = false;
            couponPackLabel = false;
        }
        Drawable downloadDrawable;
        String downloadStatus;
        boolean notDownloaded;
        // 0x81400 combines not expired, expiry status false and count above zero. For example, an
        // expired coupon with count 0 sets 0x800, 0x2000 and 0x40000, so this block is skipped.
        if ((dirtyFlags & 0x81400L) != 0L) {
            boolean downloaded;
            if (data != null) {
                downloaded = data.isDownloaded();
            } else {
                downloaded = false;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= downloaded ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                dirtyFlags |= downloaded ? 8388608L : 4194304L;
            }
            // Loaded only for a live coupon; an expired one gets null here and is given the
            // expired drawable later.
            downloadDrawable = (dirtyFlags & 0x400L) != 0L
                    ? AppCompatResources.getDrawable(this.downloadImage.getContext(), downloaded ? 2131231649 : 2131231648) : null;
            // The downloaded or not-downloaded status string is fetched only when the expiry
            // status is false.
            downloadStatus = (dirtyFlags & 0x1000L) != 0L
                    ? this.mboundView4.getResources().getString(downloaded ? 2131886259 : 2131886258) : null;
            // Computed only when the count is positive, which is the only case where it is used.
            if ((dirtyFlags & 0x80000L) != 0L) {
                notDownloaded = !downloaded;
            } else {
                notDownloaded = false;
            }
        } else {
            downloadDrawable = null;
            downloadStatus = null;
            notDownloaded = false;
        }
        // Non-zero only when a change occurred and the coupon is not a pack.
        long cartDirty = 0x40L & dirtyFlags;
        String couponTypeLabel;
        if (cartDirty != 0L) {
            boolean cartCoupon;
            if (data != null) {
                cartCoupon = data.isCartCoupon();
            } else {
                cartCoupon = false;
            }
            if (cartDirty != 0L) {
                dirtyFlags |= cartCoupon ? 2097152L : 1048576L;
            }
            // isCartCoupon selects between two label strings.
            couponTypeLabel = this.couponTypeText.getResources().getString(cartCoupon ? 2131886803 : 2131886881);
        } else {
            couponTypeLabel = null;
        }
        // Non-zero only when a change occurred and the coupon is enabled.
        long promotionDirty = 0x10L & dirtyFlags;
        Drawable enabledBackground;
        if (promotionDirty != 0L) {
            boolean promotionCoupon;
            if (data != null) {
                promotionCoupon = data.isPromotionCoupon();
            } else {
                promotionCoupon = false;
            }
            if (promotionDirty != 0L) {
                dirtyFlags |= promotionCoupon ? 8L : 4L;
            }
            Context context;
            int backgroundRes;
            // isPromotionCoupon selects between two background drawables for an enabled card.
            if (promotionCoupon) {
                context = this.couponLayout.getContext();
                backgroundRes = 2131230996;
            } else {
                context = this.couponLayout.getContext();
                backgroundRes = 2131230997;
            }
            enabledBackground = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            enabledBackground = null;
        }
        // The low two bits are unchanged by the branch marking above, so this equals couponDirty.
        long bindDirty = dirtyFlags & 3L;
        Drawable imageDrawable;
        String statusText;
        String typeText;
        Drawable backgroundDrawable;
        if (bindDirty != 0L) {
            // Priority rules: the disabled background overrides the promotion choice, the pack
            // label overrides the cart label, and the expired image and status override the
            // download image and status.
            backgroundDrawable = disabled ? AppCompatResources.getDrawable(this.couponLayout.getContext(), 2131230995) : enabledBackground;
            typeText = couponPackLabel ? this.couponTypeText.getResources().getString(2131886810) : couponTypeLabel;
            imageDrawable = expired ? AppCompatResources.getDrawable(this.downloadImage.getContext(), 2131231650) : downloadDrawable;
            statusText = expiredStatus ? this.mboundView4.getResources().getString(2131886261) : downloadStatus;
            // The count shows only if it is positive and the coupon is not downloaded. For
            // example, count 3 and not downloaded shows it; count 3 and downloaded hides it; count
            // 0 leaves it false.
            if (hasCount != 0) {
                countVisible = notDownloaded;
            }
        } else {
            backgroundDrawable = null;
            imageDrawable = null;
            typeText = null;
            statusText = null;
        }
        if (bindDirty != 0L) {
            // Every view is rewritten together on any coupon change or invalidation; there is no
            // finer-grained update.
            ImageViewBindingAdapter.setImageDrawable(this.downloadImage, imageDrawable);
            ViewBindingAdapter.setBackground(this.couponLayout, backgroundDrawable);
            TextViewBindingAdapter.setText(this.possiblePriceText, possiblePriceStr);
            // Converts the pack flag to a visibility value through the app's adapter.
            this.couponPackLayout.setVisibility(BindingAdapters.toVisibility(couponPack));
            TextViewBindingAdapter.setText(this.couponCostText, couponCostValue);
            TextViewBindingAdapter.setText(this.couponTypeText, typeText);
            TextViewBindingAdapter.setText(this.mboundView3, couponCntStr);
            this.mboundView3.setTextColor(countTextColor);
            this.mboundView3.setVisibility(BindingAdapters.toVisibility(countVisible));
            TextViewBindingAdapter.setText(this.mboundView4, statusText);
            this.mboundView4.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.mboundView6, couponNm);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which is harmless because bit 1 takes the same full path
            // that bit 0 does.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 94 is accepted, and its value is cast to MoveCouponData, so an object of another
        // type throws ClassCastException. Any other id returns false.
        if (94 != variableId) {
            variableSet = false;
        } else {
            setData((MoveCouponData) variable);
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
