package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The two-or-three column switch of a goods list (layout_two_column_three_column): a radio group
 * with one button per column count. It has no bound variables; holders check the button that
 * matches the saved span count and listen to the buttons. The same views are the first commit's
 * RadioChoiceBinding (optionGroup, firstOption, secondOption), as which CategoryIconBinding includes the layout.
 */
public abstract class ThreeColumnBinding extends RadioChoiceBinding {

    @NonNull
    public final RadioGroup columnSizeGroup;

    @NonNull
    public final RadioButton columnSize2Button;

    @NonNull
    public final RadioButton columnSize3Button;

    protected ThreeColumnBinding(Object bindingComponent, View root, int localFieldCount,
            RadioGroup columnSizeGroup, RadioButton columnSize2Button, RadioButton columnSize3Button) {
        super(bindingComponent, root, localFieldCount, columnSizeGroup, columnSize2Button, columnSize3Button);
        this.columnSizeGroup = columnSizeGroup;
        this.columnSize2Button = columnSize2Button;
        this.columnSize3Button = columnSize3Button;
    }
}
