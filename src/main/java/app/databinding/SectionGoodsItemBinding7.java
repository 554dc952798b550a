/*
 * Binds a SectionGoodsItemViewObject and a few flags to a goods card: sticker images, badge, name,
 * discount and rating texts, a review-count line, a bordered thumbnail, and an included coupon
 * panel binding. Setters store values in inherited fields. Those that touch views OR a bit into
 * dirtyFlags, notify the property id and request a rebind. executeBindings snapshots and clears
 * the flags, then updates only the views whose bits are set. The root's click listener is a
 * GoodsClickListener built with this binding as its ClickListener, and onClick passes the goods
 * item, click event and stored string to the ModuleViewModel. hasPendingBindings, invalidateAll
 * and setLifecycleOwner also cover the included binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageScaleType;
import app.util2.ImageType;
import app.util2.ResizeMode;
import callback.GoodsClickListener;
import home.holders.ImageLoaders;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

public class SectionGoodsItemBinding7 extends GoodsSectionBinding3 implements GoodsClickListener.ClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Beyond the bits named in executeBindings, 1 marks an included-panel change, 4 the click
     * event, 16 setGoodsName and 2048 the module view model. None of these four is in the
     * executeBindings masks, so they only keep hasPendingBindings true until the next pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final View.OnClickListener clickListener;
    @Override
    public final void onClick(int position, View view){
        SectionGoodsItemViewObject goods = goodsItem;
        ClickVMEvent event = clickEvent;
        ModuleViewModel vm = moduleViewModel;
        String str = price;
        if(vm != null)
            vm.logSectionGoodsClick(event, goods, str, false);
    }

    static{
        // Thirteen binding slots. Slot 8, the LinearLayout, holds one include whose binding fills
        // slot 10 and is inflated from the given layout constant.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(8, new String[]{"coupon_layout_vertical"}, new int[]{10}, new int[]{2131558487});
        // Slots 11 and 12 are the two plain View references resolved by id rather than by tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362061, 11);
        viewIdMap.put(2131363670, 12);
    }

    public SectionGoodsItemBinding7(DataBindingComponent component, View root){
        this(component, root, ViewDataBinding.mapBindings(component, root, 13,
                includedLayouts, viewIdMap));
    }

    private SectionGoodsItemBinding7(DataBindingComponent component, View root, Object[] bindings){
        // Slots are cast by position to the parent's parameters. Slot 10 is a ListPanelBinding2
        // rather than a view, and the 1 declares one observed field, the included panel, which
        // onFieldChange handles as local field 0.
        super(component, root, 1, (ImageView) bindings[9], (View) bindings[11], (BorderImageView) bindings[1], (ConstraintLayout) bindings[0], (LinearLayout) bindings[8], (ListPanelBinding2) bindings[10], (TextView) bindings[4], (ImageView) bindings[6], (TextView) bindings[7], (View) bindings[12], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.image.setTag((Object) null);
        this.borderImage.setTag((Object) null);
        this.root.setTag((Object) null);
        this.infoLayout.setTag((Object) null);
        // Makes this binding the container of the included panel binding.
        this.setContainedBinding(this.includedView);
        this.badgeText.setTag((Object) null);
        this.thumbnail.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.discountText.setTag((Object) null);
        this.ratingText.setTag((Object) null);
        this.reviewText.setTag((Object) null);
        this.setRootTag(root);
        this.clickListener = new GoodsClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onCouponLayoutChanged(ListPanelBinding2 vo, int binder){
        // Only field id 0 from the panel counts: it sets bit 1 and reports the change as handled.
        // Any other id is ignored.
        if(binder == 0)
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        return false;
    }

    @Override
    public void setBrandName(@Nullable String str){
        this.brandName = str;
    }
    @Override
    public void setClickEvent(@Nullable ClickVMEvent event){
        // Stores the event, sets bit 4 and notifies id 19, the same id setVariable routes here.
        // Only onClick reads the event; executeBindings does not.
        this.clickEvent = event;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    protected void executeBindings(){
        long longValue;
        String str;
        String price;
        String discountRate;
        String title;
        String price2;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // marks its bit for the next one.
            longValue = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SectionGoodsItemViewObject vo = goodsItem;
        boolean z = soldOut;
        // dirty bits: 2 = goods item, 8 = sold-out flag, 0x1000 = full rebind
        long l = 4106L & longValue;
        String imageUrl = null;
        String link = null;
        Integer skuMappingCnt = null;
        boolean adult = false;
        String str4;
        String str5;
        boolean visibility;
        // Example: after only setWished, flags are 8, so l is 8 but 8 & 4098 is 0. The image URL
        // and adult flag are read and the bordered thumbnail reloads, while text and sticker views
        // keep their values. After setGoodsItem, flags are 2, which passes both masks.
        if(l != 0L) {
            // A null item leaves imageUrl null and adult false, and both are still passed to the
            // thumbnail loader.
            if(vo != null) {
                imageUrl = vo.getImageUrl();
                adult = vo.isAdult();
            }
            if((longValue & 4098L) != 0L) {
                if(vo != null) {
                    // Here price receives the title, title the second sticker label, price2 the
                    // price, str4 the label price text and str5 the first sticker; the view calls
                    // below use these locals.
                    link = vo.getPrStickerImgLink();
                    skuMappingCnt = vo.getSkuMappingCnt();
                    str4 = vo.getPrLabelPriceText();
                    price2 = vo.getPrice();
                    str5 = vo.getPrLabelSticker1();
                    discountRate = vo.getDiscountRate();
                    price = vo.getTitle();
                    title = vo.getPrLabelSticker2();
                }
                else {
                    price2 = null;
                    str5 = null;
                    discountRate = null;
                    price = null;
                    str4 = null;
                    title = null;
                }
                Resources res = reviewText.getResources();
                Object[] objArray = new Object[1];
                objArray[0] = skuMappingCnt;
                // The count is formatted into a string resource even when it is null. safeUnbox
                // turns null into 0, so the line shows only for counts above 1: 3 gives true,
                // while 1 or null gives false.
                str = res.getString(2131887138, objArray);
                visibility = ViewDataBinding.safeUnbox(skuMappingCnt) > 1;
            }
            else {
                str = null;
                visibility = false;
                price2 = null;
                str5 = null;
                discountRate = null;
                str4 = null;
                price = null;
                title = null;
            }
        }
        else {
            adult = false;
            str = null;
            visibility = false;
            str5 = null;
            discountRate = null;
            str4 = null;
            price = null;
            title = null;
            price2 = null;
        }
        // Text, sticker and review views change only for the goods-item bit or a full
        // invalidation. link is assigned only in the matching branch above, so it stays null when
        // the item is null.
        if((longValue & 4098L) != 0L) {
            BindingAdapters.loadImageWithBounds(this.image, link, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            TextViewBindingAdapter.setText(this.badgeText, price2);
            BindingAdapters.loadImageWithBounds(this.thumbnail, str5, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            BindingAdapters.setTextWithColor(this.nameText, title, str4);
            TextViewBindingAdapter.setText(this.discountText, discountRate);
            TextViewBindingAdapter.setText(this.ratingText, price);
            TextViewBindingAdapter.setText(this.reviewText, str);
            this.reviewText.setVisibility(BindingAdapters.toVisibility(visibility));
        }
        if(l != 0L)
            ImageLoaders.loadThumbnailWithScale(this.borderImage, imageUrl, adult, z, ImageScaleType.CENTER_CROP, ImageType.NORMAL);
        // Attached only on a full invalidation, which the constructor's invalidateAll provides for
        // the first pass.
        if((longValue & 4096L) != 0L)
            this.root.setOnClickListener(this.clickListener);
        // Runs the included panel's pending bindings on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.includedView);
    }
    @Override
    public void setGoodsName(@Nullable String str){
        // Stores into the inherited price field, which onClick reads. It raises bit 16 and
        // property 33, though executeBindings does not read this field.
        this.price = str;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSoldOut(boolean flag){
        // Stores into wished only; no dirty bit or rebind follows.
        this.wished = flag;
    }
    @Override
    public void setWished(boolean flag){
        // Stores into soldOut, the field executeBindings passes to the thumbnail loader; bit 8
        // makes the next pass reload it.
        this.soldOut = flag;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            if(this.dirtyFlags != 0L)
                return true;
        }
        // With no local bits pending, the included panel's state decides the answer.
        return this.includedView.hasPendingBindings();
    }
    @Override
    public void setGoodsItem(@Nullable SectionGoodsItemViewObject vo){
        this.goodsItem = vo;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void invalidateAll(){
        synchronized(this) {
            // Replaces all bits with 4096, which passes every mask in executeBindings, and also
            // invalidates the included panel, so both rebind fully.
            this.dirtyFlags = 4096L;
        }
        this.includedView.invalidateAll();
        this.requestRebind();
    }
    @Override
    public void setPrice(@Nullable String str){
        // Stores into brandName, as setBrandName does; neither requests a rebind.
        this.brandName = str;
    }
    @Override
    public void setPosition(int flag){
        this.position = flag;
    }
    @Override
    public void setModuleViewModel(@Nullable ModuleViewModel moduleviewmodel){
        this.moduleViewModel = moduleviewmodel;
        synchronized(this) {
            // The stored view model is read by onClick, not by executeBindings, so bit 2048 only
            // marks pending work.
            this.dirtyFlags |= 2048L;
        }
        this.notifyPropertyChanged(173);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Local field 0 is the included panel; no other field is observed.
        if(localFieldId != 0)
            return false;
        return this.onCouponLayoutChanged((ListPanelBinding2) object, fieldId);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner){
        super.setLifecycleOwner(owner);
        // Forwards the owner, so the included panel observes with the same lifecycle.
        this.includedView.setLifecycleOwner(owner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value){
        // Each id routes to the setter that notifies the same id. setWished, setSoldOut and
        // setPosition take primitives, so a null value for them throws NullPointerException.
        // Unknown ids return false.
        if(94 == variableId)
            this.setGoodsItem((SectionGoodsItemViewObject) value);
        else if(19 == variableId)
            this.setClickEvent((ClickVMEvent) value);
        else if(89 == variableId)
            this.setWished((Boolean) value);
        else if(33 == variableId)
            this.setGoodsName((String) value);
        else if(73 == variableId)
            this.setSoldOut((Boolean) value);
        else if(134 == variableId)
            this.setPosition((Integer) value);
        else if(112 == variableId)
            this.setPrice((String) value);
        else if(129 == variableId)
            this.setCurrency((String) value);
        else if(6 == variableId)
            this.setBrandName((String) value);
        else if(17 == variableId)
            this.setClickViewModel((ClickViewModel) value);
        else if(173 == variableId)
            this.setModuleViewModel((ModuleViewModel) value);
        else
            return false;
        return true;
    }

    public void setClickViewModel(@Nullable ClickViewModel clickviewmodel){
        // Only stored: neither executeBindings nor onClick reads clickViewModel.
        this.clickViewModel = clickviewmodel;
    }
    @Override
    public void setCurrency(@Nullable String str){
        this.currency = str;
    }
}
