/*
 * Binds a module list layout: a ConstraintLayout root with one RecyclerView, banner_list, passed
 * to ModuleListBinding3. setVariable routes three variable ids to setters that store a keyword, a
 * ClickViewModel and a ModuleViewModel in superclass fields. The flag mapping lists four bits, one
 * for each variable plus 0x8 for a full rebind, and invalidateAll sets only 0x8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class ModuleListBindingImpl2 extends ModuleListBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.banner_list, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ModuleListBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ModuleListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is flag 3, the full-rebind bit, while bits 0x1, 0x2 and 0x4 are named after the
        // three variables in the mapping below.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 1, 17 and 118 each select one setter, and the object is cast to that setter's parameter
    // type, so an object of the wrong type throws ClassCastException here. Any other id returns
    // false, telling the caller this binding has no such variable.
    if (1 == variableId) {
      setKeyword((java.lang.String) variable);
    }
    else if (17 == variableId) {
      setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
    }
    else if (118 == variableId) {
      setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setKeyword(@Nullable java.lang.String Keyword) {
    // Stores the value in the superclass field and nothing more; no flag bit is set here.
    this.keyword = Keyword;
  }
  @Override
  public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
    this.viewModel = ViewModel;
  }
  public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
    this.clickViewModel = ClickViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view reads the three variables, so a pass only resets all four bits.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): keyword
      flag 1 (0x2L): clickViewModel
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end
    */
}
