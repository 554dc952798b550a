/*
 * Concrete binding for a row that shows two region entries side by side and forwards taps to a
 * ModuleViewModel. Four variables reach it through setVariable or their setters: a RegionListData,
 * two keyword strings and the view model. Each setter records its own dirty bit and requests a
 * rebind. executeBindings reads only the RegionListData: it fills two labels with the names of its
 * two entries and sets the two divider views from its line flags. The keywords and the view model
 * are read only when a click arrives. Two GoodsClickListener instances route clicks on the two
 * containers back to onClick with source ids 1 and 2.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.data.models.module.CategorysListData;
import net.sytador.common.module.data.RegionListData;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class RegionSelectBinding extends RegionListBinding2 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Both are null, so mapBindings gets no included layouts and no id-to-index map for this
        // layout.
        viewIdMap = null;
    }
    /**
     * Holds bindings[0], which is kept in this class rather than passed to the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Both listeners are created once in the constructor and attached in executeBindings only
     * under the full-invalidate bit. The ids 1 and 2 given to GoodsClickListener select the branch
     * taken in onClick.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Bits: 0x1 region list, 0x2 region keyword, 0x4 category keyword, 0x8 view model, 0x10 full
     * invalidate. The starting value of -1 is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * regionCode holds the value passed to setRegionKeyword, and regionName holds the value passed
     * to setCategoryKeyword. onCategoryClick receives regionName before regionCode.
     */
    @Nullable
    private java.lang.String regionCode;
    @Nullable
    private java.lang.String regionName;

    public RegionSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private RegionSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.topDivider.setTag(null);
        this.regionLabel.setTag(null);
        this.regionContainer.setTag(null);
        this.bottomDivider.setTag(null);
        this.countLabel.setTag(null);
        this.regionListContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag associates this binding with the root view.
        setRootTag(root);
        // The listeners must exist before invalidateAll, because invalidateAll schedules the first
        // executeBindings, which attaches them under bit 0x10.
        firstClickListener = new GoodsClickListener(this, 1);
        secondClickListener = new GoodsClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed. 0x10 alone makes executeBindings run every
                // block, because 0x10 falls inside both the 0x11 mask and the 0x10 mask.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, after a setter or invalidateAll and before the next
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by numeric variable id to the matching setter after casting the value; a
        // value of the wrong type throws ClassCastException. An id that is not listed changes
        // nothing and returns false.
        if (94 == variableId) {
            setRegionList((net.sytador.common.module.data.RegionListData) variable);
        }
        else if (6 == variableId) {
            setRegionKeyword((java.lang.String) variable);
        }
        else if (168 == variableId) {
            setCategoryKeyword((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no block in executeBindings tests, so this value matters only to the
     * next click.
     */
    public void setRegionKeyword(@Nullable java.lang.String RegionKeyword) {
        this.regionCode = RegionKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Stores into the inherited mRegionData and sets 0x1. That bit falls inside the 0x11 mask, so
     * the next pass rewrites both labels and both divider visibilities, but does not reattach the
     * listeners.
     */
    public void setRegionList(@Nullable net.sytador.common.module.data.RegionListData RegionList) {
        this.mRegionData = RegionList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which executeBindings never tests; the value is read only in onClick.
     */
    public void setCategoryKeyword(@Nullable java.lang.String CategoryKeyword) {
        this.regionName = CategoryKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    /**
     * Stores into the inherited mViewModel and sets 0x8. Like the keywords, the view model is read
     * only in onClick.
     */
    public void setModuleViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
        this.mViewModel = ModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The locals default to false and null. When the list or an entry is null, the labels
        // therefore receive null text and each divider gets toVisibility(false).
        long dirtyFlags = 0;
        RegionListData regionList = this.mRegionData;
        boolean regionListFirstLine = false;
        boolean regionListEndLine = false;
        CategorysListData regionListDataOne = null;
        CategorysListData regionListDataTwo = null;
        java.lang.String regionListDataOneName = null;
        java.lang.String regionListDataTwoName = null;

        // Copies and clears the flags under the lock. A setter that runs during this pass sets a
        // bit that survives until the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setRegionList alone the flags are 0x1. 0x1 & 0x11 is nonzero, so this
        // block and the view updates run; 0x1 & 0x10 is zero, so the listener block is skipped.
        if ((dirtyFlags & 0x11L) != 0) {

            if (regionList != null) {
                // read regionList.firstLine
                regionListFirstLine = regionList.isFirstLine();
                // read regionList.dataTwo
                regionListDataTwo = regionList.getItemDataTwo();
                // read regionList.endLine
                regionListEndLine = regionList.isEndLine();
                // read regionList.dataOne
                regionListDataOne = regionList.getItemDataOne();
            }

            // Each entry may be null on its own; a missing entry leaves only its own name null.
            if (regionListDataTwo != null) {
                regionListDataTwoName = regionListDataTwo.getName();
            }
            if (regionListDataOne != null) {
                regionListDataOneName = regionListDataOne.getName();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The top divider follows the end-line flag and the bottom divider follows the
            // first-line flag. Each flag is mapped to a visibility value by
            // BindingAdapters.toVisibility.
            this.topDivider.setVisibility(BindingAdapters.toVisibility(regionListEndLine));
            TextViewBindingAdapter.setText(this.regionLabel, regionListDataOneName);
            this.bottomDivider.setVisibility(BindingAdapters.toVisibility(regionListFirstLine));
            TextViewBindingAdapter.setText(this.countLabel, regionListDataTwoName);
        }
        // Only a full invalidate reaches this block, and the constructor always triggers one. The
        // setters never set bit 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.regionContainer.setOnClickListener(firstClickListener);
            this.regionListContainer.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to GoodsClickListener in the constructor: 1 for regionContainer
        // and 2 for regionListContainer. Any other value does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RegionListData regionList = this.mRegionData;
                java.lang.String regionKeyword = this.regionCode;
                java.lang.String categoryKeyword = this.regionName;
                ModuleViewModel viewModel = this.mViewModel;

                // The click is dropped when the view model, the list or the tapped entry is null.
                // Otherwise onCategoryClick receives the entry's code, then regionName, then
                // regionCode.
                if (viewModel != null && regionList != null) {
                    CategorysListData regionListDataOne = regionList.getItemDataOne();
                    if (regionListDataOne != null) {
                        viewModel.onCategoryClick(regionListDataOne.getCode(), categoryKeyword, regionKeyword);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RegionListData regionList = this.mRegionData;
                java.lang.String regionKeyword = this.regionCode;
                java.lang.String categoryKeyword = this.regionName;
                ModuleViewModel viewModel = this.mViewModel;

                // Same checks as case 1, but for the second entry, which is reached from
                // regionListContainer.
                if (viewModel != null && regionList != null) {
                    CategorysListData regionListDataTwo = regionList.getItemDataTwo();
                    if (regionListDataTwo != null) {
                        viewModel.onCategoryClick(regionListDataTwo.getCode(), categoryKeyword, regionKeyword);
                    }
                }
                break;
            }
        }
    }
}
