/*
 * Holds a root ConstraintLayout and a RecyclerView along with three bindable variables. It
 * declares no setters, getters or factory methods, so the variables are written only by subclass
 * code.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchViewModel;

public abstract class SearchSectionBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected SectionInfoItem mSectionInfo;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * mExpanded is a primitive, so it reads false until it is written.
   */
  @Bindable
  protected boolean mExpanded;

  protected SearchSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
  }
}
