/*
 * Exposes a single RecyclerView and keeps a title, a subtitle and a visibility flag for
 * subclasses; mVisible is a boxed Boolean, so it can be null as well as true or false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected String mTitle;

  protected String mSubtitle;

  protected Boolean mVisible;

  protected TitledListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
