/*
 * Concrete binding for a progress layout with an icon area, main and sub texts, a status icon and
 * a constraint root. Construction maps the views into an array, passes five of them to
 * BaseItemBinding2 and keeps the root itself. With no variables, invalidateAll sets one dirty bit
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressLayoutBinding extends BaseItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.iconLayout, 2);
    sViewsWithIds.put(R.id.mainText, 3);
    sViewsWithIds.put(R.id.statusIcon, 4);
    sViewsWithIds.put(R.id.subText, 5);
  }

  private final ConstraintLayout rootLayout;

  public ProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills six slots: slot 0 is the root and slots 1 to 5 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ProgressLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to BaseItemBinding2 in its parameter order: 2, 4, 3, 5, then 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Slot 0 holds the root view, which is kept in this class rather than the base.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones starting flags with 1 and requests a rebind, so hasPendingBindings
    // stays true until executeBindings runs.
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
    // Nothing is bound, so executing only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
