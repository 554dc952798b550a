/*
 * Binds a banner layout. It shows or hides an index text and an arrow depending on an integer
 * position, and routes arrow clicks to the banner view holder's more-click handler along with the
 * current banner data. Setters record changes as bits in mDirtyFlags (0x1 banner data, 0x2 view
 * holder, 0x4 position, 0x8 full invalidate) and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The click
 * listener is attached once, on the first full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.holders.BannerViewHolder;
import callback.GoodsClickListener;
import net.sytador.common.data.models.jsonentity.BannerDataList;
import net.sytador.common.views.MainLoopViewPager;

public class BannerBinding2 extends BannerBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a binding tag are found by id and placed at the given slot of the array
        // from mapBindings. Slots 0 to 2 hold the tagged container, index text and arrow.
        sViewsWithIds.put(R.id.autoViewPager, 3);
        sViewsWithIds.put(R.id.count_layout, 4);
    }
    @Nullable
    private final View.OnClickListener mCallback51;
    /**
     * Replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, one slot for each view index used in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (MainLoopViewPager) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.container.setTag(null);
        this.indexText.setTag(null);
        this.arrow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, which executeBindings treats as covering both the
                // position-driven visibilities and the click listener.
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
        // Unmatched ids return false. For id 111, a null value throws NullPointerException when
        // the Integer is unboxed.
        if (94 == variableId) {
            setBannerData((BannerDataList) variable);
        }
        else if (49 == variableId) {
            setBannerViewModel((BannerViewHolder) variable);
        }
        else if (111 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerData(@Nullable BannerDataList BannerData) {
        this.bannerData = BannerData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Sets only bit 0x1, which executeBindings never tests, so no view changes here. onClick
        // reads the new data directly from the field.
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setBannerViewModel(@Nullable BannerViewHolder BannerViewModel) {
        this.bannerViewModel = BannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = this.position;
        int positionViewGONEViewVISIBLE = 0;
        int arrowVisibility = 0;
        boolean moreThanFour = false;
        boolean moreThanOne = false;

        // 0xc covers a position change (0x4) or a full invalidate (0x8). Example: position 3 gives
        // moreThanFour false and moreThanOne true, so indexText becomes VISIBLE and arrow GONE.
        // Position 5 shows both views, and position 1 hides both.
        if ((dirtyFlags & 0xcL) != 0) {

                // read position > 4
                moreThanFour = (position) > (4);
                // read position > 1
                moreThanOne = (position) > (1);

                if((dirtyFlags & 0xcL) != 0) {
                    if(moreThanFour) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(moreThanOne) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read position > 4 ? View.VISIBLE : View.GONE
                arrowVisibility = ((moreThanFour) ? (View.VISIBLE) : (View.GONE));
                // read position > 1 ? View.VISIBLE : View.GONE
                positionViewGONEViewVISIBLE = ((moreThanOne) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.indexText.setVisibility(positionViewGONEViewVISIBLE);
            this.arrow.setVisibility(arrowVisibility);
        }
        // The listener is set only on a full invalidate, so later setter calls never reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.arrow.setOnClickListener(mCallback51);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // bannerData
        BannerDataList bannerData = this.bannerData;
        // bannerViewModel != null
        boolean bannerViewModelJavaLangObjectNull = false;
        // bannerViewModel
        BannerViewHolder bannerViewModel = this.bannerViewModel;
        // bannerViewModel != null
        bannerViewModelJavaLangObjectNull = (bannerViewModel) != (null);

        // The view holder and the data are read at click time, so a click uses the latest values
        // even before a rebind has run. With no view holder set, the click does nothing.
        if (bannerViewModelJavaLangObjectNull) {

            bannerViewModel.onMoreClick(callbackArg_0, bannerData);
        }
    }
}
