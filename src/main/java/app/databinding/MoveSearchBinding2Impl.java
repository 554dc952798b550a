/*
 * Binds the chip layout without binding any data. The constructor maps the root and four views by
 * id and passes them to the base class, the two setters only store their values, and every rebind
 * hook is empty, so the holder updates the views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.sytador.common.R;
import net.sytador.common.shopping.move.srp.MoveSearchViewModel;

/**
 * A mid category chip of the move category page (item_keyword_menu_holder, ImageMenuItemHolder): the chip (container)
 * with its frame, the category's image (back_button) or local icon (clearButton) and its name (hintText, which the
 * holder writes itself); the view model and keyword are only kept.
 */
public class MoveSearchBinding2Impl extends MoveSearchBinding2 {

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 1 to 4; slot 0 is the root, which becomes container.
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.hintText, 4);
    }

    public MoveSearchBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MoveSearchBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base argument order differs from slot order: slot 2, slot 3, the root, slot 1, slot 4.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[0],
                (FrameLayout) bindings[1], (TextView) bindings[4]);
        this.container.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setSearchViewModel(@Nullable MoveSearchViewModel searchViewModel) {
        // The value is only stored; no dirty flag is set and no rebind follows.
        this.searchViewModel = searchViewModel;
    }

    @Override
    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is no flag to track.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, so the two values can only be set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
