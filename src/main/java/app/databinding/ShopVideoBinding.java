/*
 * Typed view holder for a shop video block: a RecyclerView of items and a count text, with a
 * ShopVideoViewObject as its one bindable input. That value is set only through setVideoItem,
 * which the concrete subclass implements; no getter or inflate helper is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.move.domain.models.sellershop.ShopVideoViewObject;

public abstract class ShopVideoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView countText;
    @Bindable
    protected ShopVideoViewObject videoItem;

    protected ShopVideoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull RecyclerView recyclerView, @NonNull TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.countText = countText;
    }

    public abstract void setVideoItem(@Nullable ShopVideoViewObject videoItem);
}
