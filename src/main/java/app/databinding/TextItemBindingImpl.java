/*
 * Binds a layout of six TextViews. Tapping any of them asks the ModuleViewModel to change the sort
 * to that row's fixed code, passing the stored title. The constructor wires the listeners once.
 * setViewModel and setTitle only store values, and the listeners read them at tap time, so later
 * calls take effect without a rebind. There are no bound expressions, so each pass just clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.module.viewmodel.ModuleViewModel;

/**
 * The binding of layout text_item, the sort popup that the search section header's sort badge opens
 * (ModuleInfoPopup): each row asks the view model for its sort code (changeSort, with the popup's
 * title as the analytics page), the codes of ModuleConstance and the labels the badge shows for them.
 */
public class TextItemBindingImpl extends TextItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 must match the order of the constructor's casts: count, date, discount,
        // price, subtitle, title.
        sViewsWithIds.put(R.id.countText, 1);
        sViewsWithIds.put(R.id.dateText, 2);
        sViewsWithIds.put(R.id.discountText, 3);
        sViewsWithIds.put(R.id.priceText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.titleText, 6);
    }
    /**
     * With every bit set, a pass counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // ModuleConstance: 0 Q-ranking, 1 high price, 2 low price, 4 reviews, 5 new, 6 score
        onSort(titleText, 0);
        // For example, tapping subtitleText calls changeSort(1, title).
        onSort(subtitleText, 1);
        onSort(priceText, 2);
        onSort(countText, 4);
        onSort(dateText, 5);
        onSort(discountText, 6);
        setRootTag(root);
        invalidateAll();
    }

    private void onSort(TextView row, int code) {
        // Setting the listener replaces any listener the row already had.
        row.setOnClickListener(v -> {
            // The view model is read at tap time, so a tap before setViewModel does nothing.
            if (viewModel != null) {
                // title is passed as it stands, which is null if setTitle was never called.
                viewModel.changeSort(code, title);
            }
        });
    }

    @Override
    public void setViewModel(@Nullable ModuleViewModel viewModel) {
        // No dirty bit is needed, because the listeners read the field directly.
        this.viewModel = viewModel;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
