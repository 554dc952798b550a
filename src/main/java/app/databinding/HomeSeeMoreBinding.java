/*
 * Binds a list header with a title and a see-more action: the title string is shown in moreView,
 * and a tap on titleView hands the see-more link to the main view model. setTitle, setSeeMoreLink
 * and setMainViewModel store into superclass fields and mark bits in mDirtyFlags. executeBindings
 * applies only the title text and the click listener; the link and the view model are read when
 * the tap happens.
 */
package app.databinding;

import androidx.annotation.Nullable;

import callback.GoodsClickListener;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;

public class HomeSeeMoreBinding extends MainListHeaderBinding implements GoodsClickListener.ClickListener {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        // Slot 3 holds the view with the divider id; mapBindings fills it along with the tagged
        // views in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Built in the constructor and attached to titleView on the first full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;
    public HomeSeeMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeSeeMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means there are no observable fields, which is why onFieldChange handles no ids.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.moreView.setTag(null);
        setRootTag(root);
        mCallback1 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. executeBindings tests it for the listener and, as
                // part of 0x11, for the title text.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false; a value of the wrong type throws ClassCastException.
            if (163 == variableId) {
                setTitle((String) variable);
            }
            else if (1 == variableId) {
                setSeeMoreLink((String) variable);
            }
            else if (115 == variableId) {
                setMainViewModel((net.sytador.common.main.viewmodel.MainViewModel) variable);
            }
            else if (17 == variableId) {
                setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSeeMoreLink(@Nullable String SeeMoreLink) {
        this.subtitle = SeeMoreLink;
        synchronized(this) {
            // Bit 0x2 changes no view; subtitle is read only in onClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x4 likewise changes no view; the view model is used only in onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x1 lies in the 0x11 mask, so a new title is written to moreView on the next
            // pass; a null title is passed to the text adapter as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so changes made during the pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x10L) != 0) {
            // Set once per full rebind, not on each title change.
            this.titleView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreView, title);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;
        // mainViewModel.onHomeSeeMoreClick(subtitle)
        java.lang.String javaLangStringSubtitle = null;
        net.sytador.common.main.viewmodel.MainViewModel mainViewModel = this.mainViewModel;
        java.lang.String subtitle = this.subtitle;

        // Without a main view model the tap does nothing; a null link is passed on unchanged.
        mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
        if (mainViewModelJavaLangObjectNull) {

            javaLangStringSubtitle = subtitle;
            mainViewModel.onHomeSeeMoreClick(javaLangStringSubtitle);
        }
    }
}
