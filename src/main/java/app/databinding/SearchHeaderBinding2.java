/*
 * Binds a search results header. A badge data object supplies three observables: a text shown in
 * titleText, a flag for titleText's visibility and a flag for footerText's visibility. A search
 * view model is handed to filterView and relationView, and its observable search value object
 * becomes relationView's relation data. Setters and the four observable handlers each set one bit
 * in mDirtyFlags, and executeBindings clears them under the lock and reruns only the blocks whose
 * masks share a bit with them, re-registering each observable it reads. The two click callbacks,
 * built with ids 1 and 2, match onClick's two cases, which call goBack and submitSearch on the
 * header view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.AnalyticsLogger;
import callback.GoodsClickListener;
import app.util2.ConfigManager;

public class SearchHeaderBinding2 extends MoveSearchBinding6 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 7 to 23 of the bindings array to the 17 views this class never writes, located
     * by resource id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131363388, 7);
        sViewsWithIds.put(2131363400, 8);
        sViewsWithIds.put(2131364215, 9);
        sViewsWithIds.put(2131364214, 10);
        sViewsWithIds.put(2131363382, 11);
        sViewsWithIds.put(2131363399, 12);
        sViewsWithIds.put(2131362920, 13);
        sViewsWithIds.put(2131363085, 14);
        sViewsWithIds.put(2131363358, 15);
        sViewsWithIds.put(2131363359, 16);
        sViewsWithIds.put(2131362679, 17);
        sViewsWithIds.put(2131363793, 18);
        sViewsWithIds.put(2131363791, 19);
        sViewsWithIds.put(2131363792, 20);
        sViewsWithIds.put(2131362848, 21);
        sViewsWithIds.put(2131363916, 22);
        sViewsWithIds.put(2131363229, 23);
    }

    // bits of the bindings that still have to be refreshed
    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public SearchHeaderBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 24 slots, one more than the highest slot used, 23.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SearchHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 4 observable slots: 0 for the cart-badge text, 1 for searchVOField, 2 for
        // isShowQPostBadge and 3 for isShowCartBadge, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[17]
                , (androidx.constraintlayout.widget.Group) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.ImageButton) bindings[14]
                , (androidx.constraintlayout.widget.Group) bindings[23]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (net.sytador.common.shopping.move.srp.view.MoveSearchFilterView) bindings[6]
                , (net.sytador.common.shopping.move.srp.view.MoveSearchRelationView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[12]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.Group) bindings[22]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        this.footerText.setTag(null);
        this.filterView.setTag(null);
        this.iconLeft.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relationView.setTag(null);
        this.separatorView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 match the two cases in onClick; swapping them would swap the back and
        // submit actions.
        mCallback1 = new GoodsClickListener(this, 1);
        mCallback2 = new GoodsClickListener(this, 2);
        // Leaves only 0x400, and every mask in executeBindings contains it, so the first pass
        // fills every bound view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a wrong type for a known id throws ClassCastException. Ids 110
        // and 5 take a ConfigManager and an AnalyticsLogger, which are stored as filterState and
        // sortState.
        boolean variableSet = true;
        if (30 == variableId) {
            setResultHandler((net.sytador.common.searchresult.SearchResultListener) variable);
        } else if (12 == variableId) {
            setBadgeData((net.sytador.common.jsonentity.BadgeCountData) variable);
        } else if (110 == variableId) {
            setFilterState((ConfigManager) variable);
        } else if (5 == variableId) {
            setSortState((AnalyticsLogger) variable);
        } else if (172 == variableId) {
            setHeaderView((net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView) variable);
        } else if (173 == variableId) {
            setSearchViewModel((net.sytador.common.shopping.move.srp.MoveSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot given to updateRegistration in executeBindings; each handler sets one
        // bit for its observable and ignores field ids other than 0.
        switch (localFieldId) {
            case 0:
                return onChangeBadgeDataCartBadge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSearchViewModelSearchVOField((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeBadgeDataIsShowQPostBadge((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeBadgeDataIsShowCartBadge((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is what an ObservableField reports when its value is set. Bit 0x1 is in 0x421, so
     * only titleText's text is refreshed.
     */
    private boolean onChangeBadgeDataCartBadge(androidx.databinding.ObservableField<java.lang.String> BadgeDataCartBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in 0x602 but not 0x600, so only relationView's relation data is reread; the view
     * model is not handed to the views again.
     */
    private boolean onChangeSearchViewModelSearchVOField(androidx.databinding.ObservableField SearchViewModelSearchVOField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches mask 0x424, refreshing only footerText's visibility.
     */
    private boolean onChangeBadgeDataIsShowQPostBadge(androidx.databinding.ObservableBoolean BadgeDataIsShowQPostBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches mask 0x428, refreshing titleText's visibility but not its text.
     */
    private boolean onChangeBadgeDataIsShowCartBadge(androidx.databinding.ObservableBoolean BadgeDataIsShowCartBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock keeps bits set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.sytador.common.jsonentity.BadgeCountData badgeData = this.badgeData;
        net.sytador.common.shopping.move.srp.MoveSearchViewModel searchViewModel = this.searchViewModel;
        java.lang.String badgeDataCartBadgeGet = null;
        int badgeDataIsShowQPostBadgeViewVISIBLEViewGONE = 0;
        int badgeDataIsShowCartBadgeViewVISIBLEViewGONE = 0;
        net.sytador.common.move.domain.models.srp.MoveSearchVO searchViewModelSearchVO = null;

        // 0x42d joins every bit tied to badge data: full refresh 0x400, badgeData 0x20 and its
        // three observables 0x1, 0x4 and 0x8. The inner blocks then narrow it to one observable
        // each.
        if ((dirtyFlags & 0x42dL) != 0) {
            if ((dirtyFlags & 0x421L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> badgeDataCartBadge = null;
                if (badgeData != null) {
                    // read badgeData.cartBadge
                    badgeDataCartBadge = badgeData.getCartBadge();
                }
                // Registered even when null, so replacing badgeData moves the observer from the
                // old cart-badge field to the new one, or drops it.
                updateRegistration(0, badgeDataCartBadge);
                if (badgeDataCartBadge != null) {
                    // read badgeData.cartBadge.get()
                    badgeDataCartBadgeGet = badgeDataCartBadge.get();
                }
            }
            if ((dirtyFlags & 0x424L) != 0) {
                androidx.databinding.ObservableBoolean badgeDataIsShowQPostBadge = null;
                boolean badgeDataIsShowQPostBadgeGet = false;
                if (badgeData != null) {
                    // read badgeData.isShowQPostBadge
                    badgeDataIsShowQPostBadge = badgeData.isShowQPostBadge();
                }
                updateRegistration(2, badgeDataIsShowQPostBadge);
                if (badgeDataIsShowQPostBadge != null) {
                    // read badgeData.isShowQPostBadge.get()
                    badgeDataIsShowQPostBadgeGet = badgeDataIsShowQPostBadge.get();
                }
                if (badgeDataIsShowQPostBadgeGet) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
                // Example: isShowQPostBadge holding true gives View.VISIBLE; false, a null
                // observable or null badgeData all give View.GONE.
                badgeDataIsShowQPostBadgeViewVISIBLEViewGONE = badgeDataIsShowQPostBadgeGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x428L) != 0) {
                androidx.databinding.ObservableBoolean badgeDataIsShowCartBadge = null;
                boolean badgeDataIsShowCartBadgeGet = false;
                if (badgeData != null) {
                    // read badgeData.isShowCartBadge
                    badgeDataIsShowCartBadge = badgeData.isShowCartBadge();
                }
                updateRegistration(3, badgeDataIsShowCartBadge);
                if (badgeDataIsShowCartBadge != null) {
                    // read badgeData.isShowCartBadge.get()
                    badgeDataIsShowCartBadgeGet = badgeDataIsShowCartBadge.get();
                }
                if (badgeDataIsShowCartBadgeGet) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                badgeDataIsShowCartBadgeViewVISIBLEViewGONE = badgeDataIsShowCartBadgeGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // 0x602 is full refresh, searchViewModel 0x200 and its searchVOField 0x2. A null model
        // leaves the value object null, and relationView receives null as its relation data.
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.ObservableField searchViewModelSearchVOField = null;
            if (searchViewModel != null) {
                // read searchViewModel.searchVOField
                searchViewModelSearchVOField = searchViewModel.getSearchVOField();
            }
            updateRegistration(1, searchViewModelSearchVOField);
            if (searchViewModelSearchVOField != null) {
                // read searchViewModel.searchVOField.get()
                searchViewModelSearchVO = (net.sytador.common.move.domain.models.srp.MoveSearchVO) searchViewModelSearchVOField.get();
            }
        }
        if ((dirtyFlags & 0x424L) != 0) {
            this.footerText.setVisibility(badgeDataIsShowQPostBadgeViewVISIBLEViewGONE);
        }
        // 0x600 leaves out 0x2, so a change inside searchVOField does not hand the model to
        // filterView and relationView again.
        if ((dirtyFlags & 0x600L) != 0) {
            this.filterView.setViewModel(searchViewModel);
            this.relationView.setViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.relationView.setRelationData(searchViewModelSearchVO);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are attached once on a full pass. headerView is read at tap time, so
            // 0x100 needs no mask here.
            this.iconLeft.setOnClickListener(mCallback1);
            this.separatorView.setOnClickListener(mCallback2);
        }
        // The cart-badge text and its visibility come from separate observables and refresh on
        // their own: a text change leaves visibility as it was, and the reverse.
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, badgeDataCartBadgeGet);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            this.titleText.setVisibility(badgeDataIsShowCartBadgeViewVISIBLEViewGONE);
        }
    }

    /**
     * Stores the listener in resultFilter only; no bit is set and no code here reads it.
     */
    public void setResultHandler(@Nullable net.sytador.common.searchresult.SearchResultListener ResultHandler) {
        this.resultFilter = ResultHandler;
    }
    @Override
    public void setBadgeData(@Nullable net.sytador.common.jsonentity.BadgeCountData BadgeData) {
        this.badgeData = BadgeData;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setFilterState(@Nullable ConfigManager FilterState) {
        this.filterState = FilterState;
    }
    @Override
    public void setSortState(@Nullable AnalyticsLogger SortState) {
        this.sortState = SortState;
    }
    @Override
    public void setHeaderView(@Nullable net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView HeaderView) {
        this.headerView = HeaderView;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }
    @Override
    public void setSearchViewModel(@Nullable net.sytador.common.shopping.move.srp.MoveSearchViewModel SearchViewModel) {
        this.searchViewModel = SearchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Each case rereads headerView at tap time. A null header view, or any sourceId other than
        // 1 or 2, does nothing.
        switch(sourceId) {
            case 1: {
                net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView headerView = this.headerView;
                if (headerView != null) {
                    headerView.goBack();
                }
                break;
            }
            case 2: {
                net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView headerView = this.headerView;
                if (headerView != null) {
                    headerView.submitSearch();
                }
                break;
            }
        }
    }
}
