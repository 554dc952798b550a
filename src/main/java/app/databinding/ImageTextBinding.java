/*
 * Abstract binding base for a layout with two images and two text views, plus two string variables
 * whose setters a generated subclass implements. The views are public final fields set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    /**
     * Written only through the subclass setters, and null until then.
     */
    protected String mFirstText;
    protected String mSecondText;
    public final android.widget.ImageView firstImageView;
    public final android.widget.ImageView secondImageView;
    public final android.widget.TextView firstTextView;
    public final android.widget.TextView secondTextView;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImageView
        , android.widget.ImageView secondImageView
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public abstract void setFirstText(java.lang.String firstText);

    public abstract void setSecondText(java.lang.String secondText);

}
