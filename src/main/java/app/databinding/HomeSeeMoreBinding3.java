/*
 * Binds a single tappable row. The setters store strings, a loading flag and a main view model,
 * each setting its own bit. executeBindings shows titleLabel according to loading and writes the
 * stored title into actionText. One GoodsClickListener on the root sends each tap to onClick,
 * which reads the current button text, price and message and hands them to the main view model.
 * setPrice writes the title field and setTitle writes the price field, so a value must be traced
 * by field rather than by setter name.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeSeeMoreBinding3 extends MainTextBinding implements callback.GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all three views are located through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener seeMoreClickListener;

    private long dirtyFlags = -1L;

    public HomeSeeMoreBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeSeeMoreBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @Nullable Object[] bindings) {
        // Slot 2 becomes titleLabel and slot 1 becomes actionText, in the superclass's parameter
        // order; 0 observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleLabel.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        seeMoreClickListener = new callback.GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit: it alone attaches the click listener, and it is part
            // of both view masks.
            dirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A null value for the loading id throws NullPointerException
        // when unboxed into setLoading.
        if (119 == variableId) {
            setLoading((Boolean) variable);
        } else if (163 == variableId) {
            setPrice((String) variable);
        } else if (170 == variableId) {
            setButtonText((String) variable);
        } else if (113 == variableId) {
            setMessage((String) variable);
        } else if (115 == variableId) {
            setMainViewModel((net.sytador.common.main.viewmodel.MainViewModel) variable);
        } else if (112 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binding.buttonText
        String buttonText = this.buttonText;
        // binding.message
        String message = this.message;
        // binding.mainViewModel
        net.sytador.common.main.viewmodel.MainViewModel mainViewModel = this.mainViewModel;

        // binding.price
        String price = this.price;
        // mainViewModel != null
        boolean javaLangObjectNull = false;


        javaLangObjectNull = (mainViewModel) != (null);
        // Without a main view model the tap is ignored; the three strings are passed on even if
        // null.
        if (javaLangObjectNull) {

            mainViewModel.onHomeSeeMoreClick(buttonText, price, message);
        }
    }

    @Override
    public void setButtonText(@Nullable String ButtonText) {
        // Bits 0x4, 0x8 and 0x10 (this setter, setMessage, setMainViewModel) are in no
        // executeBindings mask; these values matter only when onClick reads them.
        this.buttonText = ButtonText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Bit 0x20 is not tested by executeBindings; the stored price is read only at tap time.
        this.price = Title;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        // Bit 0x1 feeds mask 0x41, which sets titleLabel's visibility again.
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable net.sytador.common.main.viewmodel.MainViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable String Price) {
        // Bit 0x2 feeds mask 0x42. Example: after only setPrice, dirtyFlags is 0x2, so only
        // actionText is rewritten and titleLabel is left alone.
        this.title = Price;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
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
        boolean loading = this.loading;
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full refresh, as the listener object never changes.
            this.root.setOnClickListener(seeMoreClickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // toVisibility turns the loading flag into a View visibility constant.
            this.titleLabel.setVisibility(app.binding.adapter.BindingAdapters.toVisibility(loading));
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, title);
        }
    }
}
