/*
 * Holds an icon, a constraint container and a caption for a layout without bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageConstraintBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout linkView;
    @NonNull
    public final AppCompatTextView caption;

    /**
     * Each view argument is stored in the field of the same role. Base construction comes first.
     */
    protected ImageConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView icon
            , ConstraintLayout linkView
            , AppCompatTextView caption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.linkView = linkView;
        this.caption = caption;
    }


}
