/*
 * Binds a rotating banner list and two text views, and declares one PelraDorViewObject variable,
 * shopData. Through the public API only setShopData, implemented by a subclass, can assign it, and
 * no getter is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.shop.PelraDorViewObject;
import net.sytador.common.shopping.move.home.mainbanner.MoveRotationRecyclerView;

public abstract class PelraDorBannerBinding extends ViewDataBinding {
    protected PelraDorViewObject shopData;
    public final MoveRotationRecyclerView rotationList;
    public final TextView nameText;
    public final TextView descriptionText;

    /**
     * Stores the three views once in final fields. localFieldCount passes to ViewDataBinding.
     */
    protected PelraDorBannerBinding(Object bindingComponent, View root, int localFieldCount, MoveRotationRecyclerView rotationList, TextView nameText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.rotationList = rotationList;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }

    public abstract void setShopData(PelraDorViewObject shopData);

}
