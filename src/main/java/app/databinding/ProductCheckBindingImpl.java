/*
 * Maps a checkable chip row into its check box, images, item layout, spacer and three texts, and
 * keeps the root itself in rootView. Construction maps the slots, clears the root's tag, records
 * the binding on the root and schedules a first pass. Each pass only clears the dirty bit, so
 * nothing here writes view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.R;

/**
 * The checkable chip rows (product_check, layout_move_search_category_item, move_shop_type_item,
 * move_shop_tile_item, vh_move_style): views only, no variables; the holders fill the views.
 */
public class ProductCheckBindingImpl extends ProductCheckBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the root tag and the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged root; slots 1 to 10 are the views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.badge_icon, 3);
        sViewsWithIds.put(R.id.logo_image, 4);
        sViewsWithIds.put(R.id.cover_image, 5);
        sViewsWithIds.put(R.id.itemLayout, 6);
        sViewsWithIds.put(R.id.space_view, 7);
        sViewsWithIds.put(R.id.nameText, 8);
        sViewsWithIds.put(R.id.priceText, 9);
        sViewsWithIds.put(R.id.infoText, 10);
    }
    /**
     * All bits are set at creation; hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootView;

    public ProductCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the ten ids plus the root, which is the highest index in the id table plus
        // one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProductCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes a slot to a view type. The three ShapeableImageView slots, 2, 4 and 5,
        // are told apart only by position, so their order must follow the id table.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ShapeableImageView) bindings[4]
            , (ShapeableImageView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (Space) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
        );
        // The root from slot 0 is kept here because none of the superclass arguments carries it.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Resetting to 1 instead of OR-ing is enough, because there is only one flag bit.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: nothing is taken.
        return false;
    }
}
