/*
 * Binds a search-result header. Bound variables and three observable fields feed the badge text,
 * the title and a relation filter view, and six buttons route clicks through numbered callbacks to
 * a header view. Every setter except setEventHandler ORs a dirty bit and requests a rebind, and
 * observed fields set their own bits through onFieldChange. executeBindings snapshots the bits and
 * updates only the views whose mask matches. Bit 0x1 is the badge field, 0x2 the title field, 0x4
 * the fieldInfo field, 0x10 to 0x100 the five tracked variables and 0x200 a full invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Header for search results: the title, the cart badge count, the relation filter and six click
 * targets. Slot indices 1 to 9 are the tagged views; 10 to 26 are looked up by id only.
 */
public class SearchResultHeaderBinding extends SearchResultHeaderBindingBase implements callback.GoodsClickListener.ClickListener {

    /**
     * There are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views without a binding tag are found by these ids; the static map is shared by every
        // instance.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362870, 10);
        sViewsWithIds.put(R.id.viewTab, 11);
        sViewsWithIds.put(R.id.searchView, 12);
        sViewsWithIds.put(R.id.tabView, 13);
        sViewsWithIds.put(R.id.scanButton, 14);
        sViewsWithIds.put(R.id.progressbar, 15);
        sViewsWithIds.put(R.id.partialOrderButton, 16);
        sViewsWithIds.put(R.id.technicalFilterButton, 17);
        sViewsWithIds.put(R.id.segmentHalf, 18);
        sViewsWithIds.put(R.id.groupTab, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.searchBox, 21);
        sViewsWithIds.put(R.id.searchTitle, 22);
        sViewsWithIds.put(R.id.searchImageView, 23);
        sViewsWithIds.put(R.id.searchButton, 24);
        sViewsWithIds.put(R.id.searchAutoComplete, 25);
        sViewsWithIds.put(R.id.menuView, 26);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener per clickable view, each carrying its own source id into onClick.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public SearchResultHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots covers indices 0 to 26, with the root layout at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private SearchResultHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots used by updateRegistration: 0 for the badge, 1
        // for the title and 2 for fieldInfo.
        super(bindingComponent, root, 3
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[20]
                , (net.sytador.common.views.DrawableTextView) bindings[16]
                , (androidx.constraintlayout.widget.Group) bindings[24]
                , (androidx.constraintlayout.widget.Group) bindings[25]
                , (androidx.constraintlayout.widget.Group) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.view.View) bindings[18]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ProgressBar) bindings[17]
                , (net.sytador.common.module.view.FilterRelationView) bindings[9]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.view.View) bindings[12]
                , (android.widget.EditText) bindings[11]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[13]
                , (net.sytador.common.views.AutoSizeTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.appcompat.widget.ActionMenuView) bindings[26]);
        // The tagged views carried binding tags for mapBindings; clearing them frees each view's
        // tag once mapping is done.
        this.backButton.setTag(null);
        this.badgeView.setTag(null);
        this.cartBadge.setTag(null);
        this.homeButton.setTag(null);
        this.messageButton.setTag(null);
        this.moreButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relationFilter.setTag(null);
        this.tabButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // These ids are the case labels of onClick. 1 back, 2 cart badge, 3 home,
        // 4 more, 5 tab, 6 message, as attached in executeBindings.
        mCallback2 = new callback.GoodsClickListener(this, 2);
        mCallback5 = new callback.GoodsClickListener(this, 5);
        mCallback1 = new callback.GoodsClickListener(this, 1);
        mCallback6 = new callback.GoodsClickListener(this, 6);
        mCallback3 = new callback.GoodsClickListener(this, 3);
        mCallback4 = new callback.GoodsClickListener(this, 4);
        // The callbacks are built before this call, so the first pass that 0x200 triggers can
        // attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x200, so a full invalidate refreshes all
                // views and reattaches the click listeners. Assigning instead of ORing drops any
                // other pending bits.
                mDirtyFlags = 0x200L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps each variable id to its setter; an unknown id returns false and leaves every field
        // unchanged.
        if (30 == variableId) {
            setEventHandler((net.sytador.common.searchresult.SearchResultListener) variable);
        }
        else if (12 == variableId) {
            setCartBadgeData((net.sytador.common.jsonentity.BadgeCountData) variable);
        }
        else if (110 == variableId) {
            setFilterOptions((app.util2.ConfigManager) variable);
        }
        else if (5 == variableId) {
            setFilterState((analytics2.AnalyticsLogger) variable);
        }
        else if (172 == variableId) {
            setHeaderView((net.sytador.common.views.SearchHeaderView) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(net.sytador.common.searchresult.SearchResultListener EventHandler) {
        // Stores the handler only: it sets no dirty bit and requests no rebind.
        this.mEventHandler = EventHandler;
    }
    @Override
    public void setCartBadgeData(net.sytador.common.jsonentity.BadgeCountData CartBadgeData) {
        this.mCartBadgeData = CartBadgeData;
        synchronized(this) {
            // With 0x10 set, the next pass rereads cartBadge and moves the slot 0 registration to
            // the new data's field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setFilterOptions(app.util2.ConfigManager FilterOptions) {
        this.mFilterOptions = FilterOptions;
        synchronized(this) {
            // Bit 0x20 is in no executeBindings mask; filterOptions is read at click time in
            // onClick instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setFilterState(analytics2.AnalyticsLogger FilterState) {
        this.mFilterState = FilterState;
        synchronized(this) {
            // 0x40 selects the setFilterAnalytics step under mask 0x240.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHeaderView(net.sytador.common.views.SearchHeaderView HeaderView) {
        this.mHeaderView = HeaderView;
        synchronized(this) {
            // 0x80 makes the next pass reread headerView.title. onClick reads mHeaderView
            // directly, so a new header takes effect on the next click even before the rebind.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }
    @Override
    public void setViewModel(net.sytador.common.searchresult.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 both rebinds the relation filter's view model and rereads its fieldInfo field.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCartBadgeData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeaderViewTitle((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeViewModelFlagFour((androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers marks its own bit: 0x1 for the badge, 0x2 for the title and 0x4
     * for fieldInfo.
     */
    private boolean onChangeCartBadgeData(androidx.databinding.ObservableField<java.lang.String> CartBadgeData, int fieldId) {
        // fieldId 0 is what ObservableField reports when its value is set; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderViewTitle(androidx.databinding.ObservableField<android.text.Spanned> HeaderViewTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagFour(androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem> ViewModelFlagFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes made during this pass set bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals so each branch works on one reference even if a setter
        // runs meanwhile.
        net.sytador.common.jsonentity.BadgeCountData cartBadgeData = mCartBadgeData;
        java.lang.String cartBadgeDataCartBadgeGet = null;
        analytics2.AnalyticsLogger filterState = mFilterState;
        net.sytador.common.views.SearchHeaderView headerView = mHeaderView;
        net.sytador.common.searchresult.SearchViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<android.text.Spanned> headerViewTitle = null;
        net.sytador.common.data.models.module.SectionInfoItem viewModelFlagFourGet = null;
        androidx.databinding.ObservableField<java.lang.String> cartBadgeDataCartBadge = null;
        android.text.Spanned headerViewTitleGet = null;
        androidx.databinding.ObservableField<net.sytador.common.data.models.module.SectionInfoItem> viewModelFlagFour = null;

        // Example: after setCartBadgeData(d) the bits are 0x10, and 0x10 & 0x211 is nonzero. So
        // d.getCartBadge() is read, registered in slot 0, and its string is shown in badgeView. A
        // later set() on that field raises 0x1, which this same mask catches.
        if ((dirtyFlags & 0x211L) != 0) {

                if (cartBadgeData != null) {
                    // read cartBadgeData.cartBadge
                    cartBadgeDataCartBadge = cartBadgeData.getCartBadge();
                }
                // Registering null drops the listener in slot 0, so a field from earlier data no
                // longer triggers rebinds.
                updateRegistration(0, cartBadgeDataCartBadge);


                if (cartBadgeDataCartBadge != null) {
                    // read cartBadgeData.cartBadge.get()
                    cartBadgeDataCartBadgeGet = cartBadgeDataCartBadge.get();
                }
        }
        // Mask 0x282 matches a full invalidate, a new headerView (0x80) or a change of its title
        // field (0x2).
        if ((dirtyFlags & 0x282L) != 0) {

                if (headerView != null) {
                    // read headerView.title
                    headerViewTitle = headerView.getTitle();
                }
                updateRegistration(1, headerViewTitle);


                if (headerViewTitle != null) {
                    // read headerView.title.get()
                    headerViewTitleGet = headerViewTitle.get();
                }
        }
        // 0x304 means a full rebind, a new viewModel (0x100) or a change of its fieldInfo field
        // (0x4).
        if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fieldInfo
                    viewModelFlagFour = viewModel.getFieldInfo();
                }
                // Slot 2 now follows the current view model's field, so a set() on it raises 0x4.
                updateRegistration(2, viewModelFlagFour);


                if (viewModelFlagFour != null) {
                    // read viewModel.flagFour.get()
                    viewModelFlagFourGet = viewModelFlagFour.get();
                }
        }

        // Listeners are attached only on a full invalidate; the callbacks are final, so later
        // passes have nothing to change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            this.homeButton.setOnClickListener(mCallback3);
            this.messageButton.setOnClickListener(mCallback6);
            this.moreButton.setOnClickListener(mCallback4);
            this.cartBadge.setOnClickListener(mCallback2);
            this.tabButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // Runs under the same mask as the read above, so the text shown is the value read in
            // this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, cartBadgeDataCartBadgeGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Mask 0x300 matches a full invalidate or setViewModel; the view model is passed
            // through as is, including null.
            this.relationFilter.setFilterViewModel(viewModel);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Passes the fieldInfo value, or null when the view model or its field is null.
            app.binding.adapter.BindingAdapters.setRelationFilterItem(this.relationFilter, viewModelFlagFourGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // Mask 0x240 matches a full invalidate or setFilterState.
            app.binding.adapter.BindingAdapters.setFilterAnalytics(this.relationFilter, filterState);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Uses the same mask as the title read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, headerViewTitleGet);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // each case copies the bound variables to locals before the null checks
        switch(sourceId) {
            // Cases 6 and 2 both open the wishlist path with the same string resource, while case
            // 5 opens the base path with a different one. All three need both headerView and
            // filterOptions and do nothing if either is null.
            case 6: {
                app.util2.ConfigManager filterOptions = mFilterOptions;
                net.sytador.common.views.SearchHeaderView headerView = mHeaderView;
                if (headerView != null && filterOptions != null) {
                    headerView.openSearch(filterOptions.getWishlistPath(), this.messageButton.getResources().getString(2131886148));
                }
                break;
            }
            // Cases 4 and 3 hand the clicked view to updateImageButton.
            case 4: {
                net.sytador.common.views.SearchHeaderView headerView = mHeaderView;
                if (headerView != null) {
                    headerView.updateImageButton(callbackArg_0);
                }
                break;
            }
            case 3: {
                net.sytador.common.views.SearchHeaderView headerView = mHeaderView;
                if (headerView != null) {
                    headerView.updateImageButton(callbackArg_0);
                }
                break;
            }
            case 5: {
                app.util2.ConfigManager filterOptions = mFilterOptions;
                net.sytador.common.views.SearchHeaderView headerView = mHeaderView;
                if (headerView != null && filterOptions != null) {
                    headerView.openSearch(filterOptions.getBase(), this.tabButton.getResources().getString(2131886144));
                }
                break;
            }
            // The back button needs only headerView.
            case 1: {
                net.sytador.common.views.SearchHeaderView headerView = mHeaderView;
                if (headerView != null) {
                    headerView.goBack();
                }
                break;
            }
            case 2: {
                app.util2.ConfigManager filterOptions = mFilterOptions;
                net.sytador.common.views.SearchHeaderView headerView = mHeaderView;
                if (headerView != null && filterOptions != null) {
                    headerView.openSearch(filterOptions.getWishlistPath(), this.cartBadge.getResources().getString(2131886148));
                }
                break;
            }
            // An unknown source id is ignored.
            default:
                break;
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x200.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
