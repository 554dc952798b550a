/*
 * Binds a layout whose root is a FrameLayout and hands six child views, found by resource ID, to
 * the ActionButtonsBinding superclass: one LinearLayout and five ImageButtons. It declares no
 * bindable variables, so setVariable and executeBindings only keep the dirty-flag bookkeeping and
 * never change a view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public class MenuBarBinding2 extends ActionButtonsBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps each child's resource ID to its slot in the bindings array; slot 0 is taken by the root,
   * so the six children fill slots 1 to 6.
   */
  private static final android.util.SparseIntArray viewIds;
  static {
    viewIds = new android.util.SparseIntArray();
    viewIds.put(R.id.action_buttons, 1);
    viewIds.put(R.id.search_button, 2);
    viewIds.put(R.id.scan_search_button, 3);
    viewIds.put(R.id.order_button, 4);
    viewIds.put(R.id.home_button, 5);
    viewIds.put(R.id.menu_button, 6);
  }
  // views
  private final android.widget.FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public MenuBarBinding2(DataBindingComponent bindingComponent, View root) {
    // 7 is the array size: the root plus the six mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
  }

  private MenuBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[3]
    );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only value this binding ever sets; the next executeBindings resets it to 0.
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
    // Returns true for every id, including ones this layout never declared.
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
