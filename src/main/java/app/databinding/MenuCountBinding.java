/*
 * Binds a menu block with four counters: a MenuCountData supplies four count strings for text
 * views, and four clickable areas each open a URL from the ConfigManager section through the
 * MenuViewModel, along with a log value from the count data. Setters store their value, OR a bit
 * into mDirtyFlags and request a rebind. executeBindings uses those bits to refresh the texts and
 * attaches the listeners only during the full rebind. Clicks come back through GoodsClickListener
 * ids into one onClick switch. That switch reads the current fields at click time, so a section or
 * view model set later takes effect without a rebind.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util2.ConfigManager;
import net.sytador.common.menu.data.MenuCountData;
import net.sytador.common.menu.viewmodel.MenuViewModel;

public class MenuCountBinding extends MenuItemBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven keys fill slots 9 to 19 of the 20-slot bindings array; they become guidelines, text
     * views and groups passed to the superclass and are not touched again here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362872, 9);
        sViewsWithIds.put(2131362873, 10);
        sViewsWithIds.put(2131362874, 11);
        sViewsWithIds.put(2131364192, 12);
        sViewsWithIds.put(2131364193, 13);
        sViewsWithIds.put(2131364194, 14);
        sViewsWithIds.put(2131364195, 15);
        sViewsWithIds.put(2131362858, 16);
        sViewsWithIds.put(2131362857, 17);
        sViewsWithIds.put(2131362845, 18);
        sViewsWithIds.put(2131362856, 19);
    }

    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;

    public MenuCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 20 slots; slot 0 is the root ConstraintLayout, and slots 9 to 19 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private MenuCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[2]
                , (View) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (Group) bindings[18]
                , (Group) bindings[19]
                , (Group) bindings[17]
                , (Group) bindings[16]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
                , (Guideline) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
        );
        // Tags are cleared on the eight views that later receive a text or a click listener.
        this.couponLayout.setTag(null);
        this.qPointLayout.setTag(null);
        this.iconView.setTag(null);
        this.inviteMemberView.setTag(null);
        this.newArrivalsView.setTag(null);
        this.newMobileCouponView.setTag(null);
        this.titleView.setTag(null);
        this.qPointCountView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new GoodsClickListener(this, 2);
        mCallback7 = new GoodsClickListener(this, 4);
        mCallback8 = new GoodsClickListener(this, 3);
        mCallback5 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; executeBindings also refreshes the count texts on it,
            // through the mask 0x9.
            mDirtyFlags = 8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // MenuCountData is read through plain getters and not observed, so changes made inside it
        // appear only after setCountData or invalidateAll runs again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a known id given a value of the wrong type fails at the cast.
        if (94 == variableId) {
            setCountData((MenuCountData) variable);
        } else if (110 == variableId) {
            setMenuSection((ConfigManager) variable);
        } else if (173 == variableId) {
            setMenuViewModel((MenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountData(MenuCountData CountData) {
        this.countData = CountData;
        synchronized (this) {
            // 0x1 is the only setter bit that refreshes views; 0x2 and 0x4 are not read by
            // executeBindings, because the section and view model are needed only when a click
            // arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setMenuSection(ConfigManager MenuSection) {
        this.menuSection = MenuSection;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuCountData countData = this.countData;
        // These stay null when countData is null, so all four text views are then cleared instead
        // of keeping the old counts.
        String countDataMessageCounts = null;
        String countDataQPointCounts = null;
        String countDataCouponCounts = null;
        String countDataShoppingCounts = null;

        if ((dirtyFlags & 0x9L) != 0) {
            if (countData != null) {
                countDataMessageCounts = countData.getMessageCounts();
                countDataQPointCounts = countData.getQPointCounts();
                countDataCouponCounts = countData.getCouponCounts();
                countDataShoppingCounts = countData.getShoppingCounts();
            }
        }
        // The same four listener objects are attached once per full rebind and kept for the life
        // of the binding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(mCallback5);
            this.inviteMemberView.setOnClickListener(mCallback6);
            this.qPointLayout.setOnClickListener(mCallback7);
            this.couponLayout.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Counts go to views as follows: message to newArrivalsView, coupon to
            // newMobileCouponView, shopping to titleView, QPoint to qPointCountView.
            TextViewBindingAdapter.setText(this.newArrivalsView, countDataMessageCounts);
            TextViewBindingAdapter.setText(this.newMobileCouponView, countDataCouponCounts);
            TextViewBindingAdapter.setText(this.titleView, countDataShoppingCounts);
            TextViewBindingAdapter.setText(this.qPointCountView, countDataQPointCounts);
        }
    }

    // Dispatches clicks of the bound views by their callback id.
    @Override
    public final void onClick(int sourceId, View view) {
        // Each case needs the view model, the section and the count data; if any of them is null,
        // the click is dropped with no call. Log value indexes 0 to 3 run shopping, message,
        // coupon, QPoint, which is not the order of the case ids.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                ConfigManager menuSection = this.menuSection;
                MenuCountData countData = this.countData;
                MenuViewModel menuViewModel = this.menuViewModel;
                if (menuViewModel != null && menuSection != null) {
                    // Example: a tap on inviteMemberView arrives as id 2 and calls
                    // onClickWithLogInfo with menuSection.getMessageUrl() and
                    // countData.getLogEventValue(1).
                    String menuSectionMessageUrl = menuSection.getMessageUrl();
                    if (countData != null) {
                        menuViewModel.onClickWithLogInfo(menuSectionMessageUrl, countData.getLogEventValue(1));
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ConfigManager menuSection = this.menuSection;
                MenuCountData countData = this.countData;
                MenuViewModel menuViewModel = this.menuViewModel;
                if (menuViewModel != null && menuSection != null) {
                    String menuSectionQPointUrl = menuSection.getQPointUrl();
                    if (countData != null) {
                        menuViewModel.onClickWithLogInfo(menuSectionQPointUrl, countData.getLogEventValue(3));
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ConfigManager menuSection = this.menuSection;
                MenuCountData countData = this.countData;
                MenuViewModel menuViewModel = this.menuViewModel;
                if (menuViewModel != null && menuSection != null) {
                    String menuSectionCouponUrl = menuSection.getCouponUrl();
                    if (countData != null) {
                        menuViewModel.onClickWithLogInfo(menuSectionCouponUrl, countData.getLogEventValue(2));
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                ConfigManager menuSection = this.menuSection;
                MenuCountData countData = this.countData;
                MenuViewModel menuViewModel = this.menuViewModel;
                if (menuViewModel != null && menuSection != null) {
                    String menuSectionShoppingUrl = menuSection.getShoppingUrl();
                    if (countData != null) {
                        menuViewModel.onClickWithLogInfo(menuSectionShoppingUrl, countData.getLogEventValue(0));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setMenuViewModel(MenuViewModel MenuViewModel) {
        this.menuViewModel = MenuViewModel;
        synchronized (this) {
            // No view depends on bit 0x4; onClick reads menuViewModel directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
}
