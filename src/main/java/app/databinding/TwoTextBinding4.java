/*
 * Typed view holder that stores two text views with no bindable variables; callers write to
 * firstText and secondText directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    protected TwoTextBinding4(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull TextView firstText, @NonNull TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
