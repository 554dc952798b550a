/*
 * Holds a single AppCompatRadioButton from its layout in a final field, with no variables or
 * setters, so its checked state is handled by whoever owns the binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
    public final AppCompatRadioButton radioButton;

    protected RadioButtonBinding(Object bindingComponent, View root, int localFieldCount, AppCompatRadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }
}
