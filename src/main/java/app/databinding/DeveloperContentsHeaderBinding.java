/*
 * Binds a DeveloperContentsHeaderData to a header layout whose title TextView shows the header's
 * contents name. The setter stores the header, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits, and updates the title only when the
 * header bit or the invalidate-all bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.activitys.DeveloperLocalContentsViewModel;
import net.sytador.qlibrary.contents.data.model.DeveloperContentsHeaderData;

public class DeveloperContentsHeaderBinding extends ContentsHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = null;
    /**
     * All bits start set, so the binding reports pending work until the constructor's
     * invalidateAll replaces them with 0x4.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DeveloperContentsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: slot 0 is the root ConstraintLayout and slot 1 is the title
        // TextView, which the private constructor picks up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public void setContentsHeader(DeveloperContentsHeaderData ContentsHeader) {
        this.mContentsHeader = ContentsHeader;
        synchronized (this) {
            // Bit 0x1 marks the header as changed, and 94 is the same id that setVariable routes
            // to this setter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setViewModel(DeveloperLocalContentsViewModel viewModel) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during
            // binding sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contentsHeaderContentsName = null;
        net.sytador.qlibrary.contents.data.model.DeveloperContentsHeaderData contentsHeader = this.mContentsHeader;

        // Mask 0x5 covers the header bit 0x1 and the invalidate-all bit 0x4. A null header leaves
        // the name null, and the title is still set to that null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (contentsHeader != null) {
                // read contentsHeader.contentsName
                contentsHeaderContentsName = contentsHeader.getContentsName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, contentsHeaderContentsName);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 alone already makes executeBindings set the
            // title.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout.
        if (94 == variableId) {
            setContentsHeader((net.sytador.qlibrary.contents.data.model.DeveloperContentsHeaderData) variable);
        } else if (173 == variableId) {
            setViewModel((net.sytador.common.activitys.DeveloperLocalContentsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private DeveloperContentsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees both views assigned.
        invalidateAll();
    }

}
