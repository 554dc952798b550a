/*
 * Holds an icon, a container, a recycler list and an empty-state text view of a layout, each fixed
 * in a final field once constructed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerListBinding13 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView emptyText;

  protected RecyclerListBinding13(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView icon, android.widget.LinearLayout container,
      androidx.recyclerview.widget.RecyclerView list,
      androidx.appcompat.widget.AppCompatTextView emptyText) {
    // Views come in already resolved; this constructor only stores them after handing the root and
    // slot count to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.list = list;
    this.emptyText = emptyText;
  }
}
