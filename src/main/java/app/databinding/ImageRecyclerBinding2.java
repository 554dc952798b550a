/*
 * An abstract binding exposing left and right ImageViews and a RecyclerView, built through two
 * inflate overloads. It has no bindable variables, so it only gives typed references to those
 * three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RecyclerView recyclerView;

  protected ImageRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ImageRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the literal layout id. The view joins root only when attachToRoot is true, and the
    // binding is returned cast to ImageRecyclerBinding2.
    return ViewDataBinding.<ImageRecyclerBinding2>inflateInternal(inflater, 2131558869, root, attachToRoot, component);
  }
}
