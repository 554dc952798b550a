/*
 * Draws one sort option and marks it as selected when its value equals the view model's current
 * sort type. setSortViewObject and setModuleViewModel store their values, set bits 0x2 and 0x4,
 * and queue a rebind. The sort-type ObservableInt is registered in observable slot 0, so a change
 * to it sets 0x1 through onCountChanged. Any of the four bits makes executeBindings recompute the
 * selection and rewrite the text color, the text and the background.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject;
import net.sytador.common.searchresult.ModuleViewModelKt;

public class SortItemBindingImpl extends WelteNorSortBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // With no id map, all three views are located by tag, and the constructor clears each of
        // those tags afterwards.
        viewIdMap = null;
    }

    private final FrameLayout rootFrame;
    private long mDirtyFlags = -1;

    public SortItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private SortItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the sort type.
        // Slot 0 is the LinearLayout passed up, and slot 1 is the FrameLayout kept here.
        super(bindingComponent, root, 1, (TextView) bindings[2], (LinearLayout) bindings[0]
        );
        this.sortText.setTag(null);
        this.sortLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[1];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, and mask 0xf in executeBindings includes it.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 94 and 173 reach the two setters, and any other id returns false.
        if (94 == variableId) {
            setSortViewObject((WelteNorSortViewObject) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortViewObject(@Nullable WelteNorSortViewObject SortViewObject) {
        this.sortViewObject = SortViewObject;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 94 is notified before the rebind is queued, and the views change only in
        // executeBindings.
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the sort-type ObservableInt that executeBindings registers.
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt count, int fieldId) {
        // Field id 0 is what ObservableInt.set reports, so every new sort type marks bit 0x1.
        // Returning true has a rebind scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelteNorSortViewObject sortViewObject = this.sortViewObject;
        ModuleViewModelKt moduleViewModel = this.moduleViewModel;
        String sortViewObjectValue = null;
        ObservableInt count = null;
        boolean isSelected = false;
        int sortTextColor = 0;
        Drawable rootFrameBackground = null;
        String sortViewObjectName = null;

        if ((dirtyFlags & 0xfL) != 0) {
                if (sortViewObject != null) {
                    // read sortViewObject.value
                    sortViewObjectValue = sortViewObject.getValue();
                    // read sortViewObject.name
                    sortViewObjectName = sortViewObject.getName();
                }
                if (moduleViewModel != null) {
                    // read moduleViewModel.sortTypeField
                    count = moduleViewModel.getSortTypeField();
                }
                // Registering on every pass follows a replaced view model, and it unregisters the
                // slot when the model or its field is null.
                updateRegistration(0, count);

                // read Integer.toString(moduleViewModel.sortTypeField.get())
                String sortType = Integer.toString(count != null ? count.get() : 0);

                // With no view model the sort type becomes "0", so an option whose value is "0"
                // counts as selected. For example, a sortTypeField holding 3 gives "3", and only
                // an option with the value "3" matches. A null value is never selected.
                if (sortViewObjectValue != null) {
                    // read sortViewObject.value.equals(Integer.toString(moduleViewModel.sortTypeField.get()))
                    isSelected = sortViewObjectValue.equals(sortType);
                }
                if((dirtyFlags & 0xfL) != 0) {
                    if(isSelected) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }

                // selected and unselected item use different background drawables and text colors
                rootFrameBackground = AppCompatResources.getDrawable(this.rootFrame.getContext(), isSelected ? 2131231371 : 2131231370);
                sortTextColor = ViewDataBinding.getColorFromResource(this.sortText, isSelected ? 2131099653 : 2131099697);
        }
        // The color is set before setTextWithEffect, which also receives the selection flag and
        // the name. A null sort object passes a null name.
        if ((dirtyFlags & 0xfL) != 0) {
            this.sortText.setTextColor(sortTextColor);
            BindingAdapters.setTextWithEffect(this.sortText, isSelected, sortViewObjectName);
            ViewBindingAdapter.setBackground(this.rootFrame, rootFrameBackground);
        }
    }
}
