/*
 * Exposes the views of a section list layout with a header row: an icon, title text, separator,
 * top and bottom dividers, the header RelativeLayout, the outer container and a RecyclerView. It
 * declares no binding variables, so callers work with these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionListBinding6 extends ViewDataBinding {
  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final View separator;

  public final TextView titleText;

  public final View topDivider;

  public final View bottomDivider;

  public final LinearLayout container;

  public final RelativeLayout headerLayout;

  /**
   * Arguments start with container and recyclerView and end with headerLayout, unlike the field
   * order; subclasses must pass them this way.
   */
  protected SectionListBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, View topDivider,
      View bottomDivider, ImageView icon,
      View separator, TextView titleText, RelativeLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.icon = icon;
    this.separator = separator;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
  }
}
