/*
 * Concrete binding for a popup layout with a header, close and drag buttons, a dashboard view and
 * an OtherPopup list. The constructor maps the views into an array, hands them to ItemModule, tags
 * the root and marks the binding dirty. With no variables, invalidateAll sets one flag bit and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.option.OtherPopup;

public class OtherPopupBinding extends ItemModule {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.dragButton, 3);
    sViewsWithIds.put(R.id.dashBoardView, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  public OtherPopupBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a six-slot array: slot 0 is the root and slots 1 to 5 are the views listed
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private OtherPopupBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow ItemModule's parameter order, not slot order: 2 close button, 3 drag
    // button, 4 dashboard, 0 root, 1 header, 5 list.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        , (OtherPopup) bindings[5]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value with 1 and requests a rebind, so hasPendingBindings
    // reports true until executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
