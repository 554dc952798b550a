/*
 * Captures the views of a sliding option layout for data binding: the root by its binding tag, and
 * 24 views by id in slots 1 to 24. The constructor passes those slots to the superclass in that
 * order, with the cast each field needs. Nothing is bound: setVariable accepts no id,
 * onFieldChange ignores every change, and executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.views.SwipeViewPager;
import net.sytador.common.views.option.SizeCheckRelativeLayout;
import net.sytador.common.views.option.SlidingDrawer;

/**
 * Binds content_sliding (the option drawer of the web screen): slot 0 the root, slots 1 to 24 the
 * views in the order ContentSlidingBinding takes them, each found by its id. No variables.
 */
public class ContentSlidingBindingImpl extends ContentSlidingBinding {
    /**
     * Maps each view id to a slot from 1 to 24; slot 0 is left for the root, which is found by its
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.view2, 2);
        sViewsWithIds.put(R.id.button1, 3);
        sViewsWithIds.put(R.id.linear_layout1, 4);
        sViewsWithIds.put(R.id.button2, 5);
        sViewsWithIds.put(R.id.text_view1, 6);
        sViewsWithIds.put(R.id.image_view1, 7);
        sViewsWithIds.put(R.id.constraint1, 8);
        sViewsWithIds.put(R.id.text_view2, 9);
        sViewsWithIds.put(R.id.linear_layout2, 10);
        sViewsWithIds.put(R.id.constraint2, 11);
        sViewsWithIds.put(R.id.drawer_view, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(R.id.rel_layout, 15);
        sViewsWithIds.put(R.id.constraint3, 16);
        sViewsWithIds.put(R.id.image_view2, 17);
        sViewsWithIds.put(R.id.constraint4, 18);
        sViewsWithIds.put(R.id.image_view3, 19);
        sViewsWithIds.put(R.id.text_view3, 20);
        sViewsWithIds.put(R.id.linear_layout3, 21);
        sViewsWithIds.put(R.id.image_view4, 22);
        sViewsWithIds.put(R.id.constraint5, 23);
        sViewsWithIds.put(R.id.text_view4, 24);
    }

    /**
     * All 64 bits are set, so the binding counts as pending until the constructor's invalidateAll
     * replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ContentSlidingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids, so the array is indexed 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private ContentSlidingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at its id. For example, slot 12 has to be a
        // SlidingDrawer and slot 13 a SwipeViewPager, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (Button) bindings[3]
                , (LinearLayout) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (SlidingDrawer) bindings[12]
                , (SwipeViewPager) bindings[13]
                , (View) bindings[14]
                , (SizeCheckRelativeLayout) bindings[15]
                , (ConstraintLayout) bindings[16]
                , (ImageView) bindings[17]
                , (ConstraintLayout) bindings[18]
                , (ImageView) bindings[19]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[21]
                , (ImageView) bindings[22]
                , (ConstraintLayout) bindings[23]
                , (TextView) bindings[24]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can return it later for the same view.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass, which changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, as nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
