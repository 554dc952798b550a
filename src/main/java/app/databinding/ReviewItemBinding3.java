/*
 * Binds a review row: an image, a rating bar, and date, name and review texts, all read from a
 * ReviewItem. The constructor maps the views, clears their tags and calls invalidateAll. Only
 * setReviewItem sets a dirty bit (0x2) and requests a rebind; the other setters only store their
 * value. executeBindings takes and clears the flags, reads the item's fields, parses the grade
 * string into the rating with 0 as the fallback, then sets the image visibility and source, the
 * rating and the three texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageType;
import home.holders.ImageLoaders;
import net.sytador.common.data.models.module.ReviewItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class ReviewItemBinding3 extends ReviewItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Maps one view id to slot 6, which the constructor passes to the superclass as a plain
        // View.
        VIEW_ID_MAP.put(2131362002, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ReviewItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the five bound views at 1–5 and the id-mapped view at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ReviewItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.sytador.common.views.BorderImageView) bindings[1]
            , (android.widget.RatingBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.ratingBar.setTag(null);
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        // The root is held here only so its tag can be cleared; executeBindings never writes to
        // it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The executeBindings mask 0x802 includes this bit, so the first pass fills every
                // view even without a review item.
                mDirtyFlags = 0x800L;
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
        // The boolean and int casts unbox, so passing null for the selected flag, position or
        // hidden throws NullPointerException; an id not listed returns false.
        if (14 == variableId) {
            setSelectedFlag((boolean) variable);
        }
        else if (94 == variableId) {
            setReviewItem((ReviewItem) variable);
        }
        else if (134 == variableId) {
            setPosition((int) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setHidden((boolean) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else if (112 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setModuleViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewItem(@Nullable ReviewItem ReviewItem) {
        // Bit 0x2 is the only input bit executeBindings tests besides invalidate-all.
        this.reviewItem = ReviewItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setLabel(@Nullable String Label) {
        this.label = Label;
    }

    public void setSelectedFlag(boolean SelectedFlag) {
        this.selected = SelectedFlag;
    }

    public void setClickViewModel(@Nullable ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    public void setDescription(@Nullable String Description) {
        this.description = Description;
    }

    public void setHidden(boolean Hidden) {
        // Stores into the enabled field without a dirty bit; executeBindings never reads it.
        this.enabled = Hidden;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
    }

    public void setPosition(int Position) {
        this.position = Position;
    }

    public void setModuleViewModel(@Nullable ModuleViewModel ModuleViewModel) {
        this.moduleViewModel = ModuleViewModel;
    }

    public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setReviewItem that runs during the view
            // updates leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ReviewItem reviewItem = this.reviewItem;
        // Covers setReviewItem (0x2) and invalidate-all (0x800).
        final long reviewItemDirty = dirtyFlags & 0x802L;
        boolean imageState = false;
        java.lang.String gradeNumber = null;
        java.lang.String groupedDate;
        java.lang.String name;
        java.lang.String review;
        java.lang.String previewUrl;
        int reviewItemGradeNumberToInt;
        if (reviewItemDirty != 0) {
            // All six values are read in one place, so the view writes below use a consistent
            // snapshot of the item.
            if (reviewItem != null) {
                previewUrl = reviewItem.getImageUrl();
                name = reviewItem.getUserName();
                gradeNumber = reviewItem.getGradeNumber();
                imageState = reviewItem.getImageState();
                groupedDate = reviewItem.getDate();
                review = reviewItem.getReview();
            }
            else {
                // With no item, gradeNumber stays null and imageState stays false, so the image is
                // hidden with a null URL and the texts are cleared.
                previewUrl = null;
                name = null;
                review = null;
                groupedDate = null;
            }
            // Integer.parseInt throws NumberFormatException for null as well as for malformed
            // text, so this catch also covers a missing item.
            try {
                reviewItemGradeNumberToInt = java.lang.Integer.parseInt(gradeNumber);
            } catch (java.lang.NumberFormatException e) {
                // Example: a grade of "4" gives a rating of 4, while "4.5", an empty string or
                // null gives 0.
                reviewItemGradeNumberToInt = 0;
            }
        }
        else {
            previewUrl = null;
            name = null;
            review = null;
            groupedDate = null;
            reviewItemGradeNumberToInt = 0;
        }
        if (reviewItemDirty != 0) {
            // The visibility is set before the load, so a hidden image is still given the URL from
            // the item.
            this.imageView.setVisibility(BindingAdapters.toVisibility(imageState));
            ImageLoaders.loadWithTransform(this.imageView, previewUrl, ImageType.NORMAL);
            // The int rating is passed to the rating bar adapter, so a fractional grade never
            // reaches it.
            RatingBarBindingAdapter.setRating(this.ratingBar, reviewItemGradeNumberToInt);
            TextViewBindingAdapter.setText(this.dateView, groupedDate);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.countView, review);
        }
    }
}
