/*
 * Abstract binding base for an item layout with a bordered image, a title text and a thumbnail. It
 * keeps the three view references and protected variable fields for a subclass to fill, covering
 * click handling, wish state, the goods item, image URL, position and selection. The constructor
 * only forwards the binding component, root and local field count to ViewDataBinding and then
 * stores the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class BorderImageItemBinding extends ViewDataBinding {
    public final net.sytador.common.views.BorderImageView borderImage;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView thumbnail;
    // variables
    protected ClickVMEvent mClickEvent;
    protected ClickViewModel mClickViewModel;
    protected java.lang.String mGoodsName;
    protected SectionGoodsItemViewObject mGoodsItem;
    protected java.lang.String mImageUrl;
    protected ModuleViewModel mModuleViewModel;
    protected int mPosition;
    protected boolean mSelected;
    protected WishViewModel mWishViewModel;
    protected boolean mWishChecked;

    /**
     * Views arrive positionally as borderImage, titleText, thumbnail, and a subclass must pass
     * them in that order, because two views of compatible types in swapped places would compile
     * and bind to the wrong fields.
     */
    protected BorderImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.sytador.common.views.BorderImageView borderImage
        , android.widget.TextView titleText
        , android.widget.ImageView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borderImage = borderImage;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
    }
}
