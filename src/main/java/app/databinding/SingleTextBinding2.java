/*
 * Abstract binding that exposes a single TextView, set once in the constructor and never changed
 * afterwards because the field is final.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView text;

    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
