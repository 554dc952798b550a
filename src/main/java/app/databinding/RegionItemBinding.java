/*
 * Binds one row of a region list that shows two category entries. Each entry is a text with a
 * right-hand arrow, bold or normal depending on whether the entry has sub-categories, and the
 * divider and spacer follow the row's end and first flags. Setters store the region, label, code
 * and view model and mark one dirty bit each. executeBindings refreshes the views only for a new
 * region or a full invalidation, and attaches the two click listeners on a full invalidation. A
 * click on either entry opens that entry's category through the view model, using the stored code
 * and label.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.data.models.module.CategorysListData;
import net.sytador.common.module.data.RegionListData;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class RegionItemBinding extends RegionListBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * With no id map, each view in the seven-slot array is found by its tag, which is why every
     * one of them has its tag cleared below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RegionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 is the root LinearLayout, and 1 to 6 go to the
        // superclass in its parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RegionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.regionList.setTag(null);
        this.spacer.setTag(null);
        this.countText.setTag(null);
        this.footer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GoodsClickListener(this, 1);
        // The ids 1 and 2 given to the two listeners are the values onClick switches on: 1 opens
        // the first entry's category and 2 the second's.
        mCallback2 = new GoodsClickListener(this, 2);
        // Runs after both listeners exist, because the first binding pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; the setters use 0x1 for region, 0x2 for label, 0x4
                // for code and 0x8 for view model.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id maps to one typed setter, and a value of another type under that
        // id fails the cast; unknown ids return false.
        if (94 == variableId) {
            setRegion((net.sytador.common.module.data.RegionListData) variable);
        }
        else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (168 == variableId) {
            setCode((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count given to the superclass is
        // 0), so there is no field change to react to.
        return false;
    }

    public void setRegion(@Nullable net.sytador.common.module.data.RegionListData Region) {
        this.mRegion = Region;
        synchronized(this) {
                // The region bit is the only setter bit executeBindings tests for view updates,
                // through the mask 0x11.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
                // Label, code and view model trigger a pass but change no view; they are read only
                // when an entry is clicked. Example: setLabel alone leaves dirtyFlags at 0x2,
                // which matches neither 0x11 nor 0x10, so the pass writes nothing and the new
                // label is used on the next click.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setCode(@Nullable java.lang.String Code) {
        this.mCode = Code;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setter that runs during the pass
            // leave its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The region is read once, so every view in this pass comes from the same object.
        RegionListData region = mRegion;
        boolean regionIsFirstLine = false;
        boolean regionIsEndLine = false;
        CategorysListData firstData = null;
        CategorysListData secondData = null;
        boolean firstDataHaveSub = false;
        boolean secondDataHaveSub = false;
        String firstDataName = null;
        String secondDataName = null;
        String firstDataTextStyle = null;
        String secondDataTextStyle = null;
        Drawable firstDataArrow = null;
        Drawable secondDataArrow = null;

        if ((dirtyFlags & 0x11L) != 0) {

                // A null region leaves both entries null. Both texts become empty, both arrows use
                // the no-sub-category drawable with normal style, and divider and spacer get the
                // visibility that toVisibility returns for false.
                if (region != null) {
                    // read region.isFirstLine()
                    regionIsFirstLine = region.isFirstLine();
                    // read region.getItemDataTwo()
                    secondData = region.getItemDataTwo();
                    // read region.isEndLine()
                    regionIsEndLine = region.isEndLine();
                    // read region.getItemDataOne()
                    firstData = region.getItemDataOne();
                }

                // Each entry is checked on its own, so a row with only a first entry shows it and
                // leaves the second text empty.
                if (secondData != null) {
                    // read region.getItemDataTwo().isHaveSub()
                    secondDataHaveSub = secondData.isHaveSub();
                    // read region.getItemDataTwo().getName()
                    secondDataName = secondData.getName();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(secondDataHaveSub) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }
                if (firstData != null) {
                    // read region.getItemDataOne().getName()
                    firstDataName = firstData.getName();
                    // read region.getItemDataOne().isHaveSub()
                    firstDataHaveSub = firstData.isHaveSub();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(firstDataHaveSub) {
                        dirtyFlags |= 0x1400L;
                }
                else {
                        dirtyFlags |= 0xa00L;
                }
            }

                // entries with sub categories are shown bold with their own arrow
                secondDataTextStyle = ((secondDataHaveSub) ? ("bold") : ("normal"));
                // Each arrow drawable is loaded through the context of the text view that shows
                // it: countText for the second entry and nameText for the first.
                secondDataArrow = ((secondDataHaveSub) ? (AppCompatResources.getDrawable(countText.getContext(), 2131231481)) : (AppCompatResources.getDrawable(countText.getContext(), 2131231482)));
                firstDataTextStyle = ((firstDataHaveSub) ? ("bold") : ("normal"));
                firstDataArrow = ((firstDataHaveSub) ? (AppCompatResources.getDrawable(nameText.getContext(), 2131231481)) : (AppCompatResources.getDrawable(nameText.getContext(), 2131231482)));
        }
        // Example: when the first entry has sub-categories and the second does not, nameText shows
        // the first name in bold with one arrow, and countText shows the second name in normal
        // style with the other arrow.
        if ((dirtyFlags & 0x11L) != 0) {
            this.divider.setVisibility(BindingAdapters.toVisibility(regionIsEndLine));
            TextViewBindingAdapter.setDrawableRight(this.nameText, firstDataArrow);
            TextViewBindingAdapter.setText(this.nameText, firstDataName);
            BindingAdapters.setTextStyle(this.nameText, firstDataTextStyle);
            this.spacer.setVisibility(BindingAdapters.toVisibility(regionIsFirstLine));
            TextViewBindingAdapter.setDrawableRight(this.countText, secondDataArrow);
            TextViewBindingAdapter.setText(this.countText, secondDataName);
            BindingAdapters.setTextStyle(this.countText, secondDataTextStyle);
        }
        // The listeners depend on no variable, so they are attached only when the full-refresh bit
        // 0x10 is set, as it is in the pass the constructor schedules.
        if ((dirtyFlags & 0x10L) != 0) {
            this.regionList.setOnClickListener(mCallback1);
            this.footer.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the fields at click time, so it uses the latest region, label, code and
        // view model even if no binding pass has run since they were set.
        switch(sourceId) {
            case 1: {
                RegionListData region = mRegion;
                String label = mLabel;
                String code = mCode;
                ModuleViewModel viewModel = mViewModel;
                // Nothing happens when the view model, the region or the chosen entry is null.
                // Otherwise openCategory receives the entry's own code, followed by the row's code
                // and label.
                if (viewModel != null && region != null) {
                    CategorysListData itemDataOne = region.getItemDataOne();
                    if (itemDataOne != null) {
                        viewModel.openCategory(itemDataOne.getCode(), code, label);
                    }
                }
                break;
            }
            case 2: {
                RegionListData region = mRegion;
                String label = mLabel;
                String code = mCode;
                ModuleViewModel viewModel = mViewModel;
                // Same as case 1, but for the second entry, the one whose name countText shows;
                // its listener is on footer.
                if (viewModel != null && region != null) {
                    CategorysListData itemDataTwo = region.getItemDataTwo();
                    if (itemDataTwo != null) {
                        viewModel.openCategory(itemDataTwo.getCode(), code, label);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
