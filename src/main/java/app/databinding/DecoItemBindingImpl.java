/*
 * Binds a linear-layout row with a subtitle TextView to a DecoData object, a label string and a
 * ModuleViewModel, and sends taps on the row to the view model. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings later copies and clears those bits under
 * the lock and updates only the views whose inputs changed. The subtitle text comes from the
 * DecoData's value, while the label and view model are read only when the row is tapped. The click
 * listener is attached during the first full bind, which the constructor schedules through
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.GoodsClickListener;

public class DecoItemBindingImpl extends DecoTextBinding implements GoodsClickListener.ClickListener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sparseIds = new SparseIntArray();
    static {;
        // Maps the divider id to slot 2 of the array mapBindings returns, so that view is found by
        // id rather than by a binding tag.
        sparseIds.put(R.id.deco_square_divider, 2);
    }
    private final LinearLayout root;
    /**
     * Bits: 0x1 DecoData, 0x2 label, 0x4 view model, 0x8 full rebind; the constructor replaces the
     * -1 start value with 0x8.
     */
    private long dirtyFlags = -1;
    private final android.view.View.OnClickListener clickListener;

    public DecoItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: 0 is the root layout, 1 the subtitle view and 2 the divider found through
        // sparseIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, sparseIds));
    }

    private DecoItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0
    , (TextView) objects[1]
    , (TextView) objects[2]
        );
        this.root = (LinearLayout) objects[0];
        // Clearing the tags mapBindings used to locate these views keeps them from being picked up
        // again as binding targets.
        this.root.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Built once and reused by every bind; executeBindings attaches it to the root only when
        // the full-rebind bit is set.
        this.clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
            // Reads the fields at tap time, so values set after the last bind still take effect;
            // neither the int nor the View argument is read.
            net.sytador.common.data.models.module.DecoData deco = this.mDeco;
            java.lang.String title = this.mTitle;
            net.sytador.common.module.viewmodel.ModuleViewModel viewModel = this.mViewModel;
        // Nothing happens unless both the view model and the DecoData are set; a null label is
        // passed through unchanged.
        if(viewModel != null) {
                if (deco != null) {
                        viewModel.onClickWithLogInfo(deco.getConnectUrl(), title);
                }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x8 alone already makes executeBindings refresh every
            // bound view.
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged; any other id
        // leaves variableSet false so the caller sees the variable was not taken.
        if (94 == variableId) {
            setDecoData((net.sytador.common.data.models.module.DecoData) variable);
        }
        else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDecoData(@Nullable net.sytador.common.data.models.module.DecoData Deco) {
        this.mDeco = Deco;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setLabel(@Nullable java.lang.String Label) {
        this.mTitle = Label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during the bind sets a fresh
        // bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.data.models.module.DecoData deco = this.mDeco;
        java.lang.String decoGetValue = null;

        // 0x9 covers a DecoData change or a full rebind. For example, setDecoData right after
        // construction leaves 0x8 | 0x1 = 0x9, so both the listener and the subtitle are set; a
        // later setLabel alone leaves 0x2 and changes no view.
        if ((dirtyFlags & 0x9L) != 0) {
                if (deco != null) {
                        // read Deco.getValue()
                        decoGetValue = deco.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null DecoData leaves decoGetValue null, which clears the subtitle text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, decoGetValue);
        }
    }
}
