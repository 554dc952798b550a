/*
 * Fills a review-ranking row from a MoveReviewRankingReviewItemViewObject: an avatar image, a
 * divider, video and multi-image icons, and four text views. setReviewItem or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings then reads every field of the item in one pass
 * and applies them all together. A null item blanks the texts and hides the avatar, the divider
 * and both icons. There are no observed fields or included layouts, so only the class's own flags
 * decide whether work is pending.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.move.domain.models.home.MoveReviewRankingReviewItemViewObject;

public class ReviewRankingItemBinding extends ReviewItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        // No included layouts; thumbnail_layout and divider are found by id at slots 9 and 10,
        // giving 11 slots with the tagged views at 0 to 8.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_layout, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    /**
     * 0x1 marks a new review item and 0x2 a full invalidation, and executeBindings tests both
     * through the mask 0x3; starting at -1 keeps the binding pending until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These views are held here rather than in the superclass; the constructor takes them from
     * slots 2, 3 and 4.
     */
    @NonNull
    private final View dividerView;
    @NonNull
    private final ImageView videoIcon;
    @NonNull
    private final ImageView multiImageIcon;

    public ReviewRankingItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void setReviewItem(@Nullable MoveReviewRankingReviewItemViewObject object) {
        this.reviewItem = object;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 94 is the id that setVariable routes here, so property observers hear of the new item.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MoveReviewRankingReviewItemViewObject object = this.reviewItem;
        String imageUrl;
        boolean multiImages, videoYn;
        int videoIconVisibility;
        int multiImageIconVisibility;
        int imageVisibility;
        String dateText;
        String nameText;
        String ratingText;
        String contentText;

        // A new item and an invalidation both reload everything; there is no finer split, because
        // every view depends on the same object.
        if ((dirtyFlags & 0x3L) != 0) {
            if (object != null) {
                multiImages = object.isMultiImages();
                imageUrl = object.getImageUrl();
                dateText = object.getDate();
                contentText = object.getReview();
                nameText = object.getUserName();
                videoYn = object.getVideoYn();
                ratingText = object.getGradeNumber();
            } else {
                multiImages = false;
                imageUrl = null;
                videoYn = false;
                dateText = null;
                contentText = null;
                nameText = null;
                ratingText = null;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (multiImages)
                    dirtyFlags |= 0x8L;
                else
                    dirtyFlags |= 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (videoYn)
                    dirtyFlags |= 0x20L;
                else dirtyFlags |= 0x10L;
            }
            // Each icon shows only when its flag is true, e.g. videoYn true and multiImages false
            // give a visible video icon and a gone multi-image icon.
            multiImageIconVisibility = multiImages ? View.VISIBLE : View.GONE;
            // isEmpty treats null and "" alike, so an item without an image URL hides the avatar
            // and also the divider view, which shares the same visibility value.
            boolean empty = TextUtils.isEmpty(imageUrl);
            videoIconVisibility = videoYn ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (empty)
                    dirtyFlags |= 0x80L;
                else dirtyFlags |= 0x40L;
            }
            imageVisibility = empty ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are not applied to any view: the updates below use the same 0x3 test,
            // so when it fails no view is touched.
            imageUrl = null;
            dateText = null;
            contentText = null;
            nameText = null;
            ratingText = null;
            videoIconVisibility = 0;
            multiImageIconVisibility = 0;
            imageVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatar.setVisibility(imageVisibility);
            // The visibility is set before the load; loadImageIfNotEmpty gets the raw URL, which
            // may be null.
            BindingAdapters.loadImageIfNotEmpty(this.avatar, imageUrl);
            this.dividerView.setVisibility(imageVisibility);
            this.videoIcon.setVisibility(videoIconVisibility);
            this.multiImageIcon.setVisibility(multiImageIconVisibility);
            TextViewBindingAdapter.setText(this.nameText, nameText);
            TextViewBindingAdapter.setText(this.dateText, dateText);
            TextViewBindingAdapter.setText(this.contentText, contentText);
            TextViewBindingAdapter.setText(this.ratingText, ratingText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the own flags count, since this layout has no included bindings.
            return  mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of ORing; a pending 0x1 is still covered, because the 0x3 test
            // treats both bits alike.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observed field can report here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only 94 is handled; any other id returns false, so the caller knows it was not used.
        if (94 == variableId) {
            setReviewItem((MoveReviewRankingReviewItemViewObject) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ReviewRankingItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 0; the superclass gets the avatar from slot 1, the id-bound views from
        // slots 10 and 9, and the four text views from slots 8, 5, 6 and 7.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[1], (ImageView) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.videoIcon = (ImageView) bindings[3];
        this.videoIcon.setTag(null);
        this.multiImageIcon = (ImageView) bindings[4];
        this.multiImageIcon.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.contentText.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2, after every field is assigned.
        invalidateAll();
    }
}
