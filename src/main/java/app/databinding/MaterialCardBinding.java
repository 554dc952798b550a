/*
 * Declares the abstract binding for card_item5 as four final view references, plus a static
 * inflate helper that returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import net.sytador.common.R;

/**
 * The binding of card_item5 (no variables): a card with an item list, its image and a badge text.
 * CardItemBinding5 is the concrete binding.
 */
public abstract class MaterialCardBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialCardView cardLayout;

    @NonNull
    public final TextView badgeText;

    /**
     * cardImage is typed as plain View, so image-specific methods need a cast.
     */
    @NonNull
    public final View cardImage;

    /**
     * Stores the views in the order the subclass passes them. There are no checks, so list and
     * badgeText can only be kept apart by that order.
     */
    protected MaterialCardBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView list, MaterialCardView cardLayout, TextView badgeText, View cardImage) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.cardLayout = cardLayout;
        this.badgeText = badgeText;
        this.cardImage = cardImage;
    }

    /**
     * Inflates through inflateInternal with the default component set in DataBindingUtil. Binding
     * adapters from that component therefore apply, and the result is the binding for card_item5.
     */
    @NonNull
    public static MaterialCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MaterialCardBinding>inflateInternal(inflater, R.layout.card_item5, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
