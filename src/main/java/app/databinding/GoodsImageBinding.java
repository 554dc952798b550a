/*
 * Holds the cell's image in a final field, plus four @Bindable variables that the concrete binding
 * fills through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

/**
 * A goods image cell (GoodsImageItemBinding, app.listing.GoodsViewHolder): the image, whose click
 * goes to the click view model with the goods, its position and the log info.
 */
public abstract class GoodsImageBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView goodsImage;

    @Bindable
    protected ClickViewModel mClickViewModel;

    @Bindable
    protected LorveTorData mGoods;

    /**
     * A boxed Integer rather than an int, so an unset position stays null instead of reading as 0.
     */
    @Bindable
    protected Integer mPosition;

    @Bindable
    protected String mLogInfo;

    protected GoodsImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView goodsImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = goodsImage;
    }

    public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

    public abstract void setGoods(@Nullable LorveTorData goods);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setLogInfo(@Nullable String logInfo);
}
