/*
 * Binds a section item to an image, a title text and a root click. Three setters each set their
 * own dirty bit and request a rebind: item 0x1, title 0x2, module view model 0x4; bit 0x8 marks a
 * full rebind. executeBindings redraws only for the item bit or the full-rebind bit. The title and
 * the view model are read by onClick when the click happens, and it passes the item's connect URL
 * and the title to the view model.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import home.holders.ImageLoaders;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class SectionItemBinding3 extends SectionImageBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id map: the root, the image and the title all sit in tagged slots 0 to 2.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private final TextView titleView;
    @NonNull
    private final View.OnClickListener clickListener147;
    private long mDirtyFlags = -1L;

    public SectionItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SectionItemBinding3(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
        );
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(view);
        // listeners
        clickListener147 = new GoodsClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in both the 0x9 mask and the listener mask, so the first pass loads the
            // image and the title and attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionItem sectionItem = mSectionItem;
        String sectionItemTitle = null;
        String sectionItemImageDefault = null;

        // 0x9 is the item bit plus the full-rebind bit. Example: setSectionItem sets 0x1, so the
        // title and image address are read. setSectionTitle sets only 0x2, which matches neither
        // mask, so nothing is redrawn. A null item sends a null title and a null address to the
        // views.
        if ((dirtyFlags & 0x9L) != 0) {
            if (sectionItem != null) {
                // read sectionItem.title
                sectionItemTitle = sectionItem.getTitle();
                // read sectionItem.imageDefault
                sectionItemImageDefault = sectionItem.getImageDefault();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The same default image address is passed as both address arguments of the loader.
            ImageLoaders.loadImageSimple(this.image, sectionItemImageDefault, sectionItemImageDefault);
            TextViewBindingAdapter.setText(this.titleView, sectionItemTitle);
        }
        // Only a full rebind reattaches the listener; onClick reads its data at click time, so a
        // new item needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(clickListener147);
        }
    }

    // callback impls
    @Override
    public final void onClick(int id, View view) {
        // localize variables for thread safety
        SectionItem sectionItem = this.mSectionItem;
        String sectionTitle = this.mSectionTitle;
        ModuleViewModel moduleViewModel = this.mModuleViewModel;

        // The id is ignored, since only one listener exists. Without a view model or an item the
        // click does nothing; a null title is still passed through.
        if (moduleViewModel != null && sectionItem != null) {
            // read sectionItem.connectUrl
            moduleViewModel.onClickWithLogInfo(sectionItem.getConnectUrl(), sectionTitle);
        }
    }

    @Override
    public void setSectionItem(@Nullable SectionItem sectionItem) {
        this.mSectionItem = sectionItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 94, the id setVariable maps to the section item.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setSectionTitle(@Nullable String sectionTitle) {
        this.mSectionTitle = sectionTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setModuleViewModel(@Nullable ModuleViewModel moduleViewModel) {
        this.mModuleViewModel = moduleViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setSectionItem((SectionItem) variable);
        } else if (6 == variableId) {
            setSectionTitle((String) variable);
        } else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
