/*
 * Holds typed references to a ranking row's image, frame, rank text, divider and container, and
 * the variables bound into it: a RankingCategoryItem, a title, a subtitle and a ModuleViewModel.
 * Abstract setters let a concrete subclass store each value in its protected field and schedule
 * rebinding, while the getters read those fields back. The static factories inflate the layout
 * with either the default or a given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.RankingCategoryItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

public abstract class RankingItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final View divider;

  public final BorderImageView image;

  public final FrameLayout frame;

  public final TextView rankText;

  protected RankingCategoryItem rankingCategory;

  protected String subtitle;

  protected String title;

  protected ModuleViewModel viewModel;

  /**
   * The view arguments come in image, divider, frame, rank text, container order, not the field
   * order, and subclasses must match it.
   */
  protected RankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderImageView image, View divider, FrameLayout frame, TextView rankText,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
    this.frame = frame;
    this.rankText = rankText;
    this.container = container;
  }

  public static RankingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RankingItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<RankingItemBinding>inflateInternal(inflater, 2131559137, root, attachToRoot, component);
  }

  public abstract void setViewModel(ModuleViewModel viewModel);

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);

  /**
   * Returns null until a subclass has stored a value, since the field has no initializer.
   */
  public RankingCategoryItem getRankingCategory() {
    return rankingCategory;
  }

  public abstract void setRankingCategory(RankingCategoryItem rankingCategory);

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public ModuleViewModel getViewModel() {
        return viewModel;
    }
}
