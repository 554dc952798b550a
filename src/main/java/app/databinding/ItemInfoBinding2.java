/*
 * Holds six views of an inflated info row, among them a value text, a label, and an error layout
 * with a retry button. It declares no variables or setters, so callers set content and click
 * handlers directly through the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding2 extends ViewDataBinding {

    public final ImageView iconImage;
    public final LinearLayout container;
    public final ConstraintLayout errorLayout;
    public final TextView label;
    public final AppCompatTextView retryButton;
    public final TextView valueText;

    protected ItemInfoBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount,
                               final ImageView iconImage, final LinearLayout container,
                               final ConstraintLayout errorLayout, final TextView label,
                               final AppCompatTextView retryButton, final TextView valueText) {
        // The base constructor records the binding component and root view and reserves
        // _localFieldCount slots for observed fields; the view references are stored only after it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.container = container;
        this.errorLayout = errorLayout;
        this.label = label;
        this.retryButton = retryButton;
        this.valueText = valueText;
    }
}
