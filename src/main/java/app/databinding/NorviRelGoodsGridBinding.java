package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The pick screen's goods grid row (move_main_2, app.norvirel.NorviRelViewHolder): title and
 * subtitle, two style labels, the two-row goods grid and the divider that grows inside frame as a
 * scroll progress bar.
 */
public abstract class NorviRelGoodsGridBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View divider;

    protected NorviRelGoodsGridBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, TextView subtitleText, TextView priceText, TextView countText,
            RecyclerView rvGoods, FrameLayout frame, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.rvGoods = rvGoods;
        this.frame = frame;
        this.divider = divider;
    }
}
