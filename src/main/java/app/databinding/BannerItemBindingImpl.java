/*
 * Binds a banner row whose root TextView shows the banner title over a background that the main
 * view model chooses, and it forwards clicks to a click view model. Each setter stores its
 * variable, ORs one bit into mDirtyFlags and requests a rebind. executeBindings snapshots and
 * clears those bits, then refreshes only the view properties that depend on the bits that were
 * set. The click event and the click view model are read at click time rather than during binding,
 * so changing them never alters the view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.GoodsClickListener;
import net.sytador.common.domain.models.home.MainLineBannerViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;

public class BannerItemBindingImpl extends MainLineBannerBinding implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final TextView mboundView0;
    /**
     * Built once in the constructor with source id 1, and attached to the root only on a full
     * invalidation pass.
     */
    private final View.OnClickListener mCallback37;
    /**
     * Bits: 0x1 line banner, 0x2 click event, 0x4 click view model, 0x8 main view model, 0x10 full
     * invalidation. It starts with all bits set, and the constructor's invalidateAll then replaces
     * that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public BannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindingMap[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback37 = new GoodsClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x10, but the masks 0x19, 0x11 and 0x10 in executeBindings all contain
            // it, so this one bit redoes the background, the title and the click listener.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by binding variable id to the typed setter, whose cast throws
        // ClassCastException for a value of the wrong type. An unknown id returns false.
        if (94 == variableId) {
            setLineBanner((MainLineBannerViewObject) variable);
        } else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        } else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (115 == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLineBanner(MainLineBannerViewObject LineBanner) {
        this.mLineBanner = LineBanner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setClickEvent(ClickVMEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setClickViewModel(ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets its bit again and gets a further rebind instead of being lost.
            mDirtyFlags = 0;
        }
        MainLineBannerViewObject lineBanner = mLineBanner;
        MainViewModel mainViewModel = mMainViewModel;
        // Covers bits 0x1, 0x8 and 0x10, because the background depends on both the banner's image
        // type and the main view model. For example, setMainViewModel sets 0x8: 0x8 & 0x19 is
        // nonzero, so the background is recomputed, while 0x8 & 0x11 is zero, so the title is left
        // alone.
        long backgroundDirtyFlags = dirtyFlags & 0x19L;
        Drawable background = null;
        String bannerTitle = null;

        if (backgroundDirtyFlags != 0) {
            String bannerImageType = lineBanner != null ? lineBanner.getBannerImageType() : null;
            // Without a main view model the background becomes null, and a null banner passes a
            // null image type.
            background = mainViewModel != null ? mainViewModel.getBackgroundBg(bannerImageType, getRoot().getContext()) : null;
            // The title needs only the banner bit or full invalidation, and it can sit inside this
            // block because 0x11 is a subset of 0x19. A null banner leaves the title null, which
            // clears the text.
            if ((dirtyFlags & 0x11L) != 0 && lineBanner != null) {
                bannerTitle = lineBanner.getBannerTitle();
            }
        }

        if (backgroundDirtyFlags != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, bannerTitle);
        }
        // The listener object never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback37);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ClickVMEvent clickEvent = mClickEvent;
        ClickViewModel clickViewModel = mClickViewModel;
        // Without a click view model the click is dropped. The click event may be null and is
        // passed through as it is.
        if (clickViewModel != null) {
            clickViewModel.onClickWithLogInfo(clickEvent);
        }
    }
}
