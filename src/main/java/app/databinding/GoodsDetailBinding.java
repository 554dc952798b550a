/*
 * Binds a layout with twenty-one id-mapped child views plus the root, and has no data variables,
 * so its binding work is only tracking whether a rebind is pending. The public constructor has the
 * library's mapBindings walk the root and fill a 22-slot array. The private constructor casts
 * those slots and hands them to the superclass in the order it expects. A single dirty bit is set
 * by invalidateAll and cleared by executeBindings, which writes nothing to the views.
 */
package app.databinding;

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

import app.R;

public class GoodsDetailBinding extends GoodsItemBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 1 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root view, which is
        // why the count passed to mapBindings is 22 for ids placed in slots 1 to 21.
        sViewsWithIds.put(R.id.t_cm_delete_btn, 1);
        sViewsWithIds.put(R.id.title_banner_layout, 2);
        sViewsWithIds.put(R.id.t_cm_scan_layer, 3);
        sViewsWithIds.put(R.id.t_cm_scan_button, 4);
        sViewsWithIds.put(R.id.t_cm_scan_layer_4, 5);
        sViewsWithIds.put(R.id.t_cm_scan_layer_6, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.text_27, 8);
        sViewsWithIds.put(R.id.text_28, 9);
        sViewsWithIds.put(R.id.text_29, 10);
        sViewsWithIds.put(R.id.text_32, 11);
        sViewsWithIds.put(R.id.text_4, 12);
        sViewsWithIds.put(R.id.text_5, 13);
        sViewsWithIds.put(R.id.t_cm_delete_btn_6, 14);
        sViewsWithIds.put(R.id.t_cm_scan_layer_16, 15);
        sViewsWithIds.put(R.id.t_cm_delete_btn_2, 16);
        sViewsWithIds.put(R.id.t_cm_scan_layer_5, 17);
        sViewsWithIds.put(R.id.t_cm_delete_btn_7, 18);
        sViewsWithIds.put(R.id.t_cm_scan_layer_17, 19);
        sViewsWithIds.put(R.id.text_7, 20);
        sViewsWithIds.put(R.id.text_7_before, 21);
    }

    public GoodsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so clearing the flag under the lock is all it takes for
        // hasPendingBindings to report false.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id even though no variable is stored, so a caller setting a variable
     * never sees it rejected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    private GoodsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[14], (ImageView) bindings[12], (ImageView) bindings[18], (ImageView) bindings[20], (ImageView) bindings[16], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[19], (TextView) bindings[21], (TextView) bindings[2], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[3], (View) bindings[1]);
        // Clears the tag mapBindings used to locate this view; setRootTag then records this
        // binding on the root so it can be looked up from the view later.
        this.itemLayoutOne.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
