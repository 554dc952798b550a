/*
 * Abstract binding for a review row with an image, a rating bar, date, name and count TextViews
 * and a divider. It declares many bindable fields: a label, the ReviewItem, enabled and selected
 * flags, a position, title and description strings, click and module view models, a click event
 * and a WishViewModel. Only setReviewItem is declared as a setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.ReviewItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

public abstract class ReviewItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final BorderImageView imageView;
    @NonNull
    public final TextView countView;

    @Bindable
    protected String label;
    @NonNull
    public final RatingBar ratingBar;
    @Bindable
    protected ReviewItem reviewItem;

    @Bindable
    protected boolean enabled;

    @Bindable
    protected int position;

    @Bindable
    protected boolean selected;

    @Bindable
    protected String title;

    @Bindable
    protected String description;

    @Bindable
    protected ClickViewModel clickViewModel;
    @Bindable
    protected ModuleViewModel moduleViewModel;
    @Bindable
    protected ClickVMEvent clickEvent;
    @Bindable
    protected WishViewModel wishViewModel;
    @NonNull
    public final View dividerView;


    public abstract void setReviewItem(@Nullable ReviewItem ReviewItem);

    /**
     * Views arrive in image, rating bar, date, name, divider, count order and each goes into its
     * final field.
     */
    protected ReviewItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , BorderImageView imageView, RatingBar ratingBar, TextView dateView
            , TextView nameView, View dividerView, TextView countView
    ) {
        // The superclass receives the binding component, root and local field count before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.ratingBar = ratingBar;
        this.dateView = dateView;
        this.nameView = nameView;
        this.dividerView = dividerView;
        this.countView = countView;
    }

}
