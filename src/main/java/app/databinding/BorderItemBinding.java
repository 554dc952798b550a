/*
 * Holds direct references to the views of one bordered item layout so callers can reach them
 * without lookups by id. The class is abstract: a subclass finds each view and passes it to the
 * constructor. The constructor forwards the component, root and observed-field count to
 * ViewDataBinding, then stores the views in final fields that are never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.BorderImageView;

public abstract class BorderItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final BorderImageView borderImage;
    @NonNull
    public final ConstraintLayout cardView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ConstraintLayout rightContainer;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * The views arrive already found. The parameter order differs from the field order: cardView
     * and rightContainer come before the three text views. A subclass must therefore pass
     * arguments by this parameter position, not by field position.
     */
    protected BorderItemBinding(Object component, View root, int localFieldCount
            , View topDivider
            , View bottomDivider
            , BorderImageView borderImage
            , ConstraintLayout cardView
            , ConstraintLayout rightContainer
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView priceText
            , AppCompatTextView badgeText
    ) {
        // ViewDataBinding has to be initialised with the component, root view and tracked-field
        // count before any view field is stored.
        super(component, root, localFieldCount);

        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.borderImage = borderImage;
        this.cardView = cardView;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeText = badgeText;
    }
}
