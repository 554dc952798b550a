/*
 * Abstract binding for a goods item row with a checkbox, a shaped thumbnail, a badge, and name and
 * price texts. It also holds the goods data, a label, a count and a wish view model for the
 * concrete subclass to bind. No setters are declared here, so only subclasses write these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class GoodsItemBinding8 extends ViewDataBinding {
    /**
     * Read back through getGoodsData.
     */
    protected LorveTorData goodsData;
    protected String label;
    /**
     * Boxed Integer, so it can be null as well as hold a number.
     */
    protected Integer count;
    protected WishViewModel wishViewModel;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final ShapeableImageView thumbnail;
    public final ImageView badge;
    public final ConstraintLayout content;
    public final TextView nameText;
    public final TextView priceText;

    protected GoodsItemBinding8(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, CheckBox checkBox, ShapeableImageView thumbnail, ImageView badge,
            ConstraintLayout content, TextView nameText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.content = content;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    /**
     * Returns the goods data the subclass stored, or null if nothing has been assigned.
     */
    public LorveTorData getGoodsData() {
        return goodsData;
    }

}
