/*
 * Pairs one text view with a bindable MoveCategoryMoreViewObject. A subclass implements the
 * setter, and the getter reads the stored field back. No factory method is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.home.MoveCategoryMoreViewObject;

public abstract class MoveCategoryMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  protected MoveCategoryMoreViewObject mMoveCategoryMore;

  protected MoveCategoryMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @Nullable
  public MoveCategoryMoreViewObject getMoveCategoryMore() {
    // Returns the field as it stands, which is null until something writes it.
    return mMoveCategoryMore;
  }

  public abstract void setMoveCategoryMore(@Nullable MoveCategoryMoreViewObject moveCategoryMore);
}
