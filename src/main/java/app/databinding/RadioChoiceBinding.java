/*
 * Abstract binding that gives typed access to a RadioGroup and its two RadioButtons, which the
 * constructor stores in parameter order. It has no bindable variables and no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioChoiceBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final RadioButton secondOption;

    protected RadioChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup optionGroup
        , RadioButton firstOption
        , RadioButton secondOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionGroup = optionGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }
}
