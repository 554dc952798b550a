/*
 * Abstract data binding for a detail panel layout that holds final references to nine views: four
 * text views, three linear layouts, an image view and a relative layout. A concrete subclass finds
 * these views in the inflated layout and passes them through the constructor, and they never
 * change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailPanelBinding extends ViewDataBinding {

    @NonNull
    public final TextView transcName;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView surchargeText;

    @NonNull
    public final LinearLayout surchargeLayout;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final LinearLayout helpLayout;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout frame;

    protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView transcName, LinearLayout layout, TextView surchargeText, LinearLayout surchargeLayout,
            TextView helpText, LinearLayout helpLayout, TextView feeText, ImageView icon,
            RelativeLayout frame) {
        // Java requires the super call first. The base class keeps the root view and allocates one
        // observer slot for each local field counted by _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.transcName = transcName;

        this.layout = layout;

        this.surchargeText = surchargeText;

        this.surchargeLayout = surchargeLayout;

        this.helpText = helpText;

        this.helpLayout = helpLayout;

        this.feeText = feeText;

        this.icon = icon;

        this.frame = frame;

    }

}
