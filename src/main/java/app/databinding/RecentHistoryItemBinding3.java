/*
 * Binds one row of a recent-history list to an item, a selection flag and two view models. The
 * setters for item, viewModel, wishViewModel and selected each set their own dirty bit, notify
 * observers and request a rebind. Two ObservableField wish lists from WishViewModel are registered
 * as local fields 0 and 1, and their changes set bits 0x1 and 0x2. executeBindings recomputes only
 * the values whose bits are dirty and writes texts, visibility, margins and the closeButton's
 * listed state. The click listeners call back into onClick, which dispatches by source id.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.module.WishViewModel;

public class RecentHistoryItemBinding3 extends RecentHistoryItemBinding2 implements GoodsClickListener.ClickListener {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // listeners
  @NonNull
  private final View.OnClickListener deleteListener;

  @NonNull
  private final View.OnClickListener wishListener;

  // runtime
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // Only slots 11 and 12 are found by id. Slots 0 to 10 have no entry, and the constructor
    // clears the tags of those views.
    viewsWithIds.put(2131362388, 11);
    viewsWithIds.put(2131362955, 12);
  }

  public RecentHistoryItemBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
  }

  private RecentHistoryItemBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The count of 2 reserves the two registration slots used by updateRegistration(0, ...) and
    // updateRegistration(1, ...) in executeBindings.
    super(bindingComponent, root, 2
        , (ImageView) bindings[5]
        , (CheckBox) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (ShapeableImageView) bindings[11]
        , (ImageButton) bindings[9]
        , (ShapeableImageView) bindings[12]
        , (ImageButton) bindings[10]
        , (ImageView) bindings[3]
        , (View) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
    );
    this.image.setTag(null);
    this.checkBox.setTag(null);
    this.content.setTag(null);
    this.container.setTag(null);
    this.removeButton.setTag(null);
    this.closeButton.setTag(null);
    this.icon.setTag(null);
    this.divider.setTag(null);
    this.priceText.setTag(null);
    this.dateText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // The source ids 1 and 2 given here are the cases onClick switches on. The listeners exist
    // before invalidateAll, so the first pass, driven by bit 0x200, can attach them.
    deleteListener = new GoodsClickListener(this, 1);
    wishListener = new GoodsClickListener(this, 2);
    invalidateAll();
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
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Local field 0 is the list from getGdNoObservable and field 1 is the list from
    // getCatalogWishList, matching the registration slots in executeBindings.
    switch (localFieldId) {
      case 1: {
        return onChangeViewModelListA((ObservableField) object, fieldId);
      }
      case 0: {
        return onChangeViewModelListB((ObservableField) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelListA(final ObservableField field, final int fieldId) {
    // ObservableField reports a new value with field id 0, so only that id marks the binding
    // dirty.
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x2 falls inside the masks 0x227 and 0x226, so the type-C check and the catalog-list
        // button state are recomputed.
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelListB(final ObservableField field, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 falls inside 0x227 and 0x225, so the type-G path is recomputed.
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setPrice(@Nullable final String Price_) {
    // Price, title and position are only stored. executeBindings takes price and title from item
    // instead.
    this.price = Price_;
  }
  @Override
  public void setTitle(@Nullable final String Title_) {
    this.title = Title_;
  }
  @Override
  public void setViewModel(@Nullable final RecentHistoryViewModel ViewModel_) {
    this.viewModel = ViewModel_;
    synchronized(this) {
      // No mask tested in executeBindings includes 0x100, so no view is rebound. onClick reads
      // viewModel when a click happens.
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(173);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable final RecentHistoryItemViewObject Item_) {
    this.item = Item_;
    synchronized(this) {
      // Bit 0x4 is in 0x204, 0x226 and 0x225, so an item change refreshes its texts and both
      // wish-list checks.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }
  @Override
  public void setWishViewModel(@Nullable final WishViewModel WishViewModel_) {
    this.wishViewModel = WishViewModel_;
    synchronized(this) {
      // Bit 0x20 is in 0x226 and 0x225, so both wish-list branches re-read their lists from the
      // new view model.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(175);
    super.requestRebind();
  }
  public void setPosition(@Nullable final Integer Position_) {
    this.count = Position_;
  }
  @Override
  public void setSelected(final boolean Selected_) {
    this.selected = Selected_;
    synchronized(this) {
      // Bit 0x8 is only in 0x208, which recomputes and applies the two margins.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final RecentHistoryItemViewObject item = this.item;
    final boolean selected = this.selected;
    final WishViewModel wishViewModel = this.wishViewModel;
    boolean isEdit;
    String skuCountString;
    boolean hasSkuMappings;
    boolean notEdit;
    boolean isTypeC;
    boolean isTypeG;
    String stickerImageLink;
    String itemTitle;
    String itemPrice;
    boolean itemSelected;
    // 0x227 is the union of the invalidate, wish-view-model, item and two list bits, which are all
    // the inputs that need item or itemType.
    if ((dirtyFlags & 0x227L) != 0) {
      if ((dirtyFlags & 0x204L) != 0) {
        int skuMappingCnt;
        if (item != null) {
          skuMappingCnt = item.getSkuMappingCnt();
          stickerImageLink = item.getPrStickerImgLink();
          itemTitle = item.getTitle();
          itemPrice = item.getPrice();
          isEdit = item.isEdit();
          itemSelected = item.isSelected();
        }
        else {
          skuMappingCnt = 0;
          stickerImageLink = null;
          itemTitle = null;
          itemPrice = null;
          isEdit = false;
          itemSelected = false;
        }
        // For example, a count of 3 is formatted into the string resource and hasSkuMappings is
        // true because 3 > 1. A null item gives a count of 0, which hides dateText.
        skuCountString = dateText.getResources().getString(2131887138, skuMappingCnt);
        hasSkuMappings = skuMappingCnt > 1;
        notEdit = !isEdit;
      }
      else {
        hasSkuMappings = false;
        skuCountString = null;
        notEdit = false;
        stickerImageLink = null;
        itemTitle = null;
        itemPrice = null;
        isEdit = false;
        itemSelected = false;
      }
      final String itemType = (((item) != (null)) ? (item.getItemType()) : null);
      // "C" and "G" items are each checked against their own wish list
      long typeCFlags = dirtyFlags & 0x226L;
      // The extra bits are added only to the local snapshot. For a "C" item, 0x200800 is added, so
      // 0x800 later selects the catalog list read and 0x200000 satisfies the 0x208000 item-code
      // mask. A non-C item adds 0x100400, which neither mask matches.
      if (typeCFlags != 0) {
        isTypeC = "C".equals(itemType);
        if (typeCFlags != 0) {
          dirtyFlags |= (isTypeC) ? (0x200800L) : (0x100400L);
        }
      }
      else {
        isTypeC = false;
      }
      long typeGFlags = dirtyFlags & 0x225L;
      if (typeGFlags != 0) {
        isTypeG = "G".equals(itemType);
        if (typeGFlags != 0) {
          // For a "G" item, 0xA000 is added: 0x2000 selects the list from getGdNoObservable and
          // 0x8000 satisfies the item-code mask. Otherwise 0x5000 is added, which matches neither
          // mask.
          dirtyFlags |= (isTypeG) ? (0xA000L) : (0x5000L);
        }
      }
      else {
        isTypeG = false;
      }
    }
    else {
      hasSkuMappings = false;
      skuCountString = null;
      isTypeC = false;
      stickerImageLink = null;
      notEdit = false;
      isTypeG = false;
      itemTitle = null;
      isEdit = false;
      itemPrice = null;
      itemSelected = false;
    }
    long selectedFlags = dirtyFlags & 0x208L;
    float imageMargin;
    float contentMargin;
    if (selectedFlags != 0) {
      if (selectedFlags != 0) {
        dirtyFlags |= (selected) ? (0xA0000L) : (0x50000L);
      }
      // The dimension resources chosen depend on selected. Both margins are applied together under
      // the 0x208 mask.
      imageMargin = selected ? icon.getResources().getDimension(2131165776) : icon.getResources().getDimension(2131165781);
      contentMargin = content.getResources().getDimension(selected ? 2131165799 : 2131165759);
    }
    else {
      imageMargin = 0.0f;
      contentMargin = 0.0f;
    }
    String itemCode;
    // The item code is read only when the type-C or type-G branch added its bit. In every other
    // case it stays null.
    if ((dirtyFlags & 0x208000L) != 0 && item != null) {
      itemCode = item.getItemCode();
    }
    else {
      itemCode = null;
    }
    List typeGWishList;
    List typeCWishList;
    if ((dirtyFlags & 0x2800L) != 0) {
      if ((dirtyFlags & 0x2000L) != 0) {
        final ObservableField field = (((wishViewModel) != (null)) ? (wishViewModel.getGdNoObservable()) : null);
        // Registering the field in slot 0 routes its changes back through onFieldChange. A null
        // field clears whatever was registered in that slot before.
        updateRegistration(0, field);
        typeGWishList = (((field) != (null)) ? ((List) field.get()) : null);
      }
      else {
        typeGWishList = null;
      }
      if ((dirtyFlags & 0x800L) != 0) {
        final ObservableField field = (((wishViewModel) != (null)) ? (wishViewModel.getCatalogWishList()) : null);
        updateRegistration(1, field);
        typeCWishList = (((field) != (null)) ? ((List) field.get()) : null);
      }
      else {
        typeCWishList = null;
      }
    }
    else {
      typeGWishList = null;
      typeCWishList = null;
    }
    long typeCBindFlags = dirtyFlags & 0x226L;
    String typeCItemCode;
    if (typeCBindFlags != 0) {
      // For a non-C item the catalog list is nulled and the code becomes "", so the type-C adapter
      // call gets no list to match.
      if (!isTypeC) {
        typeCWishList = null;
      }
      typeCItemCode = isTypeC ? itemCode : "";
    }
    else {
      typeCWishList = null;
      typeCItemCode = null;
    }
    long typeGBindFlags = dirtyFlags & 0x225L;
    if (typeGBindFlags != 0) {
      if (!isTypeG) {
        typeGWishList = null;
      }
      // itemCode is reused as the type-G code. It is blanked for non-G items just as the type-C
      // code is.
      if (!isTypeG) {
        itemCode = "";
      }
    }
    else {
      itemCode = null;
      typeGWishList = null;
    }
    // The item-derived views are rewritten only on an item change or a full invalidation, both
    // covered by the 0x204 mask.
    if ((dirtyFlags & 0x204L) != 0) {
      BindingAdapters.loadImageSimple(this.image, stickerImageLink);
      CompoundButtonBindingAdapter.setChecked(this.checkBox, itemSelected);
      this.checkBox.setVisibility(BindingAdapters.toVisibility(isEdit));
      this.divider.setVisibility(BindingAdapters.toVisibility(notEdit));
      TextViewBindingAdapter.setText(this.priceText, itemPrice);
      TextViewBindingAdapter.setText(this.dateText, skuCountString);
      this.dateText.setVisibility(BindingAdapters.toVisibility(hasSkuMappings));
      TextViewBindingAdapter.setText(this.nameText, itemTitle);
    }
    if ((dirtyFlags & 0x208L) != 0) {
      BindingAdapters.setMargin(this.content, contentMargin);
      BindingAdapters.setMargin(this.icon, imageMargin);
    }
    if ((dirtyFlags & 0x200L) != 0) {
      // The listeners are attached only on the 0x200 pass from invalidateAll. They read item and
      // the view models at click time, so later setter calls need no reattachment.
      this.removeButton.setOnClickListener(deleteListener);
      this.closeButton.setOnClickListener(wishListener);
    }
    if (typeCBindFlags != 0) {
      // Both calls target closeButton. Because the masks share bits 0x4, 0x20 and 0x200, an item
      // change runs the type-C call and then the type-G call.
      BindingAdapters.setButtonSelectedIfListed(this.closeButton, typeCWishList, typeCItemCode);
    }
    if (typeGBindFlags != 0) {
      BindingAdapters.setButtonSelectedIfListed(this.closeButton, typeGWishList, itemCode);
    }
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    if (112 == variableId) {
      setPrice((String) variable);
    }
    else if (113 == variableId) {
      setTitle((String) variable);
    }
    else if (173 == variableId) {
      setViewModel((RecentHistoryViewModel) variable);
    }
    else if (94 == variableId) {
      setItem((RecentHistoryItemViewObject) variable);
    }
    else if (175 == variableId) {
      setWishViewModel((WishViewModel) variable);
    }
    else if (51 == variableId) {
      setPosition((Integer) variable);
    }
    else if (65 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x200 lies in every item and listener mask. The wish lists are then reached through
      // the type bits that the pass adds itself.
      dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(final int sourceId, final View view) {
    switch(sourceId) {
      case 2: {
        final RecentHistoryItemViewObject item = this.item;
        final WishViewModel wishViewModel = this.wishViewModel;
        // The click is ignored unless both the wish view model and the item are set.
        if (wishViewModel != null && item != null) {
          wishViewModel.onWishClick(view, item.getItemCode(), item.getItemType(), item.getImageUrl());
        }
        break;
      }
      case 1: {
        final RecentHistoryItemViewObject item = this.item;
        final RecentHistoryViewModel viewModel = this.viewModel;
        // Deletion passes only the item's code and type to the view model.
        if (viewModel != null && item != null) {
          viewModel.deleteGoodsData(item.getItemCode(), item.getItemType());
        }
        break;
      }
    }
  }
}
