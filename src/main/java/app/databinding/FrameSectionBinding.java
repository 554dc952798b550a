/*
 * Abstract binding that stores a LinearLayout container, four FrameLayout slots and title and
 * subtitle text views, with no variables, setters or inflate methods of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameSectionBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final android.widget.FrameLayout firstFrame;
    public final android.widget.FrameLayout fourthFrame;
    public final android.widget.FrameLayout secondFrame;
    public final android.widget.FrameLayout thirdFrame;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    /**
     * Parameter order is container, first, second, title, third, fourth, subtitle, which differs
     * from the field order; because the views are passed positionally, swapping two FrameLayout
     * arguments would silently point each field at the wrong slot.
     */
    protected FrameSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.FrameLayout firstFrame
        , android.widget.FrameLayout secondFrame
        , android.widget.TextView titleText
        , android.widget.FrameLayout thirdFrame
        , android.widget.FrameLayout fourthFrame
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstFrame = firstFrame;
        this.fourthFrame = fourthFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }



}
