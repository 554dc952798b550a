/*
 * Abstract data binding for a layout with a title and a subtitle text view, plus one bindable
 * label that a subclass applies on rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding3 extends ViewDataBinding {

    /**
     * The field is protected so the subclass setter can write it, and it stays null until set.
     */
    @Bindable
    protected String label;
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    protected TitleSubtitleBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;

        this.subtitleView = subtitleView;

    }

}
