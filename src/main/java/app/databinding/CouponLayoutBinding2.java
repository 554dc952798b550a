/*
 * Exposes the included coupon label's four background views and two texts as final fields. It
 * creates the binding through two inflate overloads that both end in one inflateInternal call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of coupon_layout_vertical as goods items include it (badgeLayout): the coupon label
 * backgrounds and the two label texts that AppUtils.bindCouponLabels fills.
 */
public abstract class CouponLayoutBinding2 extends ViewDataBinding {
    public final View badge;
    public final View label;
    public final View frame;
    public final View icon;
    public final TextView subtitle;
    public final TextView count;

    protected CouponLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount, View badge, View label, View frame, View icon, TextView subtitle, TextView count) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.label = label;
        this.frame = frame;
        this.icon = icon;
        this.subtitle = subtitle;
        this.count = count;
    }

    /**
     * Uses the default binding component, so a caller that passes none gets the same result as the
     * four-argument form with DataBindingUtil.getDefaultComponent().
     */
    public static CouponLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout is named by a fixed numeric id and the result is cast, so a layout bound by
     * another class fails here with ClassCastException.
     */
    public static CouponLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (CouponLayoutBinding2) ViewDataBinding.inflateInternal(inflater, 2131558487, root, attachToRoot, _bindingComponent);
    }
}
