/*
 * Keeps the row's three views in final fields, each set once by the constructor, plus four
 * @Bindable variables. inflate creates the binding through inflateInternal with the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import net.sytador.common.R;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * The binding of goods_item20: one goods row (the online-only image, the title and price texts)
 * with the item, wish, view-model and log-info variables. GoodsItemBindingImpl5 is the concrete
 * binding.
 */
public abstract class GoodsItemBinding20 extends ViewDataBinding {
    @NonNull
    public final ImageView onlineOnlyImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * No setters are declared in this class, so these fields are assigned only by subclasses or
     * this package, and each stays null until set.
     */
    @Bindable
    protected SectionGoodsItemViewObject mItem;
    @Bindable
    protected WishViewModel mWishViewModel;
    @Bindable
    protected String mLogInfo;
    @Bindable
    protected ModuleViewModel mViewModel;

    protected GoodsItemBinding20(Object bindingComponent, View root, int localFieldCount,
            ImageView onlineOnlyImage, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.onlineOnlyImage = onlineOnlyImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static GoodsItemBinding20 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The explicit type argument makes inflateInternal's result this type. A layout bound by
        // another class fails with ClassCastException when the value is returned.
        return ViewDataBinding.<GoodsItemBinding20>inflateInternal(inflater, R.layout.goods_item20, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
