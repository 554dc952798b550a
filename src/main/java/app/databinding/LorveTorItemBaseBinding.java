/*
 * Holds the views shared by item layouts that show a thumbnail and a wish button: six view
 * references fixed at construction. The local field count is passed on to ViewDataBinding. No
 * variables or binding steps are declared here; a subclass supplies the slots and the binding
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LorveTorItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final View wishAreaView;

    @NonNull
    public final ImageButton wishButton;

    @NonNull
    public final LinearLayout wishLayout;

    protected LorveTorItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View wishAreaView, ImageButton wishButton, FrameLayout imageContainer, ImageView thumbnailImage,
                                       LinearLayout wishLayout, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wishAreaView = wishAreaView;
        this.wishButton = wishButton;
        this.imageContainer = imageContainer;
        this.thumbnailImage = thumbnailImage;
        this.wishLayout = wishLayout;
        this.contentLayout = contentLayout;
    }
}
