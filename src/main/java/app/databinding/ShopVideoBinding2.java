/*
 * Binds a shop-video block with a single variable, the video item. On each pass triggered by that
 * item or by a full rebind, the item's title is written into countText. The RecyclerView in slot 2
 * is handed to the superclass and not touched here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ShopVideoBinding2 extends ShopVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Slot 2, the RecyclerView, is found by id. Slot 1, countText, is found by its tag.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(2131363881, 2);
    }

    private long dirtyFlags = -1L;

    public ShopVideoBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ShopVideoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind and bit 1 is the video item. 0x3 covers both.
            dirtyFlags = 0x2L;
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
        // Only id 94 is accepted. Every other id returns false.
        if (94 == variableId) {
            setVideoItem((net.sytador.common.move.domain.models.sellershop.ShopVideoViewObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoItem(@Nullable net.sytador.common.move.domain.models.sellershop.ShopVideoViewObject VideoItem) {
        this.videoItem = VideoItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.sytador.common.move.domain.models.sellershop.ShopVideoViewObject videoItem = this.videoItem;
        String title = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves title null, and that null is passed to setText.
            if (videoItem != null) {
                // read videoItem.title
                title = videoItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, title);
        }
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
}
