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

/**
 * Home section card with three stacked constraint layouts and four text views, plus bindable
 * section data and a view model.
 */
public abstract class MoveHomeSectionBinding5 extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout middleLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    /**
     * Both bindable values are null until assigned, and subclasses read them through protected
     * access.
     */
    @Bindable
    protected MoveHomeSectionViewObject sectionViewObject;

    @Bindable
    protected MoveHomeViewModel viewModel;

    protected MoveHomeSectionBinding5(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ShapeableImageView thumbnail,
        @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout middleLayout,
        @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout contentLayout,
        @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
        @NonNull TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
    }

    public abstract void setSectionViewObject(@Nullable MoveHomeSectionViewObject sectionViewObject);

    public abstract void setViewModel(@Nullable MoveHomeViewModel viewModel);
}
