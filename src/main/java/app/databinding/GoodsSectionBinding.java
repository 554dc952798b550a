/*
 * Holds a goods section's root constraint layout and a nested item binding, plus variables for a
 * position, a module view model and a goods item view object. The views are set once in the
 * constructor, and the variables start at 0 and null.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class GoodsSectionBinding extends ViewDataBinding {
    
    public final GoodsItemBinding3 itemBinding;

    public final ConstraintLayout root;

    protected int position;

    protected ModuleViewModel moduleViewModel;

    protected SectionGoodsItemViewObject goodsSection;

    protected GoodsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, GoodsItemBinding3 itemBinding, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBinding = itemBinding;
        this.root = root;
    }
}
