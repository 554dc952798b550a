/*
 * Holds a row's LinearLayout container, three text views and four plain views, together with a
 * RegItemMain primary model and a RegItem secondary model that a concrete subclass binds.
 * Instances come from inflate, and callers pass data in through the two abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.menu.RegItem;
import app.main.menu.RegItemMain;

public abstract class TextRowBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final View topDivider;
    public final View rowView;
    public final View bottomDivider;
    public final View spacerView;

    /**
     * The two models have different types, so each setter fills exactly one of these fields. Both
     * are null until set.
     */
    protected RegItemMain mPrimaryModel;
    protected RegItem mSecondaryModel;

    protected TextRowBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , AppCompatTextView firstText
            , AppCompatTextView secondText
            , AppCompatTextView thirdText
            , View topDivider
            , View rowView
            , View bottomDivider
            , View spacerView
    ) {
        // Stores the eight views in parameter order after the superclass records the component,
        // root and observed-field count.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.topDivider = topDivider;
        this.rowView = rowView;
        this.bottomDivider = bottomDivider;
        this.spacerView = spacerView;
    }

    /**
     * Both setters are abstract, so the subclass stores each model and decides which views to
     * refresh.
     */
    public abstract void setSecondaryModel(RegItem newItem);
    public abstract void setPrimaryModel(RegItemMain mainItem);
    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates this class's fixed layout resource and casts the result to this type.
        return (TextRowBinding) ViewDataBinding.inflateInternal(inflater, 2131558830, root, attachToRoot, component);
    }
}
