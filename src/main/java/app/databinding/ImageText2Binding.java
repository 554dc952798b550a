package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The seller shop's tip bubble (image_text2): the text, its close button (rightImage) and the
 * arrow (leftImage) that SellerShopTooltipView moves under the anchor.
 */
public abstract class ImageText2Binding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ImageView leftImage;

    protected ImageText2Binding(Object bindingComponent, View root, int localFieldCount,
            TextView descriptionText, ImageView rightImage, ImageView leftImage) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.rightImage = rightImage;
        this.leftImage = leftImage;
    }
}
