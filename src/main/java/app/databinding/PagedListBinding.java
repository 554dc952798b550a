package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List with page and count variables. The getters return mPage and mCount as last stored by a
 * subclass.
 */
public abstract class PagedListBinding extends ViewDataBinding {
  public final ImageTextBinding headerBinding;

  public final RecyclerView vpWeltenorPromotion;

  /**
   * Primitive ints, so an unset page or count reads as 0, never null.
   */
  protected int mPage;

  protected int mCount;

  protected PagedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextBinding headerBinding, RecyclerView vpWeltenorPromotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.vpWeltenorPromotion = vpWeltenorPromotion;
  }

  public abstract void setPage(int page);

  public int getPage() {
    return mPage;
  }

  public abstract void setCount(int count);

  public int getCount() {
    return mCount;
  }
}
