/*
 * Abstract binding that stores an icon image, a card RelativeLayout, two LinearLayouts and label
 * and value text views, with no variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
    public final android.widget.ImageView iconView;
    public final android.widget.TextView labelText;
    public final android.widget.RelativeLayout cardLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.TextView valueText;

    /**
     * The views are passed positionally in the order icon, card, info, label, value, footer, and
     * swapping the two TextView or two LinearLayout arguments would compile but bind the wrong
     * views.
     */
    protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.RelativeLayout cardLayout
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.cardLayout = cardLayout;
        this.infoLayout = infoLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
    }



}
