/*
 * Concrete binding for a clickable section entry. It loads a SectionItem's selected image into the
 * image view and shows its title, and a click on the root layout passes the item's connect URL and
 * the title variable to ModuleViewModel.onClickWithLogInfo. The sectionItem, title and viewModel
 * setters each store the value, set bit 0x1, 0x2 or 0x4 and request a rebind. invalidateAll sets
 * 0x8, which attaches the click listener and, like 0x1, refreshes the image and title. onClick
 * reads the variables when the click happens.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;


import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

import home.holders.ImageLoaders;

public class SectionItemBinding16 extends SectionItemBinding4 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps one view id to slot 3, which is passed to the base class as a plain View.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    static {
        sparseIntArray.put(2131362209, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    /**
     * A GoodsClickListener with id 1 that calls this binding's onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    /**
     * Constructor
     */
    public SectionItemBinding16(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the image, 2 the title text and 3 the id-mapped
        // View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    /**
     * Invalidate dirtyFlags if required.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit, covered by both masks 0x8 and 0x9.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Check whether the data binding, there is any invalidated stuff, that means a pending binding.
     * @return returns true if there is a pending binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id calls a setter that marks its dirty bit. Any other id returns false.
        if (94 == fieldId) {
            setSectionItem((SectionItem) variable);
        }
        else if (6 == fieldId) {
            setTitle((String) variable);
        }
        else if (173 == fieldId) {
            setViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a setter that runs mid-pass marks
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.data.models.module.SectionItem sectionItem = this.mSectionItem;
        String sectionItemImageSelected = null;
        String sectionItemTitle = null;
        // Mask 0x9 means sectionItem changed or a full rebind. A null sectionItem leaves both
        // strings null, so the title is cleared and the loader receives nulls.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (sectionItem != null) {
                sectionItemTitle = sectionItem.getTitle();
                sectionItemImageSelected = sectionItem.getImageSelected();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, because the listener instance never changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The selected image string is passed as both loadImageSimple arguments. ImageLoaders
            // decides each argument's role.
            ImageLoaders.loadImageSimple(this.image, sectionItemImageSelected, sectionItemImageSelected);
            TextViewBindingAdapter.setText(this.titleView, sectionItemTitle);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////// private Constructor ////////////////////////////////////////////
    private SectionItemBinding16(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slots 1 and 3 go to the base class. The image tag is cleared only after super has
        // assigned this.image.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindingComponents[1], (android.view.View) bindingComponents[3]);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindingComponents[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first bind attaches a non-null listener.
        clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////////////////
    ////////////////////// Bindings methods////////////////////////////////////////////


    @Override
    public final void onClick(int status, @NonNull View view) {
	    // Does nothing when viewModel or sectionItem is null. The title variable, which may be
	    // null, is passed as the second argument.
	    net.sytador.common.data.models.module.SectionItem sectionItem = this.mSectionItem;
	    java.lang.String sectionData = this.mTitle;
	    ModuleViewModel viewModel = this.mViewModel;
	    if (viewModel != null) {
	        if (sectionItem != null) {
	            viewModel.onClickWithLogInfo(sectionItem.getConnectUrl(), sectionData);
        }
        }
    }


    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 0x2 matches no mask in executeBindings. The title is read only by onClick.
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSectionItem(net.sytador.common.data.models.module.SectionItem sectionItem) {
        this.mSectionItem = sectionItem;
        synchronized (this) {
            // Bit 0x1 makes the next bind reload the image and title from the new item.
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 updates no view, because the view model is used only when a click happens.
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(173);
        super.requestRebind();
    }
    //////////////////////////////////////////////////////////////////////////////////

}
