/*
 * Concrete data binding for a screen that shows either a tab layout or a pager tab strip depending
 * on a loading flag, and fills two icons and two text views from a FilterToggle. It wraps three
 * included bindings (headerBinding, tabBinding and navBinding) and keeps them in step:
 * invalidation, pending checks, the lifecycle owner and execution are all passed on to them.
 * Setters mark bits in mDirtyFlags and request a rebind. executeBindings later reads the bits once
 * and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.data.models.module.FilterToggle;
import net.sytador.common.main.floatingevent.ContentsCoinView;
import net.sytador.common.main.floatingevent.FloatingEventView;
import net.sytador.common.shopping.ticket.TicketFloatingButton;
import net.sytador.common.views.ColoredTabLayout;
import net.sytador.common.views.CustomBalloonLayout;
import net.sytador.common.views.CustomViewPager;
import net.sytador.common.views.MainBottomView;
import net.sytador.common.views.MainHeaderView;
import net.sytador.common.views.PagerSlidingTabStrip;
import net.sytador.common.views.option.OtherPopup;

public class FilterPanelBinding extends MainFragmentBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses 31 slots. Slots 0 to 9 are tagged views in the layout, slots 10 to 12 are the
        // included bindings, and slots 13 to 30 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Each call places one included layout inside the view at the first index (slots 1, 4 and
        // 9) and gives it binding slot 10, 11 or 12. The arrays carry the included layout's name
        // and resource.
        sIncludes.setIncludes(1, 
            new String[] {"layout_guest_banner"},
            new int[] {10},
            new int[] {2131558897});
        sIncludes.setIncludes(4, 
            new String[] {"view_category_text_popup"},
            new int[] {11},
            new int[] {2131559153});
        sIncludes.setIncludes(9, 
            new String[] {"filter_list"},
            new int[] {12},
            new int[] {2131558556});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no expression are found by id and put in slots 13 to 30.
        sViewsWithIds.put(2131361903, 13);
        sViewsWithIds.put(2131362883, 14);
        sViewsWithIds.put(2131362327, 15);
        sViewsWithIds.put(2131363279, 16);
        sViewsWithIds.put(2131362361, 17);
        sViewsWithIds.put(2131362921, 18);
        sViewsWithIds.put(2131364289, 19);
        sViewsWithIds.put(2131362887, 20);
        sViewsWithIds.put(2131363280, 21);
        sViewsWithIds.put(2131364227, 22);
        sViewsWithIds.put(2131362793, 23);
        sViewsWithIds.put(2131362294, 24);
        sViewsWithIds.put(2131363275, 25);
        sViewsWithIds.put(2131362798, 26);
        sViewsWithIds.put(2131364637, 27);
        sViewsWithIds.put(2131363308, 28);
        sViewsWithIds.put(2131363310, 29);
        sViewsWithIds.put(2131363309, 30);
    }

    // 0x1 filter list, 0x2 category popup, 0x4 guest banner, 0x8 filter toggle, 0x10 loading, 0x20 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Stored as a primitive. setVariable unboxes the Boolean it receives, so a null value for id
     * 89 throws NullPointerException.
     */
    private boolean mLoading;

    public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the observed ids 0, 1 and 2 that onFieldChange
        // dispatches on. Each cast is positional, so slot order here must match the superclass
        // constructor's parameters.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[13]
            , (TagContainerBinding) bindings[11]
            , (FrameLayout) bindings[4]
            , (ContentsCoinView) bindings[24]
            , (LinearLayout) bindings[15]
            , (CustomBalloonLayout) bindings[17]
            , (LinearLayout) bindings[9]
            , (ModuleHeaderBinding2) bindings[12]
            , (FloatingEventView) bindings[23]
            , (MainBottomView) bindings[26]
            , (FrameLayout) bindings[1]
            , (MainHeaderView) bindings[14]
            , (View) bindings[20]
            , (ShapeableImageView) bindings[18]
            , (NavigationBinding) bindings[10]
            , (View) bindings[25]
            , (RelativeLayout) bindings[0]
            , (CustomViewPager) bindings[16]
            , (ImageButton) bindings[21]
            , (ColoredTabLayout) bindings[2]
            , (FrameLayout) bindings[28]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[29]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (PagerSlidingTabStrip) bindings[3]
            , (TicketFloatingButton) bindings[22]
            , (TextView) bindings[19]
            , (OtherPopup) bindings[27]
            );
        // Registering each included binding as contained routes its rebind requests through this
        // binding. The setTag(null) calls in between remove the markers mapBindings used to find
        // slots 0 to 9.
        setContainedBinding(this.headerBinding);
        this.mainFrame.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.navBinding);
        this.fragmentContainer.setTag(null);
        setContainedBinding(this.tabBinding);
        this.tabContainer.setTag(null);
        this.tabLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.sortIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.pagerTabs.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x20 falls inside both masks tested in
                // executeBindings (0x28 and 0x30) and alone forces every view update.
                mDirtyFlags = 0x20L;
        }
        // Included bindings are invalidated before requestRebind, so the same pass finishes their
        // work through executeBindingsOn.
        tabBinding.invalidateAll();
        headerBinding.invalidateAll();
        navBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change waiting only in an included binding still counts as pending for this one.
        if (tabBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (navBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 165 goes to setFilterToggle and id 89 to setLoading. A value of the wrong type throws
        // ClassCastException, and any other id returns false so the caller knows it was not
        // handled.
        if (165 == variableId) {
            setFilterToggle((FilterToggle) variable);
        }
        else if (89 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterToggle(@Nullable FilterToggle FilterToggle) {
        // The field is written before bit 0x8 is set under the lock, so a pass that takes the bit
        // also sees the new toggle.
        this.mFilterToggle = FilterToggle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        // Follows the same order as setFilterToggle but uses bit 0x10. Setting the same value
        // again still marks the views dirty and rebinds.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so each one follows the same lifecycle as this
        // binding.
        tabBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        navBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 set bits 0x1, 0x2 and 0x4 only when fieldId is 0, the whole-object
        // change. Any other field id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterList((ModuleHeaderBinding2) object, fieldId);
            case 1 :
                return onChangeCategoryPopup((TagContainerBinding) object, fieldId);
            case 2 :
                return onChangeGuestBanner((NavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterList(ModuleHeaderBinding2 FilterList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryPopup(TagContainerBinding CategoryPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuestBanner(NavigationBinding GuestBanner, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change made during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so every view in this pass sees the same values.
        FilterToggle filterToggle = mFilterToggle;
        boolean loading = mLoading;
        java.lang.String filterToggleFilterTglOnTextColor = null;
        boolean notLoading = false;
        java.lang.String filterToggleFilterTglOffTextColor = null;
        java.lang.String filterToggleFilterTglOffImage = null;
        java.lang.String filterToggleFilterTglOnImage = null;
        java.lang.String filterToggleFilterTglOnText = null;
        java.lang.String filterToggleFilterTglOffText = null;

        // With a null toggle every string stays null and is passed as null to the adapters below.
        if ((dirtyFlags & 0x28L) != 0) {
                if (filterToggle != null) {
                    // read filterToggle.filter_tgl_on_text_color
                    filterToggleFilterTglOnTextColor = filterToggle.getFilter_tgl_on_text_color();
                    // read filterToggle.filter_tgl_off_text_color
                    filterToggleFilterTglOffTextColor = filterToggle.getFilter_tgl_off_text_color();
                    // read filterToggle.filter_tgl_off_image
                    filterToggleFilterTglOffImage = filterToggle.getFilter_tgl_off_image();
                    // read filterToggle.filter_tgl_on_image
                    filterToggleFilterTglOnImage = filterToggle.getFilter_tgl_on_image();
                    // read filterToggle.filter_tgl_on_text
                    filterToggleFilterTglOnText = filterToggle.getFilter_tgl_on_text();
                    // read filterToggle.filter_tgl_off_text
                    filterToggleFilterTglOffText = filterToggle.getFilter_tgl_off_text();
                }
        }
        // Example: after only setLoading(true), dirtyFlags is 0x10. Since 0x10 & 0x30 is non-zero,
        // notLoading becomes false, tabLayout gets toVisibility(false) and pagerTabs gets
        // toVisibility(true). Since 0x10 & 0x28 is 0, the toggle views are left unchanged.
        if ((dirtyFlags & 0x30L) != 0) {
                notLoading = !loading;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.tabLayout.setVisibility(BindingAdapters.toVisibility(notLoading));
            this.pagerTabs.setVisibility(BindingAdapters.toVisibility(loading));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The off image and text go to closeIcon and subtitleText, and the on image and text
            // go to sortIcon and titleText.
            BindingAdapters.loadImageSimple(this.closeIcon, filterToggleFilterTglOffImage);
            BindingAdapters.loadImageSimple(this.sortIcon, filterToggleFilterTglOnImage);
            BindingAdapters.setTextWithColor(this.subtitleText, filterToggleFilterTglOffTextColor, filterToggleFilterTglOffText);
            BindingAdapters.setTextWithColor(this.titleText, filterToggleFilterTglOnTextColor, filterToggleFilterTglOnText);
        }
        // Runs any pending work in each included binding after this binding's own views are
        // updated.
        executeBindingsOn(tabBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(navBinding);
    }
}
