/*
 * Binds a layout with a ConstraintLayout root and four children found by resource ID, handing them
 * to RecyclerListBinding13 as an image view, a LinearLayout, a RecyclerView and a text view. It
 * has no bindable variables, so the dirty flag set at construction is simply cleared by
 * executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class RecyclerBinding7 extends RecyclerListBinding13 {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slot numbers in the bindings array; slot 0 is the root, and the raw numeric ID fills slot 4.
   */
  private static final android.util.SparseIntArray viewIds;
  static {
    viewIds = new android.util.SparseIntArray();
    viewIds.put(R.id.top_bar, 1);
    viewIds.put(R.id.banner_layout, 2);
    viewIds.put(R.id.div_banner_unit, 3);
    viewIds.put(2131363096, 4);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public RecyclerBinding7(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus the four mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
  }

  private RecyclerBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the slots in the order 4, 2, 1, 3, so slot 4 must be an
    // AppCompatImageView and slot 1 a RecyclerView, or the cast fails.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return false;
      }
    }
    return false;
  }
}
