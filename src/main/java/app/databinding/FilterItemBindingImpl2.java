/*
 * Binds one filter entry to a row whose text view shows the entry's name, with a start drawable
 * and a text color chosen by its selection state. Of the many variables setVariable accepts, only
 * the filter item is marked dirty and requests a rebind, and executeBindings reads only that item.
 * Setting the item raises bit 0x1 and invalidateAll sets 0x800. executeBindings takes a snapshot
 * of the flags under the lock, clears them, and rewrites the text view when either bit is in the
 * snapshot.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class FilterItemBindingImpl2 extends FilterItemBinding10 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps three view ids to slots 2, 3 and 4 of the five-slot bindings array that the private
    // constructor unpacks; this layout includes no other layouts.
    sViewsWithIds.put(2131362774, 2);
    sViewsWithIds.put(2131362631, 3);
    sViewsWithIds.put(2131363633, 4);
  }

  @NonNull
  private final TextView nameView;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x800; reads
   * and writes synchronize on this binding.
   */
  private long dirtyFlags = -1;

  public FilterItemBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FilterItemBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0, so no observable is tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    this.goodsContainer.setTag(null);
    this.nameView = (TextView) bindings[1];
    this.nameView.setTag(null);
    setRootTag(root);
    // Schedules the first bind so the name view is filled even if no item is ever set: flags 0x800
    // match mask 0x801, and a null item gives a null name with the unselected drawable and color.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x800L;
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
    if (94 == variableId) {
      setFilterItem((net.sytador.common.data.models.searchresult.FilterItemData) variable);
    }
    else if (134 == variableId) {
      setCount((int) variable);
    }
    else if (19 == variableId) {
      setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
    }
    else if (89 == variableId) {
      setSelected((boolean) variable);
    }
    else if (112 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (129 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (6 == variableId) {
      setTitle4((java.lang.String) variable);
    }
    else if (17 == variableId) {
      setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
    }
    else if (173 == variableId) {
      setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
    }
    else if (33 == variableId) {
      setLabel((java.lang.String) variable);
    }
    else if (73 == variableId) {
      setEnabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilterItem(@Nullable net.sytador.common.data.models.searchresult.FilterItemData FilterItem) {
    // The item is stored before bit 0x1 is raised, so a rebind that follows sees the new value;
    // notifyPropertyChanged(94) tells property listeners of this binding.
    this.mFilterItem = FilterItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Like the setters below it, this only stores the value: no dirty bit is set, no rebind is
    // requested, and executeBindings never reads the field.
    this.mEnabled = enabled;
  }

  @Override
  public void setSelected(boolean selected) {
    this.mSelected = selected;
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
  }

  public void setTitle4(String title4) {
    this.mCode = title4;
  }

  public void setClickViewModel(ClickViewModel clickViewModel) {
    this.mClickViewModel = clickViewModel;
  }

  public void setClickEvent(ClickVMEvent clickEvent) {
    this.mClickEvent = clickEvent;
  }

  public void setLabel(String label) {
    this.mLabel = label;
  }

  public void setSubtitle(String subtitle) {
    this.mSubtitle = subtitle;
  }

  public void setCount(int count) {
    this.mPosition = count;
  }

  public void setModuleViewModel(ModuleViewModel moduleViewModel) {
    this.mModuleViewModel = moduleViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags in one locked step means a setter that runs during this pass
    // sets bits for the next pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String filterItemName = null;
    boolean filterItemIsSelect = false;
    Drawable nameViewDrawableStart = null;
    int drawableColorInt = 0;
    FilterItemData filterItem = this.mFilterItem;

    if ((dirtyFlags & 0x801L) != 0) {
      // With a null item the name stays null and the selection stays false, so the unselected
      // drawable and color are used.
      boolean filterItemJavaLangObjectNull = (filterItem) != (null);
      if (filterItemJavaLangObjectNull) {
        // read filterItem.getName()
        filterItemName = filterItem.getName();
        // read filterItem.isSelect()
        filterItemIsSelect = filterItem.isSelect();
      }
      if((dirtyFlags & 0x801L) != 0) {
        if(filterItemIsSelect) {
          dirtyFlags |= 0xA000L;
        }
        else {
          dirtyFlags |= 0x5000L;
        }
      }

      // Example: an item whose isSelect() returns true gets the first drawable and the first color
      // resource; false or a null item gets the second of each.
      nameViewDrawableStart = AppCompatResources.getDrawable(nameView.getContext(), filterItemIsSelect ? 2131231054 : 2131231694);
      drawableColorInt = getColorFromResource(nameView, filterItemIsSelect ? 2131099776 : 2131099653);
    }
    // Views are written only here, after every value is resolved; when neither bit is in the
    // snapshot, the text view keeps what it already shows.
    if ((dirtyFlags & 0x801L) != 0) {
      TextViewBindingAdapter.setDrawableStart(this.nameView, nameViewDrawableStart);
      TextViewBindingAdapter.setText(this.nameView, filterItemName);
      this.nameView.setTextColor(drawableColorInt);
    }
  }
}
