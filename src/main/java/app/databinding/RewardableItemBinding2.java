/*
 * Binds one RewardableItem into a row: banner text, review button label, reward description, and
 * the visibility of the reward container. setRewardItem stores the item and sets bit 0x1;
 * executeBindings snapshots and clears the bits, reads the three texts once and applies all four
 * view properties whenever bit 0x1 or 0x2 is set. No observable field is registered, so a change
 * inside the item shows only after setRewardItem is called again.
 */
package app.databinding;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.jsonentity.RewardableItem;
import app.binding.adapter.BindingAdapters;

public class RewardableItemBinding2
        extends RewardableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 5 to 7; those views go to the superclass by id, and this class
     * neither binds them nor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363073, 5);
        sViewsWithIds.put(2131361937, 6);
        sViewsWithIds.put(2131363811, 7);
    }

    private final LinearLayout mRootLayout;
    private final TextView mBannerView;
    private final TextView mReviewButtonView;
    private long mDirtyFlags = -1L;

    public RewardableItemBinding2(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings fills an 8-slot array; slots 0 to 4 hold the root and the tagged views
        // cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private RewardableItemBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observable fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[6],
                (android.widget.FrameLayout) bindings[3],
                (android.widget.ImageView) bindings[5],
                (android.widget.FrameLayout) bindings[7],
                (android.widget.TextView) bindings[2]
        );
        this.rewardContainer.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBannerView = (TextView) bindings[1];
        this.mBannerView.setTag(null);
        this.mReviewButtonView = (TextView) bindings[4];
        this.mReviewButtonView.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. 0x1 is set by setRewardItem, and executeBindings handles both under
            // mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 150 is accepted. Any other id returns false, and a value that is not a
        // RewardableItem throws ClassCastException.
        if (150 == variableId) {
            setRewardItem((net.sytador.common.data.models.jsonentity.RewardableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRewardItem(net.sytador.common.data.models.jsonentity.RewardableItem x) {
        // Bit 0x1 falls inside mask 0x3, so the next pass reapplies the banner, the button label,
        // the description and the container visibility together.
        this.rewardItem = x;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so that a setRewardItem during binding schedules another pass.
            mDirtyFlags = 0;
        }
        RewardableItem x = this.rewardItem;
        long xDirty = dirtyFlags & 0x3L;
        String xBanner;
        SpannableString xRewardStr;
        boolean reviewButtonVisible;
        String xRealReviewBtnText;

        if (xDirty != 0L) {
            // A null item leaves all three texts null, so the banner, the button label and the
            // description are all set to null.
            if (x != null) {
                xBanner = x.getBanner();
                xRewardStr = x.getRewardStr();
                xRealReviewBtnText = x.getRealReviewBtnText();
            } else {
                xBanner = null;
                xRewardStr = null;
                xRealReviewBtnText = null;
            }
            // Example: a review button text of null or "" gives false, and any non-empty text
            // gives true; the container's visibility follows that flag.
            reviewButtonVisible = !TextUtils.isEmpty(xRealReviewBtnText);
        } else {
            // Unused placeholders: the apply block below checks the same xDirty, so it never runs
            // when this branch is taken.
            reviewButtonVisible = false;
            xBanner = null;
            xRealReviewBtnText = null;
            xRewardStr = null;
        }
        if (xDirty != 0L) {
            // Visibility is set on the reward container, while its label goes to mReviewButtonView.
            this.rewardContainer.setVisibility(BindingAdapters.toVisibility(reviewButtonVisible));
            TextViewBindingAdapter.setText(this.mBannerView, xBanner);
            TextViewBindingAdapter.setText(this.mReviewButtonView, xRealReviewBtnText);
            TextViewBindingAdapter.setText(this.descriptionText, xRewardStr);
        }
    }
}
