package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The guest banner's binding (layout_guest_banner): the image-button header's views under the name
 * its layout's binding classes use.
 */
public abstract class NavigationBinding extends ImageButtonHeaderBinding {

    protected NavigationBinding(Object component, View view, int index, AppCompatImageButton buttonClose,
                                ConstraintLayout layoutRoot, ConstraintLayout layoutContent,
                                AppCompatTextView textTitle, AppCompatTextView textSubtitle, AppCompatTextView textAction) {
        super(component, view, index, buttonClose, layoutRoot, layoutContent, textTitle, textSubtitle, textAction);
    }
}
