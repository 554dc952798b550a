/*
 * Binds a layout made of a title text view, a recycler view and a linear layout under a
 * ConstraintLayout root. It accepts a title and a module view model through setVariable, but the
 * setters only store them. executeBindings writes no view and only clears the dirty flags.
 * invalidateAll still sets bit 0x4 and requests a rebind, so hasPendingBindings reports true until
 * that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ModuleListBindingImpl extends RecyclerSectionBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps three view ids to slots 1, 2 and 3 of the four-slot bindings array; slot 0 is the root.
    sViewsWithIds.put(2131362060, 1);
    sViewsWithIds.put(2131362064, 2);
    sViewsWithIds.put(2131361988, 3);
  }

  @NonNull
  private final ConstraintLayout root;

  private long dirtyFlags = -1;

  public ModuleListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ModuleListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means nothing is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 1 (title) and 173 (module view model) are accepted; any other id returns false and
    // stores nothing.
    if (1 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (173 == variableId) {
      setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
  }

  @Override
  public void setModuleViewModel(
      @Nullable net.sytador.common.module.viewmodel.ModuleViewModel ModuleViewModel) {
    this.mModuleViewModel = ModuleViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass; no view is written here.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
