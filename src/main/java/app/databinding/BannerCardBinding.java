/*
 * Binds a banner layout to one string variable, the image URL, and shows the image in a card.
 * setImageUrl stores the URL, sets a dirty bit and asks for a rebind. executeBindings then loads
 * the image into the thumbnail through BindingAdapters and shows or hides the card depending on
 * whether the URL is empty. Bit 0x1 marks the URL and bit 0x2 marks a full refresh, and either one
 * runs the same view updates.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageType;

public class BannerCardBinding extends ProductImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    @NonNull
    private final android.widget.LinearLayout infoLayout;
    @NonNull
    private final androidx.cardview.widget.CardView bannerCard;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the
     * full-refresh bit 0x2.
     */
    private long dirtyFlags = -1;
    public BannerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // viewIdMap is null, so all three slots are found through binding tags. They are the info
        // layout at 0, the card at 1 and the thumbnail at 2, as the private constructor casts
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private BannerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.thumbnail.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.bannerCard = (androidx.cardview.widget.CardView) bindings[1];
        this.bannerCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings clears the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 94 is accepted. Any other id returns false so the caller knows this
        // layout has no such variable.
        if (94 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        // The URL is stored before the dirty bit is set, so the rebind that follows sees the new
        // value.
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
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
            // The flags are copied and cleared under the lock. A setter that runs while views are
            // being written then sets a fresh bit and gets its own rebind, and its bit is not
            // wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        boolean imageUrlNotEmpty = false;

        // Mask 0x3 matches after setImageUrl (0x1) or invalidateAll (0x2). With neither bit set,
        // the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                // read !TextUtils.isEmpty(imageUrl)
                imageUrlNotEmpty = !TextUtils.isEmpty(imageUrl);
        }
        // Example: setImageUrl(null) sets 0x1. imageUrlNotEmpty stays false, the card gets
        // toVisibility(false), and the null URL is still handed to loadImageWithErrorStyle.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImageWithErrorStyle(this.thumbnail, imageUrl, ImageType.BANNER);
            this.bannerCard.setVisibility(BindingAdapters.toVisibility(imageUrlNotEmpty));
        }
    }
}
