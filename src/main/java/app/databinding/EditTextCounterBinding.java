/*
 * Pairs an EditText with a TextView from the same layout, both handed in once by a subclass and
 * kept final; the class has no variables or update logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextCounterBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView counter;

  protected EditTextCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, TextView counter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.counter = counter;
  }
}
