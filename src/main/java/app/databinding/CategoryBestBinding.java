/*
 * Binds a category object to a layout with a ConstraintLayout root, a RecyclerView and three
 * TextViews, and only two of the TextViews are written here. setCategory stores the object and
 * raises bit 0x1, and invalidateAll raises bit 0x2. Either bit makes executeBindings copy the
 * description and title into two text views and hide one of them when the description is empty.
 * Flags are read and written under the instance lock, so a setter that runs during a pass leaves
 * its bit for the next pass.
 */
package app.databinding;

import android.view.View;

public class CategoryBestBinding extends MoveHomeCategoryBinding {

    /**
     * Maps the ids of the two views that have no binding expressions to slots 3 and 4 of the array
     * mapBindings fills; slots 0 to 2 come from layout tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364448, 3);
        sViewsWithIds.put(2131363834, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new category and 0x2 a full invalidation; the -1 start value is replaced
     * with 0x2 by the invalidateAll call at the end of the constructor.
     */
    private long dirtyFlags = -1L;

    public CategoryBestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: the root at 0, the tagged views 1 and 2, and the id-mapped
        // views 3 and 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryBestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a 0x2 pass already redoes everything a 0x1 pass
            // would.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This is the only variable id the layout accepts; any other id returns false, so the
        // caller can tell the value was not applied.
        if (94 == variableId) {
            setCategory((net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before bit 0x1 is raised, so the scheduled pass reads the new object.
     */
    public void setCategory(net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject Category) {
        this.mBestCategory = Category;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and zeroing under the lock means that a bit set by a setter after this
            // point triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        java.lang.String categoryDescription = null;
        net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject category = mBestCategory;
        java.lang.String categoryTitle = null;

        int isEmptyCategoryDescriptionTitleTextVISIBLETitleTextGONE = 0;

        // Mask 0x3 covers both the category bit and the invalidate bit; with a null category both
        // strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (category != null) {
                // read category.title
                categoryTitle = category.getTitle();
                // read category.description
                categoryDescription = category.getDescription();
            }

            // isEmpty(category.description)
            final boolean isEmptyCategoryDescription = android.text.TextUtils.isEmpty(categoryDescription);

            if ((dirtyFlags & 0x3L) != 0) {
                if (isEmptyCategoryDescription) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // Example: a description of null or "" gives GONE, which removes the view from layout;
            // "Sale" gives VISIBLE.
            isEmptyCategoryDescriptionTitleTextVISIBLETitleTextGONE = ((isEmptyCategoryDescription) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // titleText receives the description and moreText the title, both in the same masked
            // pass, so text and visibility always come from one snapshot.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryDescription);
            this.titleText.setVisibility(isEmptyCategoryDescriptionTitleTextVISIBLETitleTextGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, categoryTitle);
        }
    }
}
