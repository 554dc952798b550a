/*
 * Concrete binding for a clickable framed text item. It shows a DecoData's value in the text view,
 * and a click on the root frame passes the data's connect URL and the title string to
 * ModuleViewModel.onClickWithLogInfo. setDecoData, setTitle and setViewModel each store the
 * variable, set a dirty bit (0x1, 0x2 or 0x4) and request a rebind. executeBindings reads and
 * clears the bits and updates only the views that depend on them. invalidateAll's bit 0x8 also
 * attaches the click listener, and onClick reads the variables when the click happens.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;


import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class DecoItemBinding6 extends DecoBinding2 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * A null map means no view is mapped by id, so both slots come from the layout's own binding
     * tags.
     */
    private static final SparseIntArray sparseIntArray = null;

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Created once in the constructor with id 1. It calls this binding's onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * -1 keeps the binding pending until invalidateAll narrows the mask to 0x8.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor
     */
    public DecoItemBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    /**
     * Invalidate dirtyFlags if required.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit. executeBindings includes it in the text mask 0x9 and
            // uses it alone for the listener.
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
        // Each known id calls the setter that also marks its dirty bit. Any other id stores
        // nothing and returns false.
        if (94 == fieldId) {
            setDecoData((DecoData) variable);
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
            // The mask is copied and cleared under the lock, so a setter that runs during the pass
            // marks new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.data.models.module.DecoData decoData = this.mDecoData;
        String tValue = null;
        // Mask 0x9 means decoData changed (0x1) or a full rebind (0x8). For example, after only
        // setTitle the mask is 0x2, so neither the text nor the listener is touched. A null
        // decoData sets the text to null.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (decoData != null) {
                tValue = decoData.getValue();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, because the listener instance never changes.
            this.rootFrame.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.text, tValue);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////// private Constructor ////////////////////////////////////////////
    private DecoItemBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slot 1 becomes the base class's text view, and slot 0 is the root FrameLayout kept here.
        super(bindingComponent, root, 0, (android.widget.TextView) bindingComponents[1]);
        this.rootFrame = (android.widget.FrameLayout) bindingComponents[0];
        this.rootFrame.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first bind attaches a non-null listener.
        clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////////////////
    ////////////////////// Bindings methods////////////////////////////////////////////


    @Override
    public final void onClick(int status, @NonNull View view) {
	    // Does nothing when viewModel or decoData is null. A null title is passed through as the
	    // tracking code, and status and view are ignored.
	    net.sytador.common.data.models.module.DecoData decoData = this.mDecoData;
	    java.lang.String trackingCode = this.mTitle;
	    ModuleViewModel viewModel = this.mViewModel;
	    if (viewModel != null) {
	        if (decoData != null) {
	            viewModel.onClickWithLogInfo(decoData.getConnectUrl(), trackingCode);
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
    public void setDecoData(net.sytador.common.data.models.module.DecoData decoData) {
        this.mDecoData = decoData;
        synchronized (this) {
            // Bit 0x1 makes the next bind reread decoData.getValue() into the text view.
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 also updates no view, because the view model is used only when a click
            // happens.
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(173);
        super.requestRebind();
    }
    //////////////////////////////////////////////////////////////////////////////////

}
