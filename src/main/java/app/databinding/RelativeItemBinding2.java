/*
 * Abstract binding that exposes a RelativeLayout, an ImageView, two TextViews and two plain Views
 * as final fields. A subclass fills them once through the constructor after ViewDataBinding is
 * initialised with the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeItemBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout container;
    /**
     * divider and bottomDivider are both plain Views; the constructor tells them apart only by
     * position, second and last.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View bottomDivider;

    /**
     * The two TextView arguments are also the same type, so titleText and subtitleText depend on
     * order too.
     */
    protected RelativeItemBinding2(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , View divider
            , ImageView iconImage
            , TextView titleText
            , TextView subtitleText
            , View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.divider = divider;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
    }

}
