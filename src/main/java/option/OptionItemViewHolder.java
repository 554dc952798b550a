/*
 * Builds and fills the rows of an option-selection list in a RecyclerView. Each static factory
 * inflates one layout and passes its binding to the matching private constructor, which stores
 * only that binding. Because of this, a holder may only receive the bind method for its own
 * layout: detail rows use bindDetailFirst/Last, the status row uses bindSelection, the coupon pair
 * uses bindGroup, the title/subtitle row uses bindWarranty, the counter row uses bindInitEdit and
 * the simple row uses resizeLayouts. Bind methods copy model values into views and store the
 * model, fragment and position flag in fields. They also register the holder as click listener, so
 * onClick can later switch on the clicked view's id, flip open flags on the stored model and call
 * back into the fragment.
 */
package option;

import app.databinding.EditTextCounterBinding;
import app.databinding.FrameItemBinding;
import app.databinding.ProductItemBinding4;
import app.databinding.SimpleLinearBindingBase;
import app.databinding.StatusBinding;
import app.databinding.TitleSubtitleBinding2;
import app.databinding.CouponItemBinding4;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import net.sytador.common.R;
import optionitem.WarrantyOptionItem;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.util2.AppUtils;
import app.util2.ImageLoader;

import input.KeyboardUtils;

import net.sytador.common.data.models.option.OptionDetailData;
import net.sytador.common.data.models.option.OptionInitData;
import net.sytador.common.data.models.option.OptionWarrantyData;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.views.SnackbarToast;
import net.sytador.common.views.option.OptionSelectFragment;

import app.context.ContextUtils;

public class OptionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ProductItemBinding4 tmBinding;
    private StatusBinding vmBinding;
    private Context context;
    private OptionDetailData detailData;
    private OptionInitData initData;
    private TitleSubtitleBinding2 xmBinding;
    private EditTextCounterBinding pmBinding;
    private FrameItemBinding lmBinding;
    private CouponItemBinding4 zmBinding;
    /**
     * Set only by the simple-row constructor. It is the only binding resizeLayouts touches.
     */
    private SimpleLinearBindingBase zmRootBinding;
    private OptionSelectFragment fragment;
    private OptionWarrantyData warrantyData;

    private LinearLayout.LayoutParams itemParams;
    /**
     * Screen height in pixels, measured only in the simple-row constructor. On holders from every
     * other factory it stays 0.
     */
    private int screenHeight;

    /**
     * Passed to the fragment when a detail row is clicked. bindDetail sets it to the detail's
     * selected client value, while bindGroup sets it to the init data's client name.
     */
    private String clientValue;
    /**
     * Set by bindDetail and bindSelection, and forwarded unchanged to the fragment from onClick.
     */
    private boolean isFirstPos = false;
    /**
     * Kept so the next bindInitEdit on a recycled holder can detach it before attaching a new one.
     */
    private TextWatcher inputWatcher;

    /**
     * Shared by every thumbnail load in bindDetail. A rounded-corner transform is applied to it on
     * each bind.
     */
    private RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.drawable_placeholder_item);

    private OptionItemViewHolder(ViewGroup parent, StatusBinding binding) {
        super(binding.getRoot());
        context = parent.getContext();
        vmBinding = binding;
    }

    private OptionItemViewHolder(ViewGroup parent, ProductItemBinding4 binding) {
        super(binding.getRoot());
        context = parent.getContext();
        tmBinding = binding;
    }

    private OptionItemViewHolder(ViewGroup parent, TitleSubtitleBinding2 binding) {
        super(binding.getRoot());
        context = parent.getContext();
        xmBinding = binding;
    }

    private OptionItemViewHolder(ViewGroup parent, EditTextCounterBinding binding) {
        super(binding.getRoot());
        context = parent.getContext();
        pmBinding = binding;
    }

    private OptionItemViewHolder(ViewGroup parent, FrameItemBinding binding) {
        super(binding.getRoot());
        context = parent.getContext();
        lmBinding = binding;
    }

    private OptionItemViewHolder(ViewGroup parent, CouponItemBinding4 binding) {
        super(binding.getRoot());
        context = parent.getContext();
        zmBinding = binding;
    }

    /**
     * The parent must sit inside a ShoppingWebActivity, or the cast throws ClassCastException. The
     * display size is read once here and later used for the row proportions in resizeLayouts.
     */
    private OptionItemViewHolder(ViewGroup parent, SimpleLinearBindingBase binding) {
        super(binding.getRoot());
        context = parent.getContext();
        zmRootBinding = binding;

        ShoppingWebActivity webActivity = (ShoppingWebActivity) ContextUtils.findActivity(parent);
        Display display = webActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
    }


    public static OptionItemViewHolder createSimple(ViewGroup parent) {
        SimpleLinearBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_simple_linearlayout, parent, false);
        final OptionItemViewHolder holder = new OptionItemViewHolder(parent, binding);

        return holder;
    }

    public static OptionItemViewHolder createDetail(ViewGroup parent) {
        ProductItemBinding4 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_product, parent, false);
        final OptionItemViewHolder holder = new OptionItemViewHolder(parent, binding);

        return holder;
    }

    public static OptionItemViewHolder createAltDetail(ViewGroup parent) {
        StatusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_product_alt, parent, false);
        final OptionItemViewHolder holder = new OptionItemViewHolder(parent, binding);

        return holder;
    }

    public static OptionItemViewHolder createHeader(ViewGroup parent) {
        CouponItemBinding4 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_coupon_option, parent, false);
        final OptionItemViewHolder holder = new OptionItemViewHolder(parent, binding);

        return holder;
    }

    public static OptionItemViewHolder createFooter(ViewGroup parent) {
        TitleSubtitleBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_title_subtitle, parent, false);
        final OptionItemViewHolder holder = new OptionItemViewHolder(parent, binding);

        return holder;
    }

    public static OptionItemViewHolder createPlain(ViewGroup parent) {
        FrameItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_frame, parent, false);
        final OptionItemViewHolder holder = new OptionItemViewHolder(parent, binding);

        return holder;
    }

    public static OptionItemViewHolder createOption(ViewGroup parent) {
        EditTextCounterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_edit_text_counter, parent, false);
        final OptionItemViewHolder holder = new OptionItemViewHolder(parent, binding);

        return holder;
    }

    // Sizes the two sections relative to the screen height.
    public void resizeLayouts() {
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each view gets its own LayoutParams object, so setting the second height cannot change
        // the first. For example, a screenHeight of 2000 gives a top height of 800 and a bottom
        // height of 600; the casts truncate any fraction.
        itemParams.height = (int) (screenHeight * 0.4);
        zmRootBinding.topView.setLayoutParams(itemParams);

        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.height = (int) (screenHeight * 0.3);
        zmRootBinding.bottomView.setLayoutParams(itemParams);
    }

    /**
     * The true passed here becomes bindDetail's isFreeShipping flag, which drives the
     * free-shipping and new-item binding flags and how a "none" keyword is shown.
     */
    public void bindDetailFirst(OptionDetailData detailData, OptionSelectFragment fragment, boolean isFirstPos) {
        bindDetail(detailData, fragment, isFirstPos, true);
    }

    /**
     * Same as bindDetailFirst, but with the flag false: no free-shipping or new-item flag, and a
     * "none" keyword is replaced by the localized label.
     */
    public void bindDetailLast(OptionDetailData detailData, OptionSelectFragment fragment, boolean isFirstPos) {
        bindDetail(detailData, fragment, isFirstPos, false);
    }

    /**
     * Fills a product-style option row and stores the data, fragment and position flag for
     * onClick. Must only be called on a holder from createDetail, since only tmBinding is set
     * there.
     */
    private void bindDetail(OptionDetailData detailData, OptionSelectFragment fragment, boolean isFirstPos, boolean isFreeShipping) {
        this.detailData = detailData;
        this.fragment = fragment;
        this.isFirstPos = isFirstPos;

        clientValue = detailData.getSelClientValue();

        // Sold out when no quantity is left and the inventory flag is "N".
        int soldOut = 0;
        // A zero or negative quantity with any inventory flag other than "N" still counts as
        // selectable.
        if (detailData.getSelQty() <= 0 && "N".equalsIgnoreCase(detailData.getInventoryYn())) {
            soldOut = 1;
        }

        // On-sale is true only for position 0. The sold-out binding variable receives the model's
        // last-position flag, while the sold-out state computed above is used for the new-item
        // flag and the colors below.
        tmBinding.setOnSale(detailData.getPosition() == 0);
        tmBinding.setSoldOut(detailData.isLastPos());
        tmBinding.setFreeShipping(isFreeShipping);
        // New-item is set only when the option is sold out and the row was bound through
        // bindDetailFirst.
        tmBinding.setNewItem(soldOut != 0 && isFreeShipping);
        tmBinding.setPrice(detailData.getGuaranteeText());
        tmBinding.setTitle(detailData.getGuaranteeImageUrl());
        tmBinding.setDescription(detailData.getGuaranteeImageUrlDark());
        tmBinding.setBadge(detailData.getGuaranteeTextColor());
        tmBinding.executePendingBindings();

        if (detailData.isOpen()) {
            tmBinding.rootLayout.setBackgroundResource(R.drawable.bg_rounded_top_gray);
        } else {
            tmBinding.rootLayout.setBackgroundResource(R.drawable.bg_rounded_top_blue);
        }
        // In rows bound through bindDetailLast, a keyword of "none" in any letter case shows the
        // localized label; every other case shows the raw keyword.
        if ("none".equalsIgnoreCase(detailData.getSelKeyword()) && !isFreeShipping) {
            tmBinding.soldOutView.setText(context.getString(R.string.option_none_btn));
        } else {
            tmBinding.soldOutView.setText(detailData.getSelKeyword());
        }
        // A price of 0 hides the badge. A positive price such as 1500 gets a leading "+" before
        // the formatted digits and the yen sign. A negative price already carries its minus sign
        // from Integer.toString, so no sign is added.
        if (detailData.getSelPrice() != 0) {
            tmBinding.badgeView.setVisibility(View.VISIBLE);
            String price = AppUtils.formatNumberWithCommas(Integer.toString(detailData.getSelPrice()));
            if (detailData.getSelPrice() < 0) {
                tmBinding.badgeView.setText(price + "円");
            } else {
                tmBinding.badgeView.setText("+" + price + "円");
            }
        } else {
            tmBinding.badgeView.setVisibility(View.GONE);
        }

        // Made visible first because the selectable branch may hide it, and a recycled row could
        // still carry GONE from an earlier bind.
        tmBinding.priceView.setVisibility(View.VISIBLE);
        if (soldOut != 0) {
            tmBinding.soldOutView.setTextColor(ContextCompat.getColor(context, R.color.grey_ac));
            tmBinding.badgeView.setTextColor(ContextCompat.getColor(context, R.color.grey_ac));
            tmBinding.priceView.setTextColor(ContextCompat.getColor(context, R.color.grey_ac));

            tmBinding.priceView.setText(context.getString(R.string.option_soldout_btn));

            // Clearing the listener makes sold-out rows unclickable, including a recycled row that
            // was clickable before.
            tmBinding.rootLayout.setOnClickListener(null);

        } else {
            tmBinding.soldOutView.setTextColor(ContextCompat.getColor(context, R.color.black));
            tmBinding.badgeView.setTextColor(ContextCompat.getColor(context, R.color.white));
            tmBinding.priceView.setTextColor(ContextCompat.getColor(context, R.color.red_e5));

            // Stock count is shown only when the quantity is positive and the inventory-quantity
            // flag is "Y"; otherwise the view is emptied and hidden.
            if (detailData.getSelQty() > 0 && "Y".equalsIgnoreCase(detailData.getInventory_qty_open())) {
                tmBinding.priceView.setText(context.getString(R.string.option_inventory_qty_txt) + " : " + AppUtils.formatNumberWithCommas(Integer.toString(detailData.getSelQty())));
            } else {
                tmBinding.priceView.setText("");
                tmBinding.priceView.setVisibility(View.GONE);
            }

            // The click is routed to onClick, which acts only for the view ids listed in its
            // switch.
            tmBinding.rootLayout.setOnClickListener(this);
        }

        // Converts 4 dp into pixels for the current screen density; this is the corner radius
        // applied to the thumbnail.
        int radius = AppUtils.dpToPxContext(itemView.getContext(), 4.0f);

        ImageLoader.loadInto(context, detailData.getImgUrl(), tmBinding.thumbnail, imageOptions.transform(new RoundedCorners(radius)));
    }

    /**
     * Must only be called on a holder from createFooter. No fields other than warrantyData are
     * stored; the click uses the fragment and position captured in the listener at bind time.
     */
    public void bindWarranty(ArrayList<WarrantyOptionItem> productItems, final int position, final OptionSelectFragment fragment) {
        warrantyData = productItems.get(position).getWarrantyData();

        // A minimum price of 0 or less shows only the display name; a positive price appends " +",
        // the formatted price and the yen sign.
        if (warrantyData.getMin_sell_price() > 0) {
            String price = AppUtils.formatNumberWithCommas(Integer.toString(warrantyData.getMin_sell_price()));

            xmBinding.subtitleView.setText(warrantyData.getDisp_gd_nm() + " +" + price + "円");
        } else {
            xmBinding.subtitleView.setText(warrantyData.getDisp_gd_nm());
        }


        // Open rows get the gray top-rounded background and closed rows the blue one, the same
        // rule bindDetail applies.
        if (warrantyData.isOpen()) {
            xmBinding.container.setBackgroundResource(R.drawable.bg_rounded_top_gray);
        } else {
            xmBinding.container.setBackgroundResource(R.drawable.bg_rounded_top_blue);
        }

        xmBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectWarranty(position);
            }
        });
    }

    /**
     * Must only be called on a holder from createAltDetail. The stored initData, fragment and
     * isFirstPos are read later by the titleLayout case in onClick.
     */
    public void bindSelection(OptionInitData initData, final OptionSelectFragment fragment, final boolean isFirstPos) {
        this.initData = initData;
        this.fragment = fragment;
        this.isFirstPos = isFirstPos;

        vmBinding.setSelected(initData.isCheckValidation());
        // The temporary name is shown unless it is the empty string, in which case the client name
        // is shown instead.
        vmBinding.setText("".equalsIgnoreCase(initData.getSelNameTemp()) ? initData.getSelClientName() : initData.getSelNameTemp());
        vmBinding.executePendingBindings();
        // The icon's selected state mirrors whether this option group is open.
        vmBinding.icon.setSelected(initData.isOpen());


        vmBinding.container.setOnClickListener(this);
    }

    /**
     * Needs a detail list with at least two entries, since entries 0 and 1 fill the left and right
     * halves. The first entry is stored as detailData because its parent position is what the left
     * and right clicks report. isFirstPos is not changed here.
     */
    public void bindGroup(WarrantyOptionItem item, final OptionSelectFragment fragment, final boolean isFirstPos) {
        this.detailData = item.getDetailList().get(0);
        this.fragment = fragment;

        ArrayList<OptionDetailData> pairs = item.getDetailList();
        clientValue = item.getInitData().getSelClientName();

        zmBinding.noteText.setText(clientValue);
        zmBinding.labelText.setText(pairs.get(0).getSelClientValue());
        zmBinding.valueText.setText(pairs.get(1).getSelClientValue());

        // The open entry gets the shopping icon and black text, and the other half gets the normal
        // icon and red text. When neither entry is open, both halves show the normal icon and red
        // text.
        if (pairs.get(0).isOpen()) {
            zmBinding.leftIcon.setImageResource(R.drawable.btn_small_shopping);
            zmBinding.rightIcon.setImageResource(R.drawable.btn_small_normal);

            zmBinding.labelText.setTextColor(context.getResources().getColor(R.color.black));
            zmBinding.valueText.setTextColor(context.getResources().getColor(R.color.red_e7));
        } else {
            if (pairs.get(1).isOpen()) {
                zmBinding.leftIcon.setImageResource(R.drawable.btn_small_normal);
                zmBinding.rightIcon.setImageResource(R.drawable.btn_small_shopping);

                zmBinding.labelText.setTextColor(context.getResources().getColor(R.color.red_e7));
                zmBinding.valueText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                zmBinding.leftIcon.setImageResource(R.drawable.btn_small_normal);
                zmBinding.rightIcon.setImageResource(R.drawable.btn_small_normal);

                zmBinding.labelText.setTextColor(context.getResources().getColor(R.color.red_e7));
                zmBinding.valueText.setTextColor(context.getResources().getColor(R.color.red_e7));
            }
        }

        // Both halves share this holder as listener, and onClick tells them apart by view id.
        zmBinding.leftLayout.setOnClickListener(this);
        zmBinding.rightLayout.setOnClickListener(this);
    }

    /**
     * Must only be called on a holder from createOption. The focus listener is replaced on every
     * bind, since a view keeps only one focus listener, but text watchers add up, which is why the
     * old one is removed below.
     */
    public void bindInitEdit(final OptionInitData initData, final int index, final OptionSelectFragment fragment) {
        this.initData = initData;

        pmBinding.counter.setText(initData.getSelClientName());

        pmBinding.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the custom option at this index and highlights the field.
                // Losing focus restores the normal background, reports the final text with
                // hasFocus false, and hides the keyboard.
                if (hasFocus) {
                    fragment.openCustomOption(index);
                    pmBinding.input.setBackgroundResource(R.drawable.bg_edittext_selected);
                } else {
                    pmBinding.input.setBackgroundResource(R.drawable.bg_edittext);
                    fragment.setTextInput(initData.getItemIndex(), initData.getPosition(), pmBinding.input.getText().toString(), hasFocus);
                    //focus 해제시 키보드 내림.
                    KeyboardUtils.hideKeyboard(context, pmBinding.getRoot());
                }
            }
        });

        // Without this removal, every rebind of a recycled holder would add another watcher, and
        // the previous item's watcher would receive this item's text.
        if (inputWatcher != null) {
            pmBinding.input.removeTextChangedListener(inputWatcher);
        }
        // A recycled row shows this item's own text, set while no watcher reports it.
        pmBinding.input.setText(initData.getInputText());
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text is reported while typing. Clearing the field reaches the
                // fragment only through the focus-loss report.
                if (s.length() > 0) {
                    fragment.setTextInput(initData.getItemIndex(), initData.getPosition(), pmBinding.input.getText().toString(), true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        pmBinding.input.addTextChangedListener(inputWatcher);
    }

    public void recycle() {

    }

    /**
     * Dispatches on the clicked view's id. Each case relies on the fields set by the bind method
     * that registered it: detailData and clientValue for detail rows, initData for the title row,
     * and detailData's parent position for the two halves of the pair.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productItemLayout:
            case R.id.thumbnail:

                // The open flag is flipped on the shared model before the fragment is called. The
                // call then passes the item index, parent position, position, clientValue and
                // isFirstPos from the last bindDetail.
                if (detailData.isOpen()) {
                    detailData.setOpen(false);
                } else {
                    detailData.setOpen(true);
                }

                fragment.selectAndAdvance(detailData.getItemIndex(), detailData.getParantPos(), detailData.getPosition(), clientValue, isFirstPos);

                // Items flagged "y" in any letter case also open a URL made of a string resource
                // followed by the item index.
                if ("y".equalsIgnoreCase(detailData.getIs_medicine())) {
                    fragment.openUrl(context, "common_action", context.getString(R.string.url_medicine_detail) + detailData.getItemIndex());
                }
                break;
            case R.id.titleLayout:
                // Opening and closing is allowed only when the group has at least one detail
                // option; a null or empty list shows a no-option snackbar instead.
                if (null != initData.getOptionDatailList() && initData.getOptionDatailList().size() > 0) {
                    if (initData.isOpen()) {
                        initData.setOpen(false);
                        fragment.setOpenState(initData.getItemIndex(), initData.getPosition(), false, isFirstPos);
                    } else {
                        initData.setOpen(true);
                        fragment.setOpenState(initData.getItemIndex(), initData.getPosition(), true, isFirstPos);
                    }
                } else {
                    new SnackbarToast(fragment.getActivity(), context).showMessageSnackbar(vmBinding.getRoot(), context.getString(R.string.GOODS_NO_OPTION), 0, false);
                }
                break;

            // The halves are repainted at once with the same colors bindGroup uses for an open
            // entry, and then the fragment is told the parent position and the chosen index, 0 for
            // left and 1 for right.
            case R.id.leftLayout:
                zmBinding.leftIcon.setImageResource(R.drawable.btn_small_shopping);
                zmBinding.rightIcon.setImageResource(R.drawable.btn_small_normal);
                zmBinding.labelText.setTextColor(context.getResources().getColor(R.color.black));
                zmBinding.valueText.setTextColor(context.getResources().getColor(R.color.red_e7));

                fragment.selectOption(detailData.getParantPos(), 0);
                break;
            case R.id.rightLayout:
                zmBinding.leftIcon.setImageResource(R.drawable.btn_small_normal);
                zmBinding.rightIcon.setImageResource(R.drawable.btn_small_shopping);
                zmBinding.labelText.setTextColor(context.getResources().getColor(R.color.red_e7));
                zmBinding.valueText.setTextColor(context.getResources().getColor(R.color.black));

                fragment.selectOption(detailData.getParantPos(), 1);
                break;
        }
    }
}
