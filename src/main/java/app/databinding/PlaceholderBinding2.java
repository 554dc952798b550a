/*
 * A binding with no view fields or variables; the constructor only hands its arguments to the base
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding2 extends ViewDataBinding {

    protected PlaceholderBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
