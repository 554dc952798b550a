/*
 * Gives typed access to the views of an app information row: a switch, a frame, title, version,
 * description and action texts, a divider and an icon. A concrete subclass builds it from views
 * already found in the inflated layout and passes them through the protected constructor, which
 * stores each in a public final field. The row's data arrives through setAppInformation, and the
 * subclass supplies the logic that binds it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AppInformationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchView;
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView versionView;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.TextView actionView;
    protected net.sytador.common.data.models.SytadorShoppingAppInformation mAppInformation;

    /**
     * Arguments arrive in the order the subclass casts them from its mapped views. Each is stored
     * unchanged, and because the fields are final none can be reassigned later.
     */
    protected AppInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat switchView
        , android.widget.FrameLayout containerFrame
        , android.widget.TextView titleView
        , android.widget.TextView versionView
        , android.view.View dividerView
        , android.widget.ImageView iconView
        , android.widget.TextView descriptionView
        , android.widget.TextView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.containerFrame = containerFrame;
        this.titleView = titleView;
        this.versionView = versionView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.actionView = actionView;
    }
    public abstract void setAppInformation(@Nullable net.sytador.common.data.models.SytadorShoppingAppInformation appInformation);
}
