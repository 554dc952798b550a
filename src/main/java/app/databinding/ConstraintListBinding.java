/*
 * Holds the root ConstraintLayout, a RecyclerView, a label and a divider of one layout, all
 * supplied once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * This class declares mTag but never assigns it, so it stays null until a subclass sets it.
   */
  protected String mTag;

  protected ConstraintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RecyclerView list, TextView label, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.list = list;
    this.label = label;
    this.divider = divider;
  }
}
