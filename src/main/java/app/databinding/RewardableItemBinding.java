/*
 * Abstract holder for a reward item row. The constructor stores a title text, a description text,
 * an icon and two FrameLayout containers. The @Bindable RewardableItem is written through an
 * abstract setter that a subclass supplies, and read back through getRewardItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.jsonentity.RewardableItem;

public abstract class RewardableItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final FrameLayout rewardContainer;

    public final ImageView rewardIcon;

    public final FrameLayout badgeContainer;

    public final TextView descriptionText;

    @Bindable
    protected RewardableItem rewardItem;

    protected RewardableItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, FrameLayout rewardContainer, ImageView rewardIcon, FrameLayout badgeContainer, TextView descriptionText) {
            super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rewardContainer = rewardContainer;
        this.rewardIcon = rewardIcon;
        this.badgeContainer = badgeContainer;
        this.descriptionText = descriptionText;
    }
    /**
     * Abstract, so the subclass decides whether and how the item is stored and the views are
     * refreshed.
     */
    public abstract void setRewardItem(RewardableItem rewardItem);

    /**
     * Returns the field as last stored, or null if nothing has been stored yet.
     */
    public RewardableItem getRewardItem() {
        return rewardItem;
    }
}
