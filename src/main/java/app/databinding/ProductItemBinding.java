/*
 * Abstract binding for a product item showing title, price, discount and badge TextViews and a
 * BorderImageView, with a ClickViewModel and a nullable Integer count as bindable values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.views.BorderImageView;

public abstract class ProductItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final BorderImageView imageView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView badgeView;
    @Bindable
    protected ClickViewModel clickViewModel;
    @Bindable
    protected Integer count;

    /**
     * Views are taken in title, image, price, discount, badge order; no setters for the bindable
     * fields are declared in this class.
     */
    protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView, BorderImageView imageView, TextView priceView
            , TextView discountView, TextView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.badgeView = badgeView;
    }
}
