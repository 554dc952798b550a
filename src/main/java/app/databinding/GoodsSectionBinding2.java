/*
 * Exposes a section layout built around a RecyclerView, four AppCompatTextViews, a Guideline and
 * two plain views, with one bindable handler of type MemberInfoMainItem. The handler setter is
 * abstract and left to a concrete subclass. inflate produces the binding for the fixed layout; the
 * shorter overload forwards to the longer one with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.menu.MemberInfoMainItem;

public abstract class GoodsSectionBinding2 extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final View divider;

  @NonNull
  public final View footer;

  /**
   * The handler field starts null and is protected, so a subclass implementation of setHandler can
   * keep it and read it while binding.
   */
  @Bindable
  protected MemberInfoMainItem mHandler;

  protected GoodsSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RecyclerView list, AppCompatTextView title, AppCompatTextView subtitle,
      AppCompatTextView price, AppCompatTextView count, View divider, View footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.count = count;
    this.divider = divider;
    this.footer = footer;
  }

  public abstract void setHandler(@Nullable MemberInfoMainItem handler);

  @NonNull
  public static GoodsSectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A caller may pass its own binding component here instead of the default, and null is accepted.
   */
  @NonNull
  public static GoodsSectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoodsSectionBinding2>inflateInternal(inflater, 2131558832, root, attachToRoot, component);
  }
}
