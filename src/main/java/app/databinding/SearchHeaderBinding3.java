/*
 * Binds a search-result header: a header view object, a badge count, a config object, a search
 * view model and three booleans drive the cart button, the cart badge text, two title texts, a
 * relation filter view and eight click handlers. Each setter stores its value, ORs in a bit under
 * the object lock and requests a rebind. Five observables read during binding are registered in
 * slots 0 to 4, so their later changes come back through onFieldChange as bits 0x1 to 0x10.
 * executeBindings snapshots and clears the bits, recomputes only the values whose masks overlap
 * them, then writes only the affected views. onClick reads the stored variables at tap time and
 * forwards each tap to the header view object.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import app.util2.ConfigManager;
import callback.GoodsClickListener;
import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.module.view.FilterRelationView;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.views.AutoSizeTextView;
import net.sytador.common.views.HeaderView;

public class SearchHeaderBinding3 extends SearchResultHeaderBinding2 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Keys are view ids for mapBindings; values are the slots 12 to 22 in the bindings array.
        viewIds.put(2131362870, 12);
        viewIds.put(2131362876, 13);
        viewIds.put(2131363127, 14);
        viewIds.put(2131362241, 15);
        viewIds.put(2131362127, 16);
        viewIds.put(2131362193, 17);
        viewIds.put(2131362197, 18);
        viewIds.put(2131362889, 19);
        viewIds.put(2131362039, 20);
        viewIds.put(2131362679, 21);
        viewIds.put(2131364658, 22);
    }

    // variables
    private long dirtyFlags = -1L;
    /**
     * The trailing number is the callback id given to GoodsClickListener and matched in onClick;
     * id 8 calls goBackAndTrack and is attached to sortButton.
     */
    private final View.OnClickListener backClickListener; // 8
    private final View.OnClickListener selectClickListener; // 4
    private final View.OnClickListener clearClickListener; // 1
    private final View.OnClickListener titleClickListener; // 5
    private final View.OnClickListener toggleClickListener; // 2
    private final View.OnClickListener helpClickListener; // 6
    private final View.OnClickListener menuClickListener; // 3
    private final View.OnClickListener searchClickListener; // 7

    public SearchHeaderBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIds));
    }

    private SearchHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registration slots, matching the five cases in
        // onFieldChange. Bindings are cast in the order the superclass constructor declares its
        // views.
        super(bindingComponent, root, 5
                , (View) bindings[20]
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[8]
                , (TextView) bindings[10]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[5]
                , (TextView) bindings[16]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[6]
                , (FrameLayout) bindings[17]
                , (TextView) bindings[18]
                , (ImageView) bindings[15]
                , (View) bindings[21]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , (ProgressBar) bindings[19]
                , (TextView) bindings[3]
                , (ImageView) bindings[14]
                , (ConstraintLayout) bindings[0]
                , (FilterRelationView) bindings[11]
                , (AutoSizeTextView) bindings[2]
                , (ImageView) bindings[22]);
        this.shareButton.setTag(null);
        this.cartButton.setTag(null);
        this.countText.setTag(null);
        this.sortButton.setTag(null);
        this.viewToggleButton.setTag(null);
        this.filterButton.setTag(null);
        this.closeButton.setTag(null);
        this.searchButton.setTag(null);
        this.priceText.setTag(null);
        this.toolbar.setTag(null);
        this.relationView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new GoodsClickListener(this, 8);
        selectClickListener = new GoodsClickListener(this, 4);
        clearClickListener = new GoodsClickListener(this, 1);
        titleClickListener = new GoodsClickListener(this, 5);
        toggleClickListener = new GoodsClickListener(this, 2);
        helpClickListener = new GoodsClickListener(this, 6);
        menuClickListener = new GoodsClickListener(this, 3);
        searchClickListener = new GoodsClickListener(this, 7);
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x10 mark observable changes (show cart, title, show cart badge, info field,
     * cart badge), 0x20 to 0x800 mark the seven variables in setter order, and 0x1000 marks a full
     * refresh. The -1 start value is replaced here.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false. For ids 158, 68 and 32, a null value throws NullPointerException
     * when it is unboxed into the boolean setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (172 == variableId) {
            setHeaderView((HeaderView) variable);
        } else if (158 == variableId) {
            setVisible((Boolean) variable);
        } else if (68 == variableId) {
            setPromoted((Boolean) variable);
        } else if (32 == variableId) {
            setSponsored((Boolean) variable);
        } else if (12 == variableId) {
            setBadgeCount((BadgeCountData) variable);
        } else if (110 == variableId) {
            setTabInfo((ConfigManager) variable);
        } else if (173 == variableId) {
            setSearchModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderView(@Nullable HeaderView HeaderView) {
        this.mHeaderView = HeaderView;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    /**
     * mVisible is read only by onClick for the priceText tap; no mask in executeBindings includes
     * 0x40, so this rebind updates no view.
     */
    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setPromoted(boolean Promoted) {
        this.mPromoted = Promoted;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setSponsored(boolean Sponsored) {
        this.mSponsored = Sponsored;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }


    @Override
    public void setBadgeCount(@Nullable BadgeCountData BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * tabInfo only supplies links at click time; bit 0x400 feeds no view.
     */
    @Override
    public void setTabInfo(@Nullable ConfigManager TabInfo) {
        this.mTabInfo = TabInfo;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setSearchModel(@Nullable SearchViewModel SearchModel) {
        this.mSearchModel = SearchModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings. Returning true
     * makes the base class schedule a rebind; returning false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderShowChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField) object, fieldId);
            case 2:
                return onShowCartBadgeChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onSectionItemChanged((ObservableField) object, fieldId);
            case 4:
                return onCartBadgeChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change and sets this slot's bit; any other id returns false. The
     * four handlers below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onHeaderShowChanged(ObservableBoolean HeaderShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onShowCartBadgeChanged(ObservableBoolean ShowCartBadge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSectionItemChanged(ObservableField SectionItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCartBadgeChanged(ObservableField CartBadge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. Bits above 0x1000 that are ORed in
        // below live only in this local copy and steer later steps of the same pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are copied to locals once, so every step of the pass sees the same values.
        HeaderView headerView = this.mHeaderView;
        boolean promoted = this.mPromoted;
        boolean sponsored = this.mSponsored;
        BadgeCountData badgeCount = this.mBadgeCount;
        SearchViewModel searchModel = this.mSearchModel;
        SectionInfoItem viewModelSectionItemGet = null;
        ObservableBoolean headerViewShowCart;
        boolean headerViewShowCartGet;
        int showCartVisibility;
        Spanned viewModelCardviewTitle;

        // 0x1023 is the union of the show-cart mask 0x1021 and the title mask 0x1022: a header
        // view change, either of its observables, or a full refresh.
        if ((dirtyFlags & 0x1023L) != 0L) {
            long showCartFlags = dirtyFlags & 0x1021L;
            if (showCartFlags != 0L) {
                if (headerView != null) {
                    headerViewShowCart = headerView.getShowCart();
                } else {
                    headerViewShowCart = null;
                }
                // Registering slot 0 makes a later showCart change arrive as bit 0x1. A null
                // header view or a null observable reads as false, which hides the cart button.
                updateRegistration(0, headerViewShowCart);
                if (headerViewShowCart != null) {
                    headerViewShowCartGet = headerViewShowCart.get();
                } else {
                    headerViewShowCartGet = false;
                }
                if (showCartFlags != 0L) {
                    if (headerViewShowCartGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                showCartVisibility = headerViewShowCartGet ? View.VISIBLE : View.GONE;
            } else {
                showCartVisibility = View.VISIBLE;
                headerViewShowCartGet = false;
                headerViewShowCart = null;
            }

            if ((dirtyFlags & 0x1022L) != 0L) {
                ObservableField<Spanned> cardviewTitle;
                if (headerView != null) {
                    cardviewTitle = headerView.getTitle();
                } else {
                    cardviewTitle = null;
                }
                // The same Spanned title later feeds both priceText and titleText; it is null when
                // either the header view or its observable is null.
                updateRegistration(1, cardviewTitle);
                if (cardviewTitle != null) {
                    viewModelCardviewTitle = cardviewTitle.get();
                } else {
                    viewModelCardviewTitle = null;
                }
            } else {
                viewModelCardviewTitle = null;
            }
        } else {
            showCartVisibility = View.VISIBLE;
            headerViewShowCartGet = false;
            headerViewShowCart = null;
            viewModelCardviewTitle = null;
        }

        int tvOptionVisibility;
        // 0x11a0 covers header view, promoted, sponsored and full refresh. titleText is hidden
        // only when promoted is true and the promoted mask 0x1080 is set: setPromoted(true) gives
        // GONE and setPromoted(false) gives VISIBLE.
        if ((dirtyFlags & 0x11a0L) != 0L) {
            if ((dirtyFlags & 0x1080L) != 0L) {
                dirtyFlags |= promoted ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x11a0L) != 0L) {
                if (promoted) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x1080L) != 0L && promoted) {
                tvOptionVisibility = View.GONE;
            } else {
                tvOptionVisibility = View.VISIBLE;
            }
        } else {
            tvOptionVisibility = View.VISIBLE;
        }

        boolean badgeCountIsShowCartBadgeGet;
        String badgeCountCartBadgeGet;
        // 0x1235 joins the badge-visibility mask 0x1225 (header view, badge count, both show
        // flags, full refresh) with the badge-text mask 0x1210. The show-cart-badge flag goes to
        // slot 2 and the badge text to slot 4.
        if ((dirtyFlags & 0x1235L) != 0L) {
            long showCartBadgeFlags = dirtyFlags & 0x1225L;
            if (showCartBadgeFlags != 0L) {
                ObservableBoolean badgeCountIsShowCartBadge;
                if (badgeCount != null) {
                    badgeCountIsShowCartBadge = badgeCount.isShowCartBadge();
                } else {
                    badgeCountIsShowCartBadge = null;
                }
                updateRegistration(2, badgeCountIsShowCartBadge);
                if (badgeCountIsShowCartBadge != null) {
                    badgeCountIsShowCartBadgeGet = badgeCountIsShowCartBadge.get();
                } else {
                    badgeCountIsShowCartBadgeGet = false;
                }
                if (showCartBadgeFlags != 0L) {
                    if (badgeCountIsShowCartBadgeGet) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                badgeCountIsShowCartBadgeGet = false;
            }

            if ((dirtyFlags & 0x1210L) != 0L) {
                ObservableField<String> badgeCountCartBadge;
                if (badgeCount != null) {
                    badgeCountCartBadge = badgeCount.getCartBadge();
                } else {
                    badgeCountCartBadge = null;
                }
                updateRegistration(4, badgeCountCartBadge);
                if (badgeCountCartBadge != null) {
                    badgeCountCartBadgeGet = badgeCountCartBadge.get();
                } else {
                    badgeCountCartBadgeGet = null;
                }
            } else {
                badgeCountCartBadgeGet = null;
            }
        } else {
            badgeCountCartBadgeGet = null;
            badgeCountIsShowCartBadgeGet = false;
        }

        // The search model's info field goes to slot 3; its value is cast to SectionInfoItem and
        // stays null if the model or the field is null.
        if ((dirtyFlags & 0x1808L) != 0L) {
            ObservableField viewModelSectionItem;
            if (searchModel != null) {
                viewModelSectionItem = searchModel.getInfoField();
            } else {
                viewModelSectionItem = null;
            }
            updateRegistration(3, viewModelSectionItem);
            if (viewModelSectionItem != null) {
                viewModelSectionItemGet = (SectionInfoItem) viewModelSectionItem.get();
            }
        }

        // Bit 0x400000 was set above only when the badge flag is true. showCart is then read and
        // registered again, so the badge test below gets the real value. This matters in a pass
        // where only the badge observable changed: the show-cart step was skipped and left the
        // value false.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (headerView != null) {
                headerViewShowCart = headerView.getShowCart();
            }
            updateRegistration(0, headerViewShowCart);
            if (headerViewShowCart != null) {
                headerViewShowCartGet = headerViewShowCart.get();
            }
            if ((dirtyFlags & 0x1021L) != 0L) {
                dirtyFlags |= headerViewShowCartGet ? 0x100000L : 0x80000L;
            }
        }

        // promoted and not sponsored
        boolean promotedNotSponsored;
        // 0x1000000 was set only when promoted is true, so the result here means promoted and not
        // sponsored.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            promotedNotSponsored = !sponsored;
        } else {
            promotedNotSponsored = false;
        }

        // the cart badge shows only when both the badge flag and the cart are shown
        long cartBadgeFlags = dirtyFlags & 0x1225L;
        // Example: badge flag true and showCart true give VISIBLE; if either is false, countText
        // is GONE.
        int cartBadgeVisibility;
        if (cartBadgeFlags != 0L) {
            if (!badgeCountIsShowCartBadgeGet) {
                headerViewShowCartGet = false;
            }
            if (cartBadgeFlags != 0L) {
                dirtyFlags |= headerViewShowCartGet ? 0x4000L : 0x2000L;
            }
            if (!headerViewShowCartGet) {
                cartBadgeVisibility = View.GONE;
            } else {
                cartBadgeVisibility = View.VISIBLE;
            }
        } else {
            cartBadgeVisibility = View.VISIBLE;
        }

        long promotedFlags = dirtyFlags & 0x11a0L;
        if (promotedFlags != 0L) {
            if (!promoted) {
                promotedNotSponsored = false;
            }
            if (promotedFlags != 0L) {
                if (promotedNotSponsored) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            promotedNotSponsored = false;
        }

        boolean titleNotEmpty;
        // 0x40000 marks promoted and not sponsored. A null header view counts as a non-empty
        // title.
        if ((dirtyFlags & 0x40000L) != 0L) {
            titleNotEmpty = !(headerView != null ? headerView.isTitleEmpty() : false);
        } else {
            titleNotEmpty = false;
        }

        long titleFlags = dirtyFlags & 0x11a0L;
        int imgFilterVisibility;
        // priceText shows only when promoted is true, sponsored is false and the title is not
        // empty. Promoted true, sponsored false and a title present give VISIBLE; sponsored true
        // gives GONE.
        if (titleFlags != 0L) {
            if (!promotedNotSponsored) {
                titleNotEmpty = false;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= titleNotEmpty ? 0x4000000L : 0x2000000L;
            }
            if (!titleNotEmpty) {
                imgFilterVisibility = View.GONE;
            } else {
                imgFilterVisibility = View.VISIBLE;
            }
        } else {
            imgFilterVisibility = View.VISIBLE;
        }

        // Listeners are attached once per full refresh. The callback ids are shareButton 1 goBack,
        // cartButton 7 cart or link, sortButton 8 goBackAndTrack, viewToggleButton 3 follow,
        // filterButton 4 notification, closeButton 6 target page, searchButton 5 web search and
        // priceText 2 script run.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.shareButton.setOnClickListener(clearClickListener);
            this.cartButton.setOnClickListener(searchClickListener);
            this.sortButton.setOnClickListener(backClickListener);
            this.viewToggleButton.setOnClickListener(menuClickListener);
            this.filterButton.setOnClickListener(selectClickListener);
            this.closeButton.setOnClickListener(helpClickListener);
            this.searchButton.setOnClickListener(titleClickListener);
            this.priceText.setOnClickListener(toggleClickListener);
        }
        // Each write below is guarded by the same mask its value was computed under.
        if ((dirtyFlags & 0x1021L) != 0) {
            this.cartButton.setVisibility(showCartVisibility);
        }
        if ((dirtyFlags & 0x1210L) != 0) {
            TextViewBindingAdapter.setText(this.countText, badgeCountCartBadgeGet);
        }
        if ((dirtyFlags & 0x1225L) != 0) {
            this.countText.setVisibility(cartBadgeVisibility);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelCardviewTitle);
            TextViewBindingAdapter.setText(this.titleText, viewModelCardviewTitle);
        }
        if ((dirtyFlags & 0x11a0L) != 0) {
            this.priceText.setVisibility(imgFilterVisibility);
        }
        // The search model is handed to the relation view on a model change or a full refresh; the
        // filter item below also follows info-field changes (0x8).
        if ((dirtyFlags & 0x1800L) != 0) {
            this.relationView.setFilterViewModel(searchModel);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            BindingAdapters.setRelationFilterItem(this.relationView, viewModelSectionItemGet);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.titleText.setVisibility(tvOptionVisibility);
        }
    }

    /**
     * Each case reads the variables at tap time and does nothing when the header view is null; ids
     * 4 and 7 also need tabInfo. Ids 5, 6 and 7 pass a string resource loaded through a view's
     * resources.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        switch (callbackId) {
            case 8: {
                HeaderView headerView = this.mHeaderView;
                if (headerView != null) {
                    headerView.goBackAndTrack();
                }
                break;
            }
            case 4: {
                ConfigManager tabInfo = this.mTabInfo;
                HeaderView headerView = this.mHeaderView;
                if (headerView != null && tabInfo != null) {
                    headerView.openNotification(tabInfo.getNotificationLink());
                }
                break;
            }
            case 1: {
                HeaderView headerView = this.mHeaderView;
                if (headerView != null) {
                    headerView.goBack();
                }
                break;
            }
            case 5: {
                HeaderView headerView = this.mHeaderView;
                if (headerView != null) {
                    headerView.openWebSearch(this.searchButton.getResources().getString(2131887457));
                }
                break;
            }
            // Passes the tapped view and the stored visible flag; this is the only place mVisible
            // is read.
            case 2: {
                boolean visible = this.mVisible;
                HeaderView headerView = this.mHeaderView;
                if (headerView != null) {
                    headerView.runJsForView(view, visible);
                }
                break;
            }
            case 6: {
                HeaderView headerView = this.mHeaderView;
                if (headerView != null) {
                    headerView.openTargetPage(this.closeButton.getResources().getString(2131886148));
                }
                break;
            }
            case 3: {
                HeaderView headerView = this.mHeaderView;
                if (headerView != null) {
                    headerView.onFollowClick(view);
                }
                break;
            }
            case 7: {
                ConfigManager tabInfo = this.mTabInfo;
                HeaderView headerView = this.mHeaderView;
                if (headerView != null && tabInfo != null) {
                    headerView.openCartOrLink(tabInfo.getCartLink(), this.cartButton.getResources().getString(2131886144));
                }
                break;
            }
            default:
                break;
        }
    }
}
