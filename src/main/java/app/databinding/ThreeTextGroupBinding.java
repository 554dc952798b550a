package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the two-button confirm dialogs (app.ui.dialog.ConfirmDialog, MessageDialog): the message, the
 * negative and positive buttons, and the group view.
 */
public abstract class ThreeTextGroupBinding extends ViewDataBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final View groupView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected ThreeTextGroupBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull TextView countText, @NonNull View groupView, @NonNull TextView titleText,
        @NonNull TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.groupView = groupView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
