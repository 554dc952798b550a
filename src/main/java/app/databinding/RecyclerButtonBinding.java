package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Titled list with a close button (or a drag handle) and a divider. No variables are declared, so every view is
 * reached through these fields.
 */
public abstract class RecyclerButtonBinding extends ViewDataBinding {

    public final AppCompatImageButton closeButton;
    public final RecyclerView itemList;
    public final AppCompatTextView titleText;
    public final View divider;
    public final View viewHandle;

    protected RecyclerButtonBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                    final AppCompatImageButton closeButton, final RecyclerView itemList,
                                    final AppCompatTextView titleText, final View divider,
                                    final View viewHandle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.itemList = itemList;
        this.titleText = titleText;
        this.divider = divider;
        this.viewHandle = viewHandle;
    }
}
