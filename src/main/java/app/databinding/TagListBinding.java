/*
 * Abstract base for a tag list binding that exposes a flexbox container, four frame layouts, and
 * title and subtitle texts as public final fields. The constructor only stores the views a
 * subclass passes after looking them up, so the fields are fixed for the binding's life. It
 * declares no variables, setters or inflate helpers, leaving all data binding to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TagListBinding extends ViewDataBinding {

    public final com.google.android.flexbox.FlexboxLayout flexboxContainer;
    public final android.widget.FrameLayout frameFirst;
    public final android.widget.FrameLayout frameSecond;
    public final android.widget.TextView titleText;
    public final android.widget.FrameLayout frameThird;
    public final android.widget.FrameLayout frameFourth;
    public final android.widget.TextView subtitleText;

    protected TagListBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.flexbox.FlexboxLayout flexboxContainer
        , android.widget.FrameLayout frameFirst
        , android.widget.FrameLayout frameSecond
        , android.widget.TextView titleText
        , android.widget.FrameLayout frameThird
        , android.widget.FrameLayout frameFourth
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flexboxContainer = flexboxContainer;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.titleText = titleText;
        this.frameThird = frameThird;
        this.frameFourth = frameFourth;
        this.subtitleText = subtitleText;
    }

}
