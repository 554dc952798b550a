/*
 * Exposes the info layout, logo, two dividers and header layout of one inflated layout, and builds
 * instances through inflate. The three-argument inflate fills in the default binding component and
 * delegates to the four-argument one. That one calls inflateInternal with a fixed layout id and
 * casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRelativeBinding extends ViewDataBinding {


    public final LinearLayout infoLayout;
    public final ImageView logoImage;
    public final View topDivider;
    public final View bottomDivider;
    public final RelativeLayout headerLayout;

    /**
     * topDivider and bottomDivider share the type View. Swapping them in the subclass's call still
     * compiles and binds each field to the other divider.
     */
    protected LinearRelativeBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout infoLayout, ImageView logoImage, View topDivider, View bottomDivider, RelativeLayout headerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.infoLayout = infoLayout;
        this.logoImage = logoImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.headerLayout = headerLayout;
    }

    @NonNull
    public static LinearRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LinearRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LinearRelativeBinding)inflateInternal(inflater, 2131559255, root, attachToRoot, component);
    }
}
