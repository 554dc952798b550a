/*
 * Abstract binding for a layout with two RecyclerViews, a more link, a title and a count. Its
 * bindable state is a shop view object, shop info and a home view model. This class declares no
 * setters and no inflate helper; getShopData is the only member that reads the state back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.move.domain.models.shop.PelraDorViewObject;
import net.sytador.common.shopping.move.home.MoveHomeViewModel;

public abstract class MoveHomeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final TextView moreView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final TextView countView;
    /**
     * Null until a subclass assigns it; getShopData returns it as stored.
     */
    @Bindable
    protected PelraDorViewObject mShopData;
    @Bindable
    protected PelraDorData mShopInfo;
    @Bindable
    protected MoveHomeViewModel mHomeViewModel;

    /**
     * Each view is stored in the field of the same position, so the argument order must match the
     * field order.
     */
    protected MoveHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView topList
        , RecyclerView bottomList
        , TextView moreView
        , AppCompatTextView titleView
        , TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topList = topList;
        this.bottomList = bottomList;
        this.moreView = moreView;
        this.titleView = titleView;
        this.countView = countView;
    }
    public PelraDorViewObject getShopData() {
        return mShopData;
    }
}
