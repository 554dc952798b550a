package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of filter_category_view_holder, one medium or small category row of the filter list:
 * check icon, name, count and the container its sub rows are added to. No variables.
 * PriceSummaryBinding is the concrete binding.
 */
public abstract class ImageRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout contentLayout;

    protected ImageRowBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rowLayout, ImageView iconImage, LinearLayout infoLayout, TextView titleText,
            TextView subtitleText, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rowLayout = rowLayout;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }
}
