/*
 * Binds a home section header: the subtitle string is shown in the extraText view, and a tap on
 * the subtitle view asks the main view model for a see-more action with the current title.
 * setVariable routes five variable ids to setters. The title, main view model and subtitle setters
 * mark dirty bits 0x1, 0x2 and 0x4 and request a rebind, while the click view model and keyword
 * are only stored. executeBindings applies the text when bit 0x4 or the invalidateAll bit 0x20 is
 * set, and attaches the listener only on 0x20.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;

public class MainHomeSectionBinding2 extends MainHeaderBinding2 implements GoodsClickListener.ClickListener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(2131363352, 3);
        MainHomeSectionBinding2.sViewsWithIds.put(2131361952, 4);
        MainHomeSectionBinding2.sViewsWithIds.put(2131361955, 5);
        MainHomeSectionBinding2.sViewsWithIds.put(2131361957, 6);
        MainHomeSectionBinding2.sViewsWithIds.put(2131361958, 7);
        MainHomeSectionBinding2.sViewsWithIds.put(2131361956, 8);
        MainHomeSectionBinding2.sViewsWithIds.put(2131361959, 9);
    }
    
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    
    public MainHomeSectionBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, MainHomeSectionBinding2.sIncludes, MainHomeSectionBinding2.sViewsWithIds));
    }
    
    private MainHomeSectionBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RecyclerView)array[4], (LinearLayout)array[5], (TextView)array[8], (TextView)array[6], (TextView)array[7], (TextView)array[9], (TextView)array[3], (TextView)array[2], (RelativeLayout)array[1]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag((Object)null);
        this.extraText.setTag((Object)null);
        this.subtitle.setTag((Object)null);
        this.setRootTag(view);
        // Click id 1 is routed back to onClick. The rebind that invalidateAll
        // requests attaches this listener to subtitle.
        this.clickListener = new GoodsClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public final void onClick(final int n, final View view) {
        // The title and view model are read at tap time, so a later setTitle takes effect without
        // any rebind. With no view model the tap is dropped, and a null title is passed on as it
        // is.
        final String title = this.mTitle;
        final MainViewModel mMainViewModel = this.mMainViewModel;
        if (mMainViewModel != null) {
            mMainViewModel.onHomeSeeMoreTitleClick(title);
        }
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String mSubtitle = this.mSubtitle;
        // The mask 0x24 covers a subtitle change and a full invalidation. Example: after
        // setSubtitle alone the flags are 0x4, so 0x4 & 0x24 sets the text, while 0x4 & 0x20 is 0
        // and the listener is left as it is.
        if ((mDirtyFlags & 0x24L) != 0L) {
            TextViewBindingAdapter.setText(this.extraText, mSubtitle);
        }
        if ((mDirtyFlags & 0x20L) != 0L) {
            this.subtitle.setOnClickListener(this.clickListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setTitle((String)o);
        }
        else if (115 == n) {
            this.setMainViewModel((MainViewModel)o);
        }
        else if (163 == n) {
            this.setSubtitle((String)o);
        }
        else if (24 == n) {
            this.setKeyword((String)o);
        }
        else if (17 == n) {
            this.setClickViewModel((ClickViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    /**
     * The value is stored with no dirty bit, notification or rebind, and executeBindings never
     * reads this field.
     */
    @Override
    public void setClickViewModel(final ClickViewModel clickViewModel) {
        this.mClickViewModel = clickViewModel;
    }
    
    @Override
    public void setMainViewModel(final MainViewModel mMainViewModel) {
        // Bit 0x2 is not tested in executeBindings, so this setter only schedules a rebind. The
        // new view model matters when onClick reads it.
        this.mMainViewModel = mMainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }
    
    @Override
    public void setSubtitle(final String mSubtitle) {
        this.mSubtitle = mSubtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(163);
        super.requestRebind();
    }
    
    @Override
    public void setTitle(final String mTitle) {
        this.mTitle = mTitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    public void setKeyword(final String keyworkd) {
        this.keyworkd = keyworkd;
    }
}
