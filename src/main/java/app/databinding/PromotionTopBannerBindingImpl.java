/*
 * Wires layout_move_promotion_top_banner's nine views into the base binding and accepts the
 * section and view-model variables, but binds no expression to them. setSection and setViewModel
 * only store their argument, and executeBindings only clears the dirty flag. The constructor maps
 * the views, clears the root's tag, registers the binding on the root and calls invalidateAll, so
 * one rebind is pending from the start. Dirty state is a single bit: invalidateAll sets it and
 * executeBindings clears it, both under the object's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.R;
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;
import net.sytador.common.shopping.move.home.MoveHomeViewModel;

/**
 * The move home section's header (layout_move_promotion_top_banner): an image with its title and
 * description over it, or a text-only title and description. The holders set the texts and choose
 * the mode; the binding keeps the section and view model it is given.
 */
public class PromotionTopBannerBindingImpl extends PromotionTopBannerBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, found
     * without an id, so the eight ids fill slots 1 to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.section_image, 1);
        sViewsWithIds.put(R.id.image_layout, 2);
        sViewsWithIds.put(R.id.text_only_layout, 3);
        sViewsWithIds.put(R.id.image_overlay, 4);
        sViewsWithIds.put(R.id.image_title, 5);
        sViewsWithIds.put(R.id.image_description, 6);
        sViewsWithIds.put(R.id.text_only_title, 7);
        sViewsWithIds.put(R.id.text_only_description, 8);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long dirtyFlags = -1;

    /**
     * Nine slots hold the root plus the eight ids above; there are no included layouts, hence
     * null.
     */
    public PromotionTopBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PromotionTopBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes headerLayout, and the other slots follow the id table; for
        // example, slot 4 is the image overlay LinearLayout.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (LinearLayout) bindings[4],
            (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        // Clears the layout tag left on the root once mapping is done.
        headerLayout.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, so no view changes.
     */
    @Override
    public void setSection(@Nullable MoveHomeSectionViewObject section) {
        this.section = section;
    }

    @Override
    public void setViewModel(@Nullable MoveHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Sets the one dirty bit and asks for a rebind; requestRebind schedules executeBindings rather
     * than running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, since only that method clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Id 94 goes to setSection and id 173 to setViewModel, each cast without a check, so a value
     * of the wrong type throws ClassCastException; any other id returns false to tell the caller
     * the variable is not on this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (94 == variableId) {
            setSection((MoveHomeSectionViewObject) variable);
        } else if (173 == variableId) {
            setViewModel((MoveHomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * No observable fields are tracked (the local field count is 0), so no field change ever asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to zero under the lock; there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
