/*
 * Maps the keyword balloons section: the root at slot 0, then the title text, count text and
 * balloons view, each cast to its type and handed to the abstract binding. A bind pass only clears
 * the dirty bit and writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.shopping.move.pick.mykeyword.NorviRelMyKeywordBalloonsView;

/**
 * No variables or expressions: the title, count and balloons views are found by id.
 */
public class NorviRelKeywordBalloonsBindingImpl extends NorviRelKeywordBalloonsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.countText, 2);
        sViewsWithIds.put(R.id.balloons_view, 3);
    }

    private long dirtyFlags = -1;

    public NorviRelKeywordBalloonsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for the root and three from the id table. The cast at slot 3 throws
        // ClassCastException if the layout's balloons_view is another view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NorviRelKeywordBalloonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2],
                (NorviRelMyKeywordBalloonsView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from creation until the first executeBindings, because the flag starts with all
            // bits set and invalidateAll sets it again.
            return dirtyFlags != 0;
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
