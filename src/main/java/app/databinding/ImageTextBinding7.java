/*
 * Abstract binding that exposes four views of an icon-and-text layout: an icon, a container, and a
 * title and subtitle view. It has no bindable inputs. The static inflate pair creates it from a
 * layout resource, and the three-argument form uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding7 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Views are assigned by position; the two TextViews share a type, so swapping them would still
     * compile.
     */
    protected ImageTextBinding7(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, android.widget.LinearLayout container, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ImageTextBinding7 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBinding7 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        // The int is the layout resource id; the returned binding is cast to this type, and with
        // attachToRoot false root only supplies layout parameters.
        return (ImageTextBinding7) ViewDataBinding.inflateInternal(inflater, 2131559224,
                root, attachToRoot, component);
    }
}
