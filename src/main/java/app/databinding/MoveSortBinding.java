/*
 * An abstract binding for a sort row with a container, a divider and a sort TextView. It is bound
 * to one MoveSortData value through an abstract setter, and getMoveSortData reads the value back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.MoveSortData;

public abstract class MoveSortBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView sortText;

  @Bindable
  protected MoveSortData mMoveSortData;

  protected MoveSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider, TextView sortText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.sortText = sortText;
  }

  public abstract void setMoveSortData(@Nullable MoveSortData moveSortData);

  @Nullable
  public MoveSortData getMoveSortData() {
    // Returns the field as stored, which is null before any value is set.
    return mMoveSortData;
  }
}
