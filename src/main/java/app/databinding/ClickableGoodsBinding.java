/*
 * Binds a product card whose content views are cleared on each binding pass: title, price,
 * discount and badge text are set to null, the title and badge are hidden, and the image loader
 * gets a null source. Setters mark dirty bits (item 0x1, position 0x2, click view model 0x4), and
 * the constructor's invalidateAll marks 0x8. Only bits 0x1 and 0x8 reach the clearing block, and
 * only 0x8 attaches the root click listener, so position and view model changes store values
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.beauty.ContentItem;
import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import app.util2.ImageType;
import home.holders.ImageLoaders;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.views.BorderImageView;

public class ClickableGoodsBinding extends ProductItemBinding implements GoodsClickListener.ClickListener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback;

    public ClickableGoodsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped with no id map, so the root and the five content views are all
        // found by their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View retView) {

    }

    // Methods
    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        // Position is stored in this.count and reported under id 51, the same id setVariable maps to
        // setPosition.
        this.count = Position;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    // the layout binds no item data, so only a rebind is requested
    public void setItem(@Nullable ContentItem item) {
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // 0x9 covers setItem (0x1) and invalidateAll (0x8); for example setPosition alone leaves
        // 0x2, and 0x2 & 0x9 is zero, so nothing here runs.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleView.setVisibility(BindingAdapters.toVisibility(false));
            TextViewBindingAdapter.setText(this.titleView, (java.lang.CharSequence) null);
            ImageLoaders.loadWithOption(this.imageView, null, false, ImageType.NORMAL);
            TextViewBindingAdapter.setText(this.priceView, (java.lang.CharSequence) null);
            TextViewBindingAdapter.setText(this.discountView, (java.lang.CharSequence) null);
            TextViewBindingAdapter.setText(this.badgeView, (java.lang.CharSequence) null);
            this.badgeView.setVisibility(BindingAdapters.toVisibility(false));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidation, which the constructor triggers, so the
            // listener is set once and not on every item change.
            this.rootLayout.setOnClickListener(mCallback);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            androidx.compose.foundation.gestures.a_2.a(variable);
            // setItem takes no value here; it only marks 0x1, which clears the views on the next
            // pass.
            setItem(null);
        }
        else if (51 == variableId) {
            // A null argument is stored as is; a value of another type throws ClassCastException
            // from the cast.
            setPosition((Integer) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private ClickableGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (BorderImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.discountView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new GoodsClickListener(this, 1);
        invalidateAll();
    }
}
