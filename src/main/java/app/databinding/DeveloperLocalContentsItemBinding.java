/*
 * Binds one list row to a local contents record. The row's title shows the record's file name, and
 * a tap on the row passes the record to the view model's selectItem. Each setter stores its
 * variable, sets a bit in dirtyFlags and requests a rebind. executeBindings then copies and clears
 * those bits and updates only the views they cover.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.activitys.DeveloperLocalContentsViewModel;
import net.sytador.qlibrary.contents.data.model.DeveloperContentsLocalData;

public class DeveloperLocalContentsItemBinding extends DeveloperLocalContentsBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener clickCallback;
    /**
     * Bit 0x1 marks new contents, 0x2 a new view model and 0x4 a full rebind. The initial -1 is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public DeveloperLocalContentsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: slot 0 is the root layout and slot 1 the title text, which are the
        // indices the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private DeveloperLocalContentsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new GoodsClickListener(this, 1);
        // The listener created above uses source id 1 and routes taps to onClick. invalidateAll
        // then sets the full-rebind bit, so the first pass attaches that listener and writes the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not declare make the method return false, so the caller can tell
        // the variable was not applied.
        boolean variableSet = true;
        if (94 == variableId) {
            setContents((DeveloperContentsLocalData) variable);
        }
        else if (173 == variableId) {
            setViewModel((DeveloperLocalContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContents(@Nullable DeveloperContentsLocalData Contents) {
        this.localData = Contents;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DeveloperLocalContentsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only bits 0x1 and 0x4 (mask 0x5) reach any view; a view model change alone sets 0x2 and
     * updates nothing, because the view model is read only at tap time. Example: after setContents
     * alone the flags are 0x1, so the title is rewritten but the listener is not attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the same lock the setters use, so a bit set during
            // this pass stays for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeveloperContentsLocalData contents = localData;
        String contentsContentsFileName = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null record leaves the name null, which clears the title instead of keeping
                // the old text.
                if (contents != null) {
                    contentsContentsFileName = contents.getContentsFileName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, contentsContentsFileName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View view) {
        // Both fields are read when the tap happens, so the latest record is sent. A null record
        // is still passed if a view model is set; without a view model the tap does nothing.
        DeveloperContentsLocalData contents = this.localData;
        DeveloperLocalContentsViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.selectItem(contents);
        }
    }
}
