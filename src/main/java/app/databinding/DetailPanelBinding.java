package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a panel of four titles, three linear layouts, an icon and the panel layout, all
 * fixed at construction.
 */
public abstract class DetailPanelBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleA;

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final TextView titleB;

    @NonNull
    public final LinearLayout layoutB;

    @NonNull
    public final TextView titleC;

    @NonNull
    public final LinearLayout layoutC;

    @NonNull
    public final TextView titleD;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RelativeLayout panelLayout;

    /**
     * Several parameters share a type, TextView or LinearLayout. The caller's order must match, or
     * views are swapped without any compile error.
     */
    protected DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleA, LinearLayout layoutA, TextView titleB, LinearLayout layoutB,
            TextView titleC, LinearLayout layoutC, TextView titleD, ImageView iconView,
            RelativeLayout panelLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleA = titleA;

        this.layoutA = layoutA;

        this.titleB = titleB;

        this.layoutB = layoutB;

        this.titleC = titleC;

        this.layoutC = layoutC;

        this.titleD = titleD;

        this.iconView = iconView;

        this.panelLayout = panelLayout;

    }

}
