/*
 * Holds references to a status row's views: an icon with a badge in a frame, a left column of two
 * texts, a right column with title, subtitle and count texts, and an outer frame. It has no bound
 * variables, setters or inflate methods, so it only provides typed access to views that a subclass
 * passes in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatusLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.FrameLayout iconFrame;
    @NonNull
    public final android.widget.ImageView badgeView;
    @NonNull
    public final android.widget.LinearLayout leftLayout;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.FrameLayout containerFrame;

    /**
     * Eleven view arguments are stored in the order received. With five TextViews and two each of
     * the ImageView, FrameLayout and LinearLayout types, a swapped call still compiles but stores
     * the wrong views.
     */
    protected StatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.FrameLayout iconFrame
        , android.widget.ImageView badgeView
        , android.widget.LinearLayout leftLayout
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.LinearLayout rightLayout
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView countView
        , android.widget.FrameLayout containerFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.iconFrame = iconFrame;
        this.badgeView = badgeView;
        this.leftLayout = leftLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.rightLayout = rightLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.containerFrame = containerFrame;
    }
}
