/*
 * Binds a ReviewRewardItem to a ConstraintLayout row by filling seven text views and setting three
 * visibilities. The constructor resolves the views and schedules a first bind. setViewModel stores
 * the item, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the
 * dirty bits under the lock, reads every value from the item and its main part, then writes them
 * to the views. mDirtyFlags, guarded by synchronized(this), is the only state the setter shares
 * with the bind pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemInfoBinding extends BalloonListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(2131364606, 8);
        viewIds.put(2131363266, 9);
        viewIds.put(2131363849, 10);
        viewIds.put(2131364426, 11);
        viewIds.put(2131363850, 12);
        viewIds.put(2131363267, 13);
        viewIds.put(2131362855, 14);
        viewIds.put(2131362504, 15);
        viewIds.put(2131364086, 16);
        viewIds.put(2131364295, 17);
        viewIds.put(2131364296, 18);
        viewIds.put(2131362295, 19);
        viewIds.put(2131364297, 20);
        viewIds.put(2131364293, 21);
        viewIds.put(2131362859, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 23 must be one more than the highest slot used, which is 22 in
        // viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewIds));
    }
    private ItemInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (net.sytador.common.views.CustomBalloonLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings located the bound views by their tags, so the tags are cleared once the
        // views are resolved.
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.actionText.setTag(null);
        this.cancelText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.hintText.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit and 0x1 is the view-model bit. executeBindings tests
                // the mask 0x3, so either bit causes a full bind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 94 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false so the caller knows it was not handled.
        if (94 == variableId) {
            // The cast throws ClassCastException if the value is not a ReviewRewardItem. A null
            // value passes through and clears the views on the next bind.
            setViewModel((app.main.menu.ReviewRewardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.main.menu.ReviewRewardItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        // The rebind is only scheduled here, so several setter calls before the next frame
        // collapse into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared in one locked step. A setter that runs during the bind then
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.main.menu.ReviewRewardItem viewModel = mViewModel;
        android.text.SpannableString viewModelTitle = null;
        java.lang.String viewModelBadgeText = null;
        java.lang.String viewModelActionText = null;
        java.lang.String viewModelRewordEvent = null;
        boolean viewModelHasBadgeCount = false;
        boolean viewModelMainHasSubtitle = false;
        app.main.menu.RegItemMain viewModelMain = null;
        boolean viewModelIsTitleBlank = false;
        java.lang.String viewModelIsShowMore = null;
        java.lang.String viewModelCancelText = null;
        java.lang.String viewModelMainSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, every text stays null and every boolean stays false.
                // actionText is then passed true (the negation of false), while countText and
                // discountText are passed false.
                if (viewModel != null) {
                    // read viewModel.badgeText
                    viewModelBadgeText = viewModel.getBadgeText();
                    // read viewModel.rewordEvent
                    viewModelRewordEvent = viewModel.getRewordEvent();
                    // read viewModel.hasBadgeCount
                    viewModelHasBadgeCount = viewModel.hasBadgeCount();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.rewordEventTooltip
                    viewModelActionText = viewModel.getRewordEventTooltip();
                    // read viewModel.isTitleBlank
                    viewModelIsTitleBlank = viewModel.isTitleBlank();
                    // read viewModel.more
                    viewModelIsShowMore = viewModel.getMore();
                    // read viewModel.main
                    viewModelMain = viewModel.getMain();


                        // A null main part leaves discountText and hintText with null text and
                        // passes false for discountText's visibility.
                        if (viewModelMain != null) {
                            // read viewModel.main.subtitle
                            viewModelMainSubtitle = viewModelMain.getSubtitle();
                            // read viewModel.main.title
                            viewModelCancelText = viewModelMain.getTitle();
                            // read viewModel.main.hasSubtitle
                            viewModelMainHasSubtitle = viewModelMain.hasSubtitle();
                        }
                }
        }
        // Values are read in full before any view is touched, and both steps use the same 0x3
        // mask.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelBadgeText);
            this.countText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(viewModelHasBadgeCount));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelTitle);
            // The flag is inverted, so actionText gets true whenever the title is not blank.
            this.actionText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(!viewModelIsTitleBlank));
            // Local names do not follow their sources. cancelText gets rewordEvent, priceText gets
            // rewordEventTooltip, hintText gets main's title and confirmText gets more.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, viewModelRewordEvent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, viewModelMainSubtitle);
            this.discountText.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(viewModelMainHasSubtitle));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelCancelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelIsShowMore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
