/*
 * Abstract holder for two text views and a constraint-layout root, plus protected fields for the
 * values a concrete subclass binds. The constructor sets only the three views. Every other field
 * keeps its Java default (null, false or 0) until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.KeywordBestItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class KeywordBestBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected String nameText;

  protected String priceText;

  protected boolean enabled;

  protected String rankText;

  protected KeywordBestItem keywordBestItem;

  protected ModuleViewModel moduleViewModel;

  protected ClickViewModel clickViewModel;

  protected int position;

  protected boolean visible;

  protected WishViewModel wishViewModel;

  protected ClickVMEvent clickEvent;

  protected KeywordBestBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTextView, TextView secondTextView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.rootLayout = rootLayout;
  }
}
