/*
 * Binds a card of five goods images plus one more image and sends taps on them to a
 * ClickViewModel. Six GoodsClickListener instances, each holding this binding and a key from 1 to
 * 6, are attached to the image views on the first binding pass, and a tap calls back into onClick
 * with that key. onClick reads the current goods, title, log info and click view model fields when
 * the tap happens, so setters only need to store values. The dirty bits the setters raise are not
 * tested by executeBindings. Binding variables arrive through setVariable, which routes eight ids
 * to typed setters.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;

import androidx.databinding.DataBindingComponent;


public class GoodsCardBinding extends HomeSectionBinding3 implements GoodsClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Five views found by id fill slots 7 to 11; slots 0 to 6 come from binding tags in the
     * layout.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(2131361821, 7);
        viewIds.put(2131361822, 8);
        viewIds.put(2131362170, 9);
        viewIds.put(2131362325, 10);
        viewIds.put(2131363204, 11);
    }

    /**
     * Each listener is fixed to one key at construction; executeBindings decides which view gets
     * which key.
     */
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener2;

    public GoodsCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private GoodsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.ivItem01.setTag(null);
        this.ivItem02.setTag(null);
        this.ivItem03.setTag(null);
        this.ivItem04.setTag(null);
        this.ivItem05.setTag(null);
        this.imageView6.setTag(null);
        this.layoutB.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll schedules the first pass, and that pass
        // is what attaches them to the views.
        this.clickListener5 = new GoodsClickListener(this, 5);
        this.clickListener3 = new GoodsClickListener(this, 3);
        this.clickListener1 = new GoodsClickListener(this, 1);
        this.clickListener6 = new GoodsClickListener(this, 6);
        this.clickListener4 = new GoodsClickListener(this, 4);
        this.clickListener2 = new GoodsClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 is the only bit executeBindings checks, so only invalidateAll leads to
            // listeners being attached.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids map to setters as follows: 95 main, 97 sub, 99 third, 101 fourth, 102 fifth, 20
        // click view model, 131 title and 33 log info. Any other id returns false with no state
        // change. A value of the wrong type fails the cast with ClassCastException.
        if (97 == variableId) {
            setGoodsSub((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (101 == variableId) {
            setGoodsFourth((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (95 == variableId) {
            setGoodsMain((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (102 == variableId) {
            setGoodsFifth((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (99 == variableId) {
            setGoodsThird((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (20 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        } else if (131 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (33 == variableId) {
            setLogInfo((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each goods setter stores to its own field and raises its own bit: main 0x4, sub 0x1, third
     * 0x10, fourth 0x2, fifth 0x8. Each then notifies its variable id and requests a rebind.
     */
    public void setGoodsMain(net.sytador.common.move.domain.models.goods.LorveTorData goodsMain) {
        this.goodsA = goodsMain;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setGoodsSub(net.sytador.common.move.domain.models.goods.LorveTorData goodsSub) {
        this.goodsB = goodsSub;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setGoodsThird(net.sytador.common.move.domain.models.goods.LorveTorData goodsThird) {
        this.goodsC = goodsThird;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setGoodsFourth(net.sytador.common.move.domain.models.goods.LorveTorData goodsFourth) {
        this.goodsD = goodsFourth;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setGoodsFifth(net.sytador.common.move.domain.models.goods.LorveTorData goodsFifth) {
        this.goodsE = goodsFifth;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * A null view model is accepted; onClick then ignores taps until a non-null one is set.
     */
    public void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setTitle(java.lang.String title) {
        // The title is stored in subtitleText, which onClick passes as the title argument.
        this.subtitleText = title;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    public void setLogInfo(java.lang.String logInfo) {
        // The log info is stored in titleText, which onClick passes as the log info argument. Keep
        // these two fields paired with their setters when editing either side.
        this.titleText = logInfo;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear share one lock, so a setter that runs after this point keeps
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Views map to keys as ivItem01 1, ivItem02 3, ivItem03 4, ivItem04 5, ivItem05 6 and
        // imageView6 2. No setter raises 0x100, so later value changes leave the listeners as they
        // are.
        if ((dirtyFlags & 0x100L) != 0) {
            this.ivItem01.setOnClickListener(this.clickListener1);
            this.ivItem02.setOnClickListener(this.clickListener3);
            this.ivItem03.setOnClickListener(this.clickListener4);
            this.ivItem04.setOnClickListener(this.clickListener5);
            this.ivItem05.setOnClickListener(this.clickListener6);
            this.imageView6.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    public final void onClick(int key, View source){
        switch (key) {
            case 1: {
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                String logInfo= this.titleText;
                String title= this.subtitleText;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsMain = this.goodsA;
                // Without a click view model the tap does nothing.
                if (clickViewModel != null) {
                    // Argument order is goods, log info, position, tapped view, then title; the
                    // same order holds in every case below.
                    clickViewModel.onClickWithLogInfo(goodsMain,logInfo,1, source, title);
                }
                break;
            }
            case 2: {
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                String logInfo= this.titleText;
                String title= this.subtitleText;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsSub = this.goodsB;
                if (clickViewModel != null) {
                    clickViewModel.onClickWithLogInfo(goodsSub,logInfo,2, source, title);
                }
                break;
            }
            case 3: {
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                String logInfo= this.titleText;
                String title= this.subtitleText;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsSub = this.goodsB;
                if (clickViewModel != null) {
                    clickViewModel.onClickWithLogInfo(goodsSub,logInfo,2, source, title);
                }
                break;
            }
            case 4: {
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                String logInfo= this.titleText;
                String title= this.subtitleText;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsThird = this.goodsC;
                if (clickViewModel != null) {
                    clickViewModel.onClickWithLogInfo(goodsThird,logInfo,3, source, title);
                }
                break;
            }
            case 5: {
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                String logInfo= this.titleText;
                String title= this.subtitleText;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsFourth = this.goodsD;
                if (clickViewModel != null) {
                    // Key 5 comes from ivItem04 and reports goodsD at position 4.
                    clickViewModel.onClickWithLogInfo(goodsFourth,logInfo,4, source, title);
                }
                break;
            }
            case 6: {
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                String logInfo= this.titleText;
                String title= this.subtitleText;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsFifth = this.goodsE;
                if (clickViewModel != null) {
                    // Key 6 comes from ivItem05 and reports goodsE at position 5.
                    clickViewModel.onClickWithLogInfo(goodsFifth,logInfo,5, source, title);
                }
                break;
            }
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows this to 0x100.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
