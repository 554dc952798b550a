/*
 * Typed view holder that stores a single AppCompatTextView with no bindable variables, so callers
 * set its text directly on the field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding4 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;

    protected SingleTextBinding4(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
