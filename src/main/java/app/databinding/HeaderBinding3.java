/*
 * Holds typed references to a header layout's close button, tab container, RecyclerView and title
 * text, and offers static factories that inflate that layout. It declares no bindable variables,
 * so callers only use the exposed views after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderBinding3 extends ViewDataBinding {
  public final AppCompatImageButton closeButton;

  public final LinearLayout tabContainer;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  protected HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton closeButton, LinearLayout tabContainer, RecyclerView recyclerView,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.tabContainer = tabContainer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public static HeaderBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes the layout resource id to inflateInternal, which inflates the layout and returns the
    // binding class generated for it. attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<HeaderBinding3>inflateInternal(inflater, 2131558961, root, attachToRoot, component);
  }
}
