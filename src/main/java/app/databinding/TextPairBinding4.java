/*
 * Abstract binding holding two TextViews and the RelativeLayout that contains them, with no
 * variables to bind. A concrete subclass passes the views to the constructor, which stores each
 * one in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final RelativeLayout textContainer;

    protected TextPairBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , RelativeLayout textContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.textContainer = textContainer;
    }
}
