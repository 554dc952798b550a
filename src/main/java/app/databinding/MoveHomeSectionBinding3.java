/*
 * Abstract binding for a layout with a nested ThreeColumnBinding, a ConstraintLayout and two
 * TextViews, fed by a single MoveHomeSectionViewObject through setSection.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;

public abstract class MoveHomeSectionBinding3 extends ViewDataBinding {

    protected MoveHomeSectionViewObject section;
    @NonNull
    public final app.databinding.ThreeColumnBinding header;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView moreText;
    /**
     * Stores the nested ThreeColumnBinding alongside the views; it arrives as a binding object,
     * not as a View.
     */
    protected MoveHomeSectionBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.ThreeColumnBinding header
        , ConstraintLayout container
        , TextView titleText
        , TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.container = container;
        this.titleText = titleText;
        this.moreText = moreText;
    }
    /**
     * This is the only way in for data, and no getter is declared here, so callers that need the
     * section keep their own reference.
     */
    public abstract void setSection(@Nullable MoveHomeSectionViewObject section);
}
