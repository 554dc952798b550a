/*
 * Exposes the views of a shipping entry form: seven AppCompatEditText inputs for name, phone,
 * address, email, zip, memo and count, six AppCompatTextView labels and a submit button. It
 * declares no variables, setters or inflate methods, and the views are final fields set once by
 * the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ShippingFormBinding extends ViewDataBinding {

    /**
     * This class does not tie the numbered fields label1 to label6 to any particular input, and
     * countInput has no label field of its own.
     */
    public final AppCompatTextView label1;

    public final AppCompatEditText nameInput;

    public final AppCompatTextView label2;

    public final AppCompatEditText phoneInput;

    public final AppCompatTextView label3;

    public final AppCompatEditText addressInput;

    public final AppCompatTextView label4;

    public final AppCompatEditText emailInput;

    public final AppCompatTextView label5;

    public final AppCompatEditText zipInput;

    public final AppCompatTextView label6;

    public final AppCompatEditText memoInput;

    public final AppCompatEditText countInput;

    public final AppCompatButton submitButton;

    /**
     * The inputs and the button come before the labels here, the reverse of the field order. All
     * seven inputs share one type, and so do all six labels, so a subclass must keep this exact
     * order or the views are silently crossed.
     */
    protected ShippingFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatEditText nameInput,
                                  AppCompatEditText phoneInput,
                                  AppCompatEditText addressInput,
                                  AppCompatEditText emailInput,
                                  AppCompatEditText zipInput,
                                  AppCompatEditText memoInput,
                                  AppCompatEditText countInput,
                                  AppCompatButton submitButton,
                                  AppCompatTextView label1,
                                  AppCompatTextView label2,
                                  AppCompatTextView label3,
                                  AppCompatTextView label4,
                                  AppCompatTextView label5,
                                  AppCompatTextView label6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.emailInput = emailInput;
        this.zipInput = zipInput;
        this.memoInput = memoInput;
        this.countInput = countInput;
        this.submitButton = submitButton;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }
}
