/*
 * Binds three keyword items, a keyword string, a click view model and several click events to a
 * layout of three image thumbnails and a text link. Each setter stores its value, raises its own
 * bit in dirtyFlags and requests a rebind. executeBindings then refreshes only the views whose
 * bit, or the invalidate-all bit 0x200, is set: it loads item images and switches thumbnails 2 and
 * 3 between VISIBLE and INVISIBLE depending on whether their item is null. Four click listeners
 * built in the constructor send taps to onClick, which forwards the stored values to the click
 * view model when one is set.
 */
package app.databinding;

import android.view.View;

import home.holders.ImageLoaders;
import callback.GoodsClickListener;
import app.util2.ImageType;

public class HotKeywordBinding2 extends HotKeywordBinding implements GoodsClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of eight views that have no bound expressions to slots 5 to 12 of the bindings
     * array; slots 0 to 4 come from layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364268, 5);
        sViewsWithIds.put(2131363144, 6);
        sViewsWithIds.put(2131362940, 7);
        sViewsWithIds.put(2131362942, 8);
        sViewsWithIds.put(2131362944, 9);
        sViewsWithIds.put(2131362851, 10);
        sViewsWithIds.put(2131364171, 11);
        sViewsWithIds.put(2131362261, 12);
    }

    /**
     * Bits 0x1 to 0x100 each mark one setter's variable, and 0x200 marks a full invalidation set
     * by invalidateAll.
     */
    private long dirtyFlags = -1L;
    /**
     * The four listeners are created once and installed only on a pass carrying bit 0x200, so they
     * stay attached across later partial rebinds.
     */
    private final android.view.View.OnClickListener onClickListener3;
    private final android.view.View.OnClickListener onClickListener1;
    private final android.view.View.OnClickListener onClickListener4;
    private final android.view.View.OnClickListener onClickListener2;

    public HotKeywordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root at 0, the tagged views 1 to 4 and the id-mapped views 5 to 12.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HotKeywordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.legacy.widget.Space) bindings[12], (androidx.constraintlayout.widget.Group) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.imageview.ShapeableImageView) bindings[2], (android.view.View) bindings[7], (com.google.android.material.imageview.ShapeableImageView) bindings[3], (android.view.View) bindings[8], (com.google.android.material.imageview.ShapeableImageView) bindings[4], (android.view.View) bindings[9], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6], (net.sytador.common.views.TagView) bindings[11], (android.widget.TextView) bindings[5]);
        // Clears the tags mapBindings used to find the root, the three thumbnails and moreGoods.
        this.rootLayout.setTag(null);
        this.goodsSdvThumbnail.setTag(null);
        this.goodsSdvThumbnail2.setTag(null);
        this.goodsSdvThumbnail3.setTag(null);
        this.moreGoods.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener3 = new GoodsClickListener(this, 3);
        // Each id from 1 to 4 given to these listeners is a sourceId that onClick switches on; the
        // pairing with views is made in executeBindings.
        onClickListener1 = new GoodsClickListener(this, 1);
        onClickListener4 = new GoodsClickListener(this, 4);
        onClickListener2 = new GoodsClickListener(this, 2);
        // Runs last so that the first pass, with bit 0x200, installs the listeners and binds every
        // view even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is outside every setter's bit but is part of every mask in executeBindings, so
            // this one assignment forces every branch to run.
            dirtyFlags = 0x200L;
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
        // Each branch casts to its setter's parameter type, so a value of the wrong type throws
        // ClassCastException here; an unknown id returns false.
        if (100 == variableId) {
            setThirdClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        } else if (97 == variableId) {
            setSecondKeywordItem((net.sytador.common.domain.models.home.HotKeywordItemVO) variable);
        } else if (164 == variableId) {
            setFourthClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        } else if (95 == variableId) {
            setFirstKeywordItem((net.sytador.common.domain.models.home.HotKeywordItemVO) variable);
        } else if (98 == variableId) {
            setSecondClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        } else if (99 == variableId) {
            setThirdKeywordItem((net.sytador.common.domain.models.home.HotKeywordItemVO) variable);
        } else if (17 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        } else if (131 == variableId) {
            setKeywordText((String) variable);
        } else if (96 == variableId) {
            setFirstClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter below follows the same order: store the field, raise its bit under the lock,
     * notify with its variable id, then request a rebind. Bits 0x1, 0x10, 0x40, 0x80 and 0x100
     * appear in no executeBindings mask, so their fields are only read when a view is tapped.
     */
    @Override
    public void setThirdClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent ThirdClickEvent) {
        this.fourthClickEvent = ThirdClickEvent;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setSecondKeywordItem(net.sytador.common.domain.models.home.HotKeywordItemVO SecondKeywordItem) {
        this.secondKeywordItem = SecondKeywordItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setFourthClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent FourthClickEvent) {
        this.firstClickEvent = FourthClickEvent;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public void setFirstKeywordItem(net.sytador.common.domain.models.home.HotKeywordItemVO FirstKeywordItem) {
        this.firstKeywordItem = FirstKeywordItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setSecondClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent SecondClickEvent) {
        this.thirdClickEvent = SecondClickEvent;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setThirdKeywordItem(net.sytador.common.domain.models.home.HotKeywordItemVO ThirdKeywordItem) {
        this.thirdKeywordItem = ThirdKeywordItem;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Changing keywordText alone updates no view, because bit 0x80 is in no mask; onClick reads
     * the field directly on each tap.
     */
    @Override
    public void setKeywordText(String KeywordText) {
        this.keywordText = KeywordText;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setFirstClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent FirstClickEvent) {
        this.secondClickEvent = FirstClickEvent;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(96);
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
            // Every block below tests this snapshot against a mask made of one variable's bit plus
            // 0x200.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int goodsSdvThumbnail2ViewVISIBLEViewINVISIBLE = 0;
        int goodsSdvThumbnail3ViewVISIBLEViewINVISIBLE = 0;
        boolean secondKeywordItemJavaLangObjectNull = false;
        net.sytador.common.domain.models.home.HotKeywordItemVO secondKeywordItem = this.secondKeywordItem;
        net.sytador.common.main.viewmodel.ClickVMEvent firstClickEvent = this.firstClickEvent;
        boolean thirdKeywordItemJavaLangObjectNull = false;
        net.sytador.common.domain.models.home.HotKeywordItemVO firstKeywordItem = this.firstKeywordItem;
        net.sytador.common.domain.models.home.HotKeywordItemVO thirdKeywordItem = this.thirdKeywordItem;
        java.lang.String firstKeywordItemImageSrc = null;
        java.lang.String moreGoodsResourcesGetStringMoreGoodsUrlOrKeywordFirstClickEventUrlOrKeyword = null;
        java.lang.String secondKeywordItemImageSrc = null;
        java.lang.String thirdKeywordItemImageSrc = null;

        // Mask 0x202 runs when the second item changed or after invalidateAll. Example:
        // setSecondKeywordItem(null) leaves flags at 0x2, 0x2 & 0x202 = 0x2, so thumbnail 2
        // becomes INVISIBLE.
        if ((dirtyFlags & 0x202L) != 0) {



            secondKeywordItemJavaLangObjectNull = (secondKeywordItem) != (null);
            if ((dirtyFlags & 0x202L) != 0) {
                if (secondKeywordItemJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }


            // INVISIBLE hides the thumbnail while it keeps its layout space.
            goodsSdvThumbnail2ViewVISIBLEViewINVISIBLE = ((secondKeywordItemJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x204 follows the firstClickEvent field. Its urlOrKeyword, or null when no event is
        // set, becomes the format argument of a string resource for moreGoods.
        if ((dirtyFlags & 0x204L) != 0) {



            moreGoodsResourcesGetStringMoreGoodsUrlOrKeywordFirstClickEventUrlOrKeyword = null;

            if ((firstClickEvent) != (null)) {

                // read firstClickEvent.urlOrKeyword
                moreGoodsResourcesGetStringMoreGoodsUrlOrKeywordFirstClickEventUrlOrKeyword = firstClickEvent.getUrlOrKeyword();
            }

            // The resource is resolved through moreGoods's own Resources, and the string is
            // rebuilt from the current event on every matching pass.
            moreGoodsResourcesGetStringMoreGoodsUrlOrKeywordFirstClickEventUrlOrKeyword = moreGoods.getResources().getString(2131886204, moreGoodsResourcesGetStringMoreGoodsUrlOrKeywordFirstClickEventUrlOrKeyword);
        }

        // Same pattern for the third item under mask 0x220: a null item hides thumbnail 3 and
        // leaves its image source null.
        if ((dirtyFlags & 0x220L) != 0) {



            thirdKeywordItemJavaLangObjectNull = (thirdKeywordItem) != (null);
            if ((dirtyFlags & 0x220L) != 0) {
                if (thirdKeywordItemJavaLangObjectNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }

            if (thirdKeywordItem != null) {
                // read thirdKeywordItem.imageSrc
                thirdKeywordItemImageSrc = thirdKeywordItem.getImageSrc();
            }

            goodsSdvThumbnail3ViewVISIBLEViewINVISIBLE = ((thirdKeywordItemJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // The first thumbnail has no visibility rule; only its image source is refreshed, under
        // mask 0x208.
        if ((dirtyFlags & 0x208L) != 0) {

                if (firstKeywordItem != null) {
                    // read firstKeywordItem.imageSrc
                    firstKeywordItemImageSrc = (firstKeywordItem.getImageSrc());
                }
        }
        // Recomputes the second image source under the same mask as the visibility block above, so
        // a null item yields a null source.
        if ((dirtyFlags & 0x202L) != 0) {

                if (secondKeywordItem != null) {
                    // read secondKeywordItem.imageSrc
                    secondKeywordItemImageSrc = (secondKeywordItem.getImageSrc());
                }
        }

        // Listeners are attached only on a full invalidation: thumbnail 1 gets id 2, thumbnail 2
        // id 3, thumbnail 3 id 4 and moreGoods id 1.
        if ((dirtyFlags & 0x200L) != 0) {
            this.goodsSdvThumbnail.setOnClickListener(onClickListener2);
            this.goodsSdvThumbnail2.setOnClickListener(onClickListener3);
            this.goodsSdvThumbnail3.setOnClickListener(onClickListener4);
            this.moreGoods.setOnClickListener(onClickListener1);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // The loader is called even when the source is null, so clearing an item still passes
            // through loadWithTransform.
            ImageLoaders.loadWithTransform(this.goodsSdvThumbnail, firstKeywordItemImageSrc, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // Visibility and image for thumbnail 2 come from the same snapshot of the second item.
            this.goodsSdvThumbnail2.setVisibility(goodsSdvThumbnail2ViewVISIBLEViewINVISIBLE);
            ImageLoaders.loadWithTransform(this.goodsSdvThumbnail2, secondKeywordItemImageSrc, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.goodsSdvThumbnail3.setVisibility(goodsSdvThumbnail3ViewVISIBLEViewINVISIBLE);
            ImageLoaders.loadWithTransform(this.goodsSdvThumbnail3, thirdKeywordItemImageSrc, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreGoods, moreGoodsResourcesGetStringMoreGoodsUrlOrKeywordFirstClickEventUrlOrKeyword);
        }
    }

    /**
     * Target of the four listeners: sourceId tells which view was tapped, and each case works on
     * local copies of the fields it needs.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // Thumbnail 2 sends the second item, the thirdClickEvent field, position 2, the tapped
            // view and the keyword text.
            case 3: {
                // localize variables for thread safety
                // secondKeywordItem
                net.sytador.common.domain.models.home.HotKeywordItemVO secondKeywordItem = this.secondKeywordItem;
                // firstClickEvent
                net.sytador.common.main.viewmodel.ClickVMEvent firstClickEvent = this.thirdClickEvent;
                // clickViewModel != null
                boolean clickViewModelJavaLangObjectNull = false;
                // keywordText
                java.lang.String keywordText = this.keywordText;
                // clickViewModel
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;



                // With no click view model set, a tap does nothing.
                clickViewModelJavaLangObjectNull = (clickViewModel) != (null);
                if (clickViewModelJavaLangObjectNull) {



                    clickViewModel.onClickWithLogInfoWithAnim(secondKeywordItem, firstClickEvent, 2, callbackArg_0, keywordText);
                }
                break;
            }
            // Unlike the thumbnails, moreGoods passes only the firstClickEvent field, through
            // onKeywordClickWithLogInfo.
            case 1: {
                // localize variables for thread safety
                // clickViewModel != null
                boolean clickViewModelJavaLangObjectNull = false;
                // clickViewModel
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;
                // firstClickEvent
                net.sytador.common.main.viewmodel.ClickVMEvent firstClickEvent = this.firstClickEvent;

                clickViewModelJavaLangObjectNull = (clickViewModel) != (null);
                if (clickViewModelJavaLangObjectNull) {


                    clickViewModel.onKeywordClickWithLogInfo(firstClickEvent);
                }
                break;
            }
            // Thumbnail 3 sends the third item, the fourthClickEvent field and position 3.
            case 4: {
                // localize variables for thread safety
                // fourthClickEvent
                net.sytador.common.main.viewmodel.ClickVMEvent fourthClickEvent = this.fourthClickEvent;
                // thirdKeywordItem
                net.sytador.common.domain.models.home.HotKeywordItemVO thirdKeywordItem = this.thirdKeywordItem;
                // clickViewModel != null
                boolean clickViewModelJavaLangObjectNull = false;
                // keywordText
                java.lang.String keywordText = this.keywordText;
                // clickViewModel
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;



                clickViewModelJavaLangObjectNull = (clickViewModel) != (null);
                if (clickViewModelJavaLangObjectNull) {



                    clickViewModel.onClickWithLogInfoWithAnim(thirdKeywordItem, fourthClickEvent, 3, callbackArg_0, keywordText);
                }
                break;
            }
            // Thumbnail 1 sends the first item, the secondClickEvent field and position 1; a null
            // item is still forwarded, since only the view model is checked.
            case 2: {
                // localize variables for thread safety
                // firstKeywordItem
                net.sytador.common.domain.models.home.HotKeywordItemVO firstKeywordItem = this.firstKeywordItem;
                // keywordText
                java.lang.String keywordText = this.keywordText;
                // clickViewModel != null
                boolean clickViewModelJavaLangObjectNull = false;
                // firstClickEvent
                net.sytador.common.main.viewmodel.ClickVMEvent firstClickEvent = this.secondClickEvent;
                // clickViewModel
                net.sytador.common.main.viewmodel.ClickViewModel clickViewModel = this.clickViewModel;


                clickViewModelJavaLangObjectNull = (clickViewModel) != (null);
                if (clickViewModelJavaLangObjectNull) {


                    clickViewModel.onClickWithLogInfoWithAnim(firstKeywordItem, firstClickEvent, 1, callbackArg_0, keywordText);
                }
                break;
            }
        }
    }
}
