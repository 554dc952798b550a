/*
 * Binds a clickable header whose container forwards a click to MainViewModel.onHomeSeeMoreClick,
 * passing three strings held by this binding. The four setters each store a value, set one dirty
 * bit and request a rebind. executeBindings acts only on the full-rebind bit 0x10, where it
 * installs the click listener. The strings are read only when a click arrives, and no view text is
 * written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SeeMoreBinding extends MainHeaderBinding implements callback.GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the TextView passed to the parent; slot 0 is the root LinearLayout.
        viewsWithIds.put(2131363349, 1);
    }

    /**
     * Created once in the constructor and set on the container when a full rebind runs.
     */
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 viewModel, 0x2 setValue, 0x4 setSubtitle, 0x8 setLabel, 0x10 full rebind.
     */
    private long dirtyFlags = -1L;

    public SeeMoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SeeMoreBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1],
            (android.widget.LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        clickListener = new callback.GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids: 117 viewModel, 170 value, 113 subtitle, 112 label; any other id returns false.
        if (117 == variableId) {
            setViewModel((net.sytador.common.main.viewmodel.MainViewModel) variable);
        } else if (170 == variableId) {
            setValue((java.lang.String) variable);
        } else if (113 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (112 == variableId) {
            setLabel((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.value = Label;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable net.sytador.common.main.viewmodel.MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String Value) {
        this.label = Value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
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
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        net.sytador.common.main.viewmodel.MainViewModel viewModel = this.viewModel;
        java.lang.String label = this.label;
        java.lang.String value = this.value;
        java.lang.String subtitle = this.subtitle;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Without a view model the click is dropped. The strings may be null and are passed as
        // they are.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Fields are read at click time, so the latest setter values are used even if no
            // rebind has run since.
            viewModel.onHomeSeeMoreClick(label, value, subtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only 0x10 matters; setter bits are cleared without effect. Example: setSubtitle followed
        // by a rebind gives 0x4, and 0x4 & 0x10 = 0, so the listener is not set again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }
}
