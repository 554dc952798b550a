/*
 * Binds a see-more row: the subtitle string becomes the text of moreButton, and a click on
 * container hands the title to the main view model's see-more handler. Each setter stores its
 * value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and touches only the views that the set bits cover. The click
 * listener is built before invalidateAll, so the first full rebind can attach it.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.MainViewModel;

public class HomeSeeMoreBinding2 extends MainSectionBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each key with a slot in the bindings array that mapBindings fills; here those are
     * slots 3 and 4, which the constructor passes on as a TextView and a RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363352, 3);
        sViewsWithIds.put(2131363776, 4);
    }

    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor narrows it
     * to the full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout mboundView0;

    // listeners
    private final View.OnClickListener mCallback9;

    public HomeSeeMoreBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots; slot 0 is the root RelativeLayout, and slots 3 and 4 are
        // the ones listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeSeeMoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views once they are held in fields.
        this.mboundView0.setTag(null);
        this.moreButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending setter bits are replaced by 0x8, which
            // executeBindings treats as covering the subtitle text as well.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never schedule a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 163, 1 and 115 return false; a known id given a value of the wrong type
        // fails at the cast.
        if (163 == variableId) {
            setSubtitle((String) variable);
        } else if (1 == variableId) {
            setTitle((String) variable);
        } else if (115 == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.mSubtitle;

        // 0x9 is bit 0x1 plus the full-rebind bit. Only the value held in this.mSubtitle reaches the
        // button text, so bits 0x2 and 0x4 change no view.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.moreButton, subtitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, because the listener object never changes.
            this.container.setOnClickListener(mCallback9);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        String subtitle = this.mTitle;
        // The value passed on is mTitle, so the handler gets whatever setTitle last stored; with
        // no view model set, the click does nothing.
        MainViewModel mainViewModel = this.mMainViewModel;
        if (mainViewModel != null) {
            mainViewModel.onHomeSeeMoreClick(subtitle);
        }
    }

    @Override
    public void setMainViewModel(MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
}
