/*
 * Gives typed access to the views of a coupon download row and holds the CouponDownloadData it
 * displays. Subclasses receive the thirteen views through the protected constructor and must
 * implement setCouponData. getCouponData returns whatever the couponData field currently holds.
 * Instances come from the static inflate methods, which delegate to
 * ViewDataBinding.inflateInternal with this layout's resource constant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.jsonentity.CouponDownloadData;

public abstract class CouponDownloadBinding extends ViewDataBinding {
    /**
     * Starts as null and is only read back in this class, so assigning it is left to the
     * subclass's setCouponData.
     */
    protected CouponDownloadData couponData;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView useText;
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Passes component, root view and observed-field count to ViewDataBinding, then stores the
     * views by position. text1 to text9 land in title, price, discount, date, status, count, tag,
     * expire and use, in that order.
     */
    protected CouponDownloadBinding(Object component, @NonNull View view, int count, @NonNull ImageView image,
                                    @NonNull LinearLayout row, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
                                    @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6, @NonNull LinearLayout info,
                                    @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9, @NonNull FrameLayout root){
        super(component, view, count);
        this.thumbnailImage = image;
        this.rowLayout = row;
        this.titleText = text1;
        this.priceText = text2;
        this.discountText = text3;
        this.dateText = text4;
        this.statusText = text5;
        this.countText = text6;
        this.infoLayout = info;
        this.tagText = text7;
        this.expireText = text8;
        this.useText = text9;
        this.rootFrame = root;
    }

    /**
     * Abstract, so the concrete binding decides how a new coupon, null included, reaches
     * couponData and the views.
     */
    public abstract void setCouponData(@Nullable CouponDownloadData coupon);

    @Nullable
    public CouponDownloadData getCouponData() {
        return couponData;
    }

    @NonNull
    public static CouponDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this class's layout constant and casts the resulting binding; a layout bound to
        // any other binding type would fail the cast.
        return (CouponDownloadBinding) ViewDataBinding.inflateInternal(inflater, 2131559227, root, attachToRoot, component);
    }
}
