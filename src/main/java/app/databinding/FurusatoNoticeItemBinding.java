/*
 * Binds one notice row: the notice's value becomes the title text, and tapping the title sends the
 * notice's URL with the log string to the view model. Each setter stores its value in a base-class
 * field, sets its own dirty bit and asks for a rebind. executeBindings later reads and clears
 * those bits under the instance lock and updates only the views whose inputs changed. The log
 * string and view model are never drawn; they are read only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

import net.sytador.common.module.data.FurusatoNoticeItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FurusatoNoticeItemBinding extends FurusatoNoticeItemBindingBase implements callback.GoodsClickListener.ClickListener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to fixed slots in the bindings array, so
     * mapBindings puts the icon in slot 2 and the value layout in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.valueLayout, 3);
    }
    // views
    private final ConstraintLayout rootView;
    private final View.OnClickListener mClickCallback;
    
    /**
     * Pending-change bits: 0x1 notice, 0x2 log string, 0x4 view model, 0x8 full refresh. The value
     * starts as all ones until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    
    public FurusatoNoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root in slot 0, a tagged text view in slot 1 and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FurusatoNoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]
                );
        this.titleView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // The listener is built with this binding and the id 1. executeBindings attaches it to the
        // title only on a full refresh.
        mClickCallback = new callback.GoodsClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit, which executeBindings treats as every input being
            // dirty. It is also the only case that attaches the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 94, 6 and 173 select the notice, the log string and the view model. Any other id
        // returns false, telling the caller this layout has no such variable. A value of the wrong
        // type throws ClassCastException at the cast.
        if (94 == variableId) {
            setNotice((FurusatoNoticeItem) variable);
        }
        else if (6 == variableId) {
            setLogInfo((String) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setNotice(@Nullable FurusatoNoticeItem Notice) {
        this.noticeItem = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    
    public void setLogInfo(@Nullable String LogInfo) {
        // The log string is read only at click time, so the rebind requested here changes no view.
        this.noticeText = LogInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    public void setViewModel(@Nullable ModuleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a setter that runs
            // during the bind re-marks its bit and schedules another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String noticeValue = null;
        FurusatoNoticeItem notice = this.noticeItem;
        
        // 0x9 is the notice bit or the full-refresh bit. After setNotice the flags are 0x1, so the
        // text is updated. After setViewModel alone they are 0x4, and no view is touched. A null
        // notice sets the title text to null.
        if ((dirtyFlags & 0x9L) != 0) {
            
            
            if (notice != null) {
                // read notice.value
                noticeValue = notice.getValue();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, noticeValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            
            // Attached only on a full refresh, so the listener is set once rather than on every
            // notice change.
            this.titleView.setOnClickListener(mClickCallback);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // notice
        FurusatoNoticeItem notice = this.noticeItem;
        // logInfo
        String logInfo = this.noticeText;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ModuleViewModel viewModel = this.viewModel;
        
        
        // A click does nothing unless both the view model and the notice are set. The fields are
        // read at click time, so later setter calls take effect without a rebind.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            
            
            if ((notice) != (null)) {
            
        
                viewModel.onClickWithLogInfo(notice.getUrl(), logInfo);
            }
        }
    }
}
