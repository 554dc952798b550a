/*
 * Abstract data-binding holder for a goods item row. Nine view references are fixed in the
 * constructor. Eight @Bindable fields carry the row's data: a LorveTorData entry, an image URL, a
 * brand name, selection state, list position and three view models for clicks, the module and wish
 * state. These fields are protected and this class declares no setter for them.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class GoodsItemBinding4 extends ViewDataBinding {

    public final CheckBox checkBox;

    public final View selectionOverlay;

    public final ImageView thumbnail;

    public final TextView nameText;

    public final ConstraintLayout itemRoot;

    public final View soldOutOverlay;

    public final TextView originalPriceText;

    public final ImageView badgeIcon;

    public final TextView priceText;

    @Bindable
    protected ClickViewModel clickViewModel;

    @Bindable
    protected String imageUrl;

    @Bindable
    protected String brandName;

    /**
     * selected and position use boxed types, so each can hold null until a value is assigned.
     */
    @Bindable
    protected Boolean selected;

    @Bindable
    protected Integer position;

    @Bindable
    protected LorveTorData goodsData;

    @Bindable
    protected ModuleViewModel moduleViewModel;

    @Bindable
    protected WishViewModel wishViewModel;

    protected GoodsItemBinding4(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, View selectionOverlay, ImageView thumbnail, TextView nameText, ConstraintLayout itemRoot, View soldOutOverlay, TextView originalPriceText, ImageView badgeIcon, TextView priceText) {
            super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.selectionOverlay = selectionOverlay;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
        this.itemRoot = itemRoot;
        this.soldOutOverlay = soldOutOverlay;
        this.originalPriceText = originalPriceText;
        this.badgeIcon = badgeIcon;
        this.priceText = priceText;
    }
}
