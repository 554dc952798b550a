/*
 * Shows a section item's title in a TextView that is also the layout root, and sends taps to a
 * ModuleViewModel that opens the section's link. The setters set bits 0x1 (item), 0x2 (title) and
 * 0x4 (view model), then notify and request a rebind. executeBindings uses mask 0x9 for the text
 * and 0x8 for the click listener. onClick reads the item, the title and the view model at tap
 * time, so later setter calls take effect on the next tap without a rebind.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SectionItemBinding8 extends SectionItemBinding7 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public SectionItemBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root TextView is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unmatched ids return false.
        if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        }
        else if (6 == variableId) {
            setTitle((String) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSectionItem(@Nullable SectionItem SectionItem) {
        this.mSectionItem = SectionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x2 is in no binding mask. The displayed text comes from the item's title, and
            // mTitle is only passed along on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is also in no binding mask, because the view model is only used in onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    private SectionItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the base class. The root is held here as mboundView0.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one, and onClick does not check it.
        mCallback1 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks, so a refresh sets the text and attaches the listener.
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionItem sectionItem = mSectionItem;

        String sectionItemTitle = null;
        // 0x9 is the item bit plus the refresh bit. For example, after setTitle alone the flags
        // are 0x2: 0x2 & 0x9 and 0x2 & 0x8 are both zero, so nothing changes on screen.
        if ((dirtyFlags & 0x9L) != 0) {
                if (sectionItem != null) {
                    // read sectionItem.title
                    sectionItemTitle = sectionItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null item clears the text.
            TextViewBindingAdapter.setText(this.mboundView0, sectionItemTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // localize variables for thread safety
        SectionItem sectionItem = mSectionItem;
        String title = mTitle;
        ModuleViewModel viewModel = mViewModel;

        // Needs both the view model and the item. It passes the item's connect URL, the item's
        // title and the separately set mTitle, which may be null.
        if ((viewModel != null) && (sectionItem != null)) {
            viewModel.openGroupLink(sectionItem.getConnectUrl(), sectionItem.getTitle(), title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
