/*
 * Exposes a status layout's icon, label and container and declares two binding variables, a
 * Boolean selected flag and a text string. Both are set through abstract setters that subclasses
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final ImageView icon;

  public final TextView label;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean selected;

  protected String text;

  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setText(String text);
}
