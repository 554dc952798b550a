/*
 * Abstract data-binding holder for a header layout. It keeps final references to eleven views and
 * three @Bindable values: a ConfigManager, a BadgeCountData and a ClickViewModel. The setters for
 * those values are abstract, so a subclass must implement them. Callers get an instance through
 * the inflate overloads, which inflate a fixed layout resource id and cast the result to this
 * type. The view fields are assigned once in the constructor and cannot change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util2.ConfigManager;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.main.viewmodel.ClickViewModel;

public abstract class BadgeHeaderBinding extends ViewDataBinding {

    public final TextView countText;

    public final FrameLayout notificationView;

    public final View separator;

    public final ImageView iconView;

    public final ImageView avatarView;

    public final ImageButton closeButton;

    public final ImageView badgeIcon;

    public final View overlayView;

    public final ImageView arrowIcon;

    public final TextView titleText;

    public final TextView btnSearch;

    @Bindable
    protected ConfigManager memberInfo;

    @Bindable
    protected BadgeCountData badgeCount;

    @Bindable
    protected ClickViewModel clickViewModel;

    /**
     * Receives views that were already located and hands the binding component, root and local
     * field count to ViewDataBinding. Each view argument is then stored unchanged in the field of
     * the same name.
     */
    protected BadgeHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView countText, FrameLayout notificationView, View separator, ImageView iconView, ImageView avatarView, ImageButton closeButton, ImageView badgeIcon, View overlayView, ImageView arrowIcon, TextView titleText, TextView btnSearch) {
            super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.notificationView = notificationView;
        this.separator = separator;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.badgeIcon = badgeIcon;
        this.overlayView = overlayView;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.btnSearch = btnSearch;
    }
    /**
     * Convenience overload that passes DataBindingUtil's process-wide default component, which is
     * null unless one was set with setDefaultComponent.
     */
    public static BadgeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the fixed layout id under root and attaches it only when
     * attachToRoot is true, so root may be null only when not attaching. The cast assumes that
     * layout yields a binding of this type.
     */
    public static BadgeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BadgeHeaderBinding)ViewDataBinding.<BadgeHeaderBinding>inflateInternal(inflater, 2131559190, root, attachToRoot, component);
    }
    /**
     * All three setters are abstract here, so the concrete binding decides how a new value marks
     * views for rebinding.
     */
    public abstract void setMemberInfo(ConfigManager memberInfo);

    public abstract void setBadgeCount(BadgeCountData badgeCount);

    public abstract void setClickViewModel(ClickViewModel clickViewModel);
}
