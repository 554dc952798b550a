/*
 * Abstract base binding for a section layout: a linear root holding a recycler view, a title, top
 * and bottom dividers, an icon, an overlay, a label and a footer layout. It declares no variables,
 * so it only exposes views. The static inflate helpers build the concrete binding from one fixed
 * layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout footer;

  protected SectionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RecyclerView recyclerView, TextView titleView, View dividerTop,
      View dividerBottom, ImageView icon, View overlay, TextView label, RelativeLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.icon = icon;
    this.overlay = overlay;
    this.label = label;
    this.footer = footer;
  }

  @NonNull
  public static SectionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root is nullable in both helpers here, so the section can be inflated with no parent to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal, which inflates the layout and returns the binding created for
    // it.
    return ViewDataBinding.<SectionBinding3>inflateInternal(inflater, 2131559226, root, attachToRoot, component);
  }
}
