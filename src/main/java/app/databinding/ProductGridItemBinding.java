/*
 * Keeps references to the views of a product grid cell, namely images, texts and plain views,
 * under a frame-layout root, and binds no variables. The constructor gathers eleven child views
 * plus the root from the inflated tree, hands the children to the base class, and requests one
 * bind. That bind only clears the pending flag. Any content shown in these views has to be set
 * from outside this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ProductGridItemBinding extends ActionBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slots 1 to 11 come from these ids. Slot 0 is the root frame layout, found by its tag.
        viewIdMap.put(R.id.brandThumbnail, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.scope_grade_img, 3);
        viewIdMap.put(R.id.thumbnail_layout, 4);
        viewIdMap.put(R.id.ratingText, 5);
        viewIdMap.put(R.id.reviewIcon, 6);
        viewIdMap.put(R.id.dday_img, 7);
        viewIdMap.put(R.id.dday_text, 8);
        viewIdMap.put(R.id.wishIcon, 9);
        viewIdMap.put(R.id.shipping, 10);
        viewIdMap.put(R.id.overseaCountryName, 11);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long dirtyFlags = -1;
    public ProductGridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private ProductGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the base-class constructor's order rather than slot order. For
        // example, slot 10, the shipping image, is passed first and slot 9 is passed last.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used, and it is cleared by executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // No variables exist, so the id is not checked and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound variables, clearing the flag completes the bind.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
