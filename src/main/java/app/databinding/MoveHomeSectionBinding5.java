/*
 * Typed view holder for a home section card with a shared header and two sets of views. One set is
 * an image layout with an overlaid title and description; the other is a text-only layout with its
 * own title and description. The bindable section view object and MoveHomeViewModel are set
 * through the abstract setters, read back with the getters, and mapped onto these views by the
 * concrete binding. No inflate helpers are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;
import net.sytador.common.shopping.move.home.MoveHomeViewModel;

public abstract class MoveHomeSectionBinding5 extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView sectionImage;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout imageLayout;
    @NonNull
    public final ConstraintLayout textOnlyLayout;
    @NonNull
    public final LinearLayout imageOverlay;
    /**
     * imageTitle and imageDescription belong to the image set, while textOnlyTitle and
     * textOnlyDescription are separate views. Text set on one pair therefore does not appear in
     * the other.
     */
    @NonNull
    public final TextView imageTitle;
    @NonNull
    public final TextView imageDescription;
    @NonNull
    public final TextView textOnlyTitle;
    @NonNull
    public final TextView textOnlyDescription;
    @Bindable
    protected MoveHomeSectionViewObject section;

    @Bindable
    protected MoveHomeViewModel viewModel;

    /**
     * Nine views follow the root in a fixed order. Several share the ConstraintLayout or TextView
     * type, so a reordered argument would compile yet wire the wrong view.
     */
    protected MoveHomeSectionBinding5(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ShapeableImageView sectionImage,
        @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout imageLayout,
        @NonNull ConstraintLayout textOnlyLayout, @NonNull LinearLayout imageOverlay,
        @NonNull TextView imageTitle, @NonNull TextView imageDescription, @NonNull TextView textOnlyTitle,
        @NonNull TextView textOnlyDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionImage = sectionImage;
        this.headerLayout = headerLayout;
        this.imageLayout = imageLayout;
        this.textOnlyLayout = textOnlyLayout;
        this.imageOverlay = imageOverlay;
        this.imageTitle = imageTitle;
        this.imageDescription = imageDescription;
        this.textOnlyTitle = textOnlyTitle;
        this.textOnlyDescription = textOnlyDescription;
    }

    public abstract void setSection(@Nullable MoveHomeSectionViewObject section);

    public abstract void setViewModel(@Nullable MoveHomeViewModel viewModel);

    @Nullable
    public MoveHomeSectionViewObject getSection() {
        return section;
    }

    @Nullable
    public MoveHomeViewModel getViewModel() {
        return viewModel;
    }
}
