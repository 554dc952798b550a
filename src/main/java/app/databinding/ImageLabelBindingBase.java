/*
 * Holds the image and label views of image_label_item and inflates that layout. A subclass
 * supplies the views through the protected constructor, and inflate returns whichever binding the
 * library creates for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import net.sytador.common.R;

/**
 * The binding of image_label_item (no variables): an image and a label. ImageLabelItemBinding
 * (under app/app/databinding) is the concrete binding.
 */
public abstract class ImageLabelBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    protected ImageLabelBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView image, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.label = label;
    }

    @NonNull
    public static ImageLabelBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component that DataBindingUtil holds as default, so any app-wide binding
        // adapters apply. The explicit type argument types the result as ImageLabelBindingBase.
        return ViewDataBinding.<ImageLabelBindingBase>inflateInternal(inflater, R.layout.image_label_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
