package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the two/three column switch (layout_two_column_three_column), included in the
 * section headers: the radio group and its two buttons.
 */
public abstract class ThreeColumnBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup sizeGroup;
    @NonNull
    public final RadioButton sizeTwoButton;
    @NonNull
    public final RadioButton sizeThreeButton;

    protected ThreeColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioGroup sizeGroup, RadioButton sizeTwoButton, RadioButton sizeThreeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sizeGroup = sizeGroup;
        this.sizeTwoButton = sizeTwoButton;
        this.sizeThreeButton = sizeThreeButton;
    }
}
