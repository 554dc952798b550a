/*
 * Exposes three TextViews, for title, subtitle and value, from an inflated layout and declares no
 * variables, so callers set every text through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding2 extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    protected ThreeTextBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                final TextView titleText, final TextView subtitleText, final TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
