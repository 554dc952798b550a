/*
 * Exposes a section layout's container and RecyclerView and declares three binding variables for
 * subclasses to fill in: a loaded flag, a SearchViewModel and a SectionInfoItem.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchViewModel;

public abstract class SectionBinding2 extends ViewDataBinding {
  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  /**
   * A primitive boolean, so it reads false until a subclass sets it.
   */
  protected boolean loaded;

  protected SearchViewModel searchViewModel;

  protected SectionInfoItem sectionInfo;

  protected SectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
  }
}
