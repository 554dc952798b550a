/*
 * Holds the views of a list item: a tag list, decorative dot views and images. It binds no data to
 * them. The constructor maps ten views, passes nine of them to the parent type, clears the root's
 * tag and requests a first pass. executeBindings only clears the dirty flags, so that pass changes
 * nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public class ProductListItemBinding extends ShapeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 9 come from these ids; slot 0 is the root, which is found without an id.
        sViewsWithIds.put(R.id.transparent_tag, 1);
        sViewsWithIds.put(R.id.menu_tag_list, 2);
        sViewsWithIds.put(R.id.action_image, 3);
        sViewsWithIds.put(R.id.left_dot_img1, 4);
        sViewsWithIds.put(R.id.left_dot_img2, 5);
        sViewsWithIds.put(R.id.right_dot_img1, 6);
        sViewsWithIds.put(R.id.right_dot_img2, 7);
        sViewsWithIds.put(R.id.right_img, 8);
        sViewsWithIds.put(R.id.right_menu_tag, 9);
    }

    // Pending rebind flags; all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout mRootLayout;

    public ProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProductListItemBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        // The slots are passed in the order 9, 1, 5, 4, 6, 3, 8, 2, 7, so this order must follow
        // the parent constructor's parameters and not the slot numbers.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[9]
                , (ShapeableImageView) bindings[1]
                , (View) bindings[5]
                , (View) bindings[4]
                , (View) bindings[6]
                , (View) bindings[3]
                , (View) bindings[8]
                , (View) bindings[2]
                , (View) bindings[7]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit that forces one pass. With no expressions, that pass just clears it,
            // and after that hasPendingBindings returns false.
            mDirtyFlags = 0x1L;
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

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
