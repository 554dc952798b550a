/*
 * Binds the rows of an option-selection list, one holder per row kind. Each static factory
 * inflates one layout, and the matching constructor fills only that binding. So each bind method
 * works only on a holder from its matching factory: bindOption and bindSimpleOption need
 * createMainHolder, bindMessage createCouponHolder, bindWarranty createWarrantyHolder, and
 * bindCartOption and bindActionButton createActionHolder. Bind methods save the OptionMainFragment
 * and row data in fields, and onClick reads them later to report changes to the fragment.
 */
package option;

import app.context.ContextUtils;
import app.databinding.EmptyBinding;
import app.databinding.FrameItemBinding;
import app.databinding.MoveSearchFormBinding;
import app.databinding.PriceInfoBinding;
import app.databinding.RelativeImageBinding;
import app.databinding.SimpleLinearBindingBase;
import app.databinding.TextOnlyBinding;
import app.option.OptionCallbacks;
import app.util2.AppUtils;

import input.KeyboardUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sytador.common.AppInitializer;
import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.views.option.OptionMainFragment;

/**
 * One listener instance serves several views, and onClick branches on the clicked view id;
 * onMessageSet has an empty body.
 */
public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener , OptionCallbacks.MessageCallback {
    private Context context;
    private OptionViewData.SelectedOptionData selectedData;
    private OptionMainFragment mainFragment;
    private LinearLayout.LayoutParams layoutParams;

    private FrameItemBinding footerBinding;
    private RelativeImageBinding actionBinding;
    private MoveSearchFormBinding mainBinding;
    private EmptyBinding simpleBinding;
    private PriceInfoBinding warrantyBinding;
    private TextOnlyBinding couponBinding;
    private int index;
    private int quantity;
    /**
     * bindOption sets this to the row's index rather than the adapter position. The click cases
     * report with it, while the quantity focus and editor listeners use the adapter position given
     * to bindOption.
     */
    private int position;
    private int screenHeight;

    /**
     * Static, so each new full holder replaces it for all instances, and updateLayoutHeight
     * resizes the view of the most recently created full holder.
     */
    public static SimpleLinearBindingBase sharedBinding;
    /**
     * Step added or removed per tap. bindOption reloads it from the row and turns any value of 1
     * or less into 1.
     */
    private int purchaseUnit = 1;
    /**
     * Upper bound on the typed quantity and on the kept quantity after an increase.
     */
    private int maxQuantity = 999;
    private int maxLines = 20;
    public static OptionCallbacks.OptionListener optionListener;
    /**
     * Per-row expanded flags owned by the caller. bindOption reads them and a click case writes
     * true, so the state outlives rebinding.
     */
    private ArrayList expandedStates;

    private OptionViewHolder(ViewGroup parent, EmptyBinding binding)
    {
        super(binding.getRoot());

        context = parent.getContext();
        simpleBinding = binding;
    }

    private OptionViewHolder(ViewGroup parent, RelativeImageBinding binding)
    {
        super(binding.getRoot());

        context = parent.getContext();
        actionBinding = binding;
    }

    private OptionViewHolder(ViewGroup parent, FrameItemBinding binding)
    {
        super(binding.getRoot());

        context = parent.getContext();
        footerBinding = binding;
    }

    private OptionViewHolder(ViewGroup parent, TextOnlyBinding binding)
    {
        super(binding.getRoot());

        context = parent.getContext();
        couponBinding = binding;
    }

    private OptionViewHolder(ViewGroup parent, PriceInfoBinding binding)
    {
        super(binding.getRoot());

        context = parent.getContext();
        warrantyBinding = binding;
    }

    private OptionViewHolder(ViewGroup parent, MoveSearchFormBinding binding)
    {
        super(binding.getRoot());

        context = parent.getContext();
        mainBinding = binding;
    }

    /**
     * Only this constructor sets sharedBinding and screenHeight. It casts the parent's activity to
     * ShoppingWebActivity, so a full holder created under any other activity throws
     * ClassCastException.
     */
    private OptionViewHolder(ViewGroup parent, SimpleLinearBindingBase binding)
    {
        super(binding.getRoot());

        context = parent.getContext();
        sharedBinding = binding;
        ShoppingWebActivity weltenor = (ShoppingWebActivity)ContextUtils.getActivityFromView(parent);
        Display display = weltenor.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
    }

    public static OptionViewHolder createFullHolder(ViewGroup parent)
    {

        SimpleLinearBindingBase binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), 2131559241, parent, false );
        return new OptionViewHolder( parent, binding );
    }

    public static OptionViewHolder createSimpleHolder(ViewGroup parent)
    {

        EmptyBinding binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), 2131559242, parent, false );
        return new OptionViewHolder( parent, binding );
    }

    public static OptionViewHolder createWarrantyHolder(ViewGroup parent)
    {

        PriceInfoBinding binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), 2131559245, parent, false );
        return new OptionViewHolder( parent, binding );
    }

    public static OptionViewHolder createCouponHolder(ViewGroup parent)
    {

        TextOnlyBinding binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), 2131559243, parent, false );
        return new OptionViewHolder( parent, binding );
    }

    public static OptionViewHolder createMainHolder(ViewGroup parent, OptionCallbacks.OptionListener listener )
    {
        // Set before inflating and static, so the listener from the last createMainHolder call is
        // the one every holder sees.
        optionListener = listener;
        MoveSearchFormBinding binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), 2131559244, parent, false );
        return new OptionViewHolder( parent, binding );
    }

    public static OptionViewHolder createActionHolder(ViewGroup parent)
    {

        RelativeImageBinding binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), 2131559246, parent, false );
        return new OptionViewHolder( parent, binding );
    }

    public static OptionViewHolder createFooterHolder(ViewGroup parent)
    {

        FrameItemBinding binding = DataBindingUtil.inflate( LayoutInflater.from( parent.getContext() ), 2131559247, parent, false );
        return new OptionViewHolder( parent, binding );
    }

    /**
     * Sets the top view to 40 percent of the screen height measured by the full-holder
     * constructor; 2000 px gives 800 px, with the cast truncating any fraction. On any other
     * holder screenHeight is still 0, so the view would get zero height.
     */
    public void updateLayoutHeight() {
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int)(screenHeight * 0.4);
        sharedBinding.topView.setLayoutParams(layoutParams);
    }

    @Override
    public void onMessageSet(String stringOne) {

    }
    public void bindEmptyOption(final OptionViewData.SelectedOptionData mainData, final OptionMainFragment activity)
    {

    }

    /**
     * The message may hold one pair of <gray> markers and one pair of <underline> markers. The
     * markers are removed, and the text between each pair is coloured or underlined.
     */
    public void bindMessage(final OptionViewData.SelectedOptionData couponData, final OptionMainFragment activity)
    {
        mainFragment = activity;
        // Strip the <gray> and <underline> markers and style the text between each pair
        String textMessage =  couponData.getOptionMsgList().getMsg();
        // Gray positions come from the raw text, so the end is where the second marker starts and
        // still counts the first marker's six characters.
        int messageStart = textMessage.indexOf("<gray>");
        int messageEnd = textMessage.lastIndexOf("<gray>");

        textMessage = textMessage.replace("<gray>", "");
        // Underline positions come after the gray markers are gone but while both underline
        // markers remain, so only the first marker's eleven characters must come off the end.
        int linkStart = textMessage.indexOf("<underline>");
        int linkEnd = textMessage.lastIndexOf("<underline>");
        textMessage = textMessage.replace("<underline>", "");
        SpannableStringBuilder wordtoSpan = null;

        // Example: "a<gray>bc<gray>d" gives start 1 and last index 9. After removal the text is
        // "abcd", and 9 - 6 = 3, so the span covers "bc".
        messageEnd = messageEnd - 6;
        if (linkStart > -1)
            linkEnd = linkEnd - 11;

        wordtoSpan = new SpannableStringBuilder(textMessage);

        // A start of -1 means the marker was absent and no span is set. Exclusive flags keep text
        // inserted at either edge outside the style.
        if (messageStart > -1)
            wordtoSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099695)), messageStart, messageEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (linkStart > -1)
            wordtoSpan.setSpan(new UnderlineSpan(), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        couponBinding.label.setText(wordtoSpan);
        // The label becomes tappable only when the link is not the empty string; a tap passes the
        // link to showMessageAndReset.
        if (!"".equalsIgnoreCase(couponData.getOptionMsgList().getLink())) {
            couponBinding.label.setOnClickListener((View view) -> {
                activity.showMessageAndReset(couponData.getOptionMsgList().getLink());
            });
        }
    }

    /**
     * Copies the row at position into fields that onClick reads later. The data-binding variables
     * are flushed at once so those views are current before the direct view updates below. qty
     * must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    public void bindOption(final ArrayList list, final int position, final ArrayList<Boolean> states, final OptionMainFragment activity)
    {
        mainFragment = activity;
        selectedData = (OptionViewData.SelectedOptionData)list.get(position);
        expandedStates = states;
        index = selectedData.getIndex();
        quantity = Integer.parseInt( selectedData.getQty() );
        this.position = index;
        purchaseUnit = selectedData.getPurchase_unit();
        mainBinding.setEndDate(selectedData.getGuaranteeText());
        mainBinding.setRegion(selectedData.getGuaranteeTextColor());
        mainBinding.setKeyword(selectedData.getGuaranteeImageUrl());
        mainBinding.setStartDate(selectedData.getGuaranteeImageUrlDark());

        mainBinding.executePendingBindings();

        // states is indexed by the row's index, not the adapter position, so it needs an entry for
        // every index the rows carry.
        Boolean expanded = states.get(this.position);
        if (expanded) {
            mainBinding.headerText.setMaxLines(maxLines);
        }
        else {
            mainBinding.headerText.setMaxLines(2);
        }

        // Replaces the two separator tokens with " : " and " | " for display.
        mainBinding.headerText.setText(selectedData.getDispSelText().replace("#C!C#", " : ").replace("#N!N#", " | ") );
        mainBinding.input.setText(selectedData.getQty());
        mainBinding.secondText.setText(AppUtils.formatNumberWithCommas(selectedData.getPrice()));
        // A step above 1 makes the field non-focusable, so the quantity then changes only through
        // the step taps.
        if (purchaseUnit > 1) {
            mainBinding.input.setFocusable(false);
        } else {
            purchaseUnit = 1;
        }

        if ("Y".equalsIgnoreCase(selectedData.getCoupon_use_yn())) {
            mainBinding.searchContainer.setVisibility(View.VISIBLE);
        } else {
            mainBinding.searchContainer.setVisibility(View.GONE);
        }

        if ("Y".equalsIgnoreCase(selectedData.getOne_option_good())) {
            mainBinding.secondIcon.setVisibility(View.INVISIBLE);
        } else {
            mainBinding.secondIcon.setVisibility(View.VISIBLE);
        }

        // Any discount value other than "0" shows the discount row, with the amount formatted by
        // AppUtils.formatNumberWithCommas followed by 円. "0" hides that row and uses the other
        // background, hint text and colour.
        if (!"0".equalsIgnoreCase(selectedData.getCoupon_dc_price())) {
            mainBinding.searchContainer.setBackgroundResource(2131232304);
            mainBinding.hintText.setText(context.getString(2131887013));
            mainBinding.hintText.setTextColor(context.getResources().getColor(2131099653));
            mainBinding.root.setVisibility(View.VISIBLE);
            mainBinding.label.setText(" " +AppUtils.formatNumberWithCommas(selectedData.getCoupon_dc_price()) + "円");
        } else {
            mainBinding.searchContainer.setBackgroundResource(2131232301);
            mainBinding.hintText.setText(context.getString(2131887012));
            mainBinding.hintText.setTextColor(context.getResources().getColor(2131099776));
            mainBinding.root.setVisibility(View.GONE);
        }
        // Ellipsis is known only after layout, so the check runs once just before the next draw.
        // It shows footerText only when the text is cut off, then removes itself so it does not
        // run every frame. Returning true lets that draw go ahead.
        mainBinding.headerText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                boolean isEllipsized = AppUtils.isTextEllipsized( mainBinding.headerText );

                if (isEllipsized) {
                    mainBinding.footerText.setVisibility(View.VISIBLE);
                } else {
                    mainBinding.footerText.setVisibility(View.GONE);
                }

                mainBinding.headerText.getViewTreeObserver().removeOnPreDrawListener( this );
                return true;
            }
        });

        mainBinding.input.setOnFocusChangeListener( (View v, boolean fr) -> {
            onQuantityFocusChanged(activity, position, v, fr);
        });

        mainBinding.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed, and an empty field sends nothing. Other
                // actions return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!mainBinding.input.getText().toString().isEmpty()) {
                        activity.onOptionChanged(index, Integer.parseInt( mainBinding.input.getText().toString() ), position);
                    }

                    handled = true;
                }
                return handled;
            }
        });

        mainBinding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                        // Clamps typed values to 1..maxQuantity: "1000" becomes "999" and "0"
                        // becomes "1". setText fires this method again with an in-range value,
                        // which changes nothing. Empty or non-numeric text makes parseInt throw;
                        // the exception is ignored and the text stays as typed.
                        if (Integer.parseInt(s.toString()) > maxQuantity) {
                            mainBinding.input.setText(""+maxQuantity);
                        } else if (Integer.parseInt(s.toString()) < 1) {
                            mainBinding.input.setText("1");
                        }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mainBinding.secondIcon.setOnClickListener(this);
        mainBinding.footerText.setOnClickListener(this);
        mainBinding.firstContainer.setOnClickListener(this);
        mainBinding.secondContainer.setOnClickListener(this);
        mainBinding.searchContainer.setOnClickListener(this);
    }

    /**
     * Gaining focus tells the fragment the row was clicked and records an event. Losing focus
     * sends the typed quantity only when it is non-empty and differs as a string from the stored
     * qty, so "01" against "1" still counts as a change. An empty field is restored to the stored
     * qty, and the keyboard is hidden whenever focus is lost.
     */
    private void onQuantityFocusChanged(final  OptionMainFragment activity, int position, View view, boolean hasFocus) {

        if (hasFocus) {
            activity.onItemClicked(position);
            activity.openUrl(context, "common_action", context.getString(2131886279));
        } else {
            if (!selectedData.getQty().equalsIgnoreCase(mainBinding.input.getText().toString()) && ! mainBinding.input.getText().toString().isEmpty()) {
                activity.onOptionChanged(index, Integer.parseInt( mainBinding.input.getText().toString() ), position);
            } else if (mainBinding.input.getText().toString().isEmpty()) {
                mainBinding.input.setText(selectedData.getQty());
            }
            KeyboardUtils.hideSoftKeyboard(context, mainBinding.getRoot());

        }
    }

    /**
     * The warranty views show only for "Y", nameText hides for button type B or F, and the
     * purchase-unit notice shows only when the unit is above 1.
     */
    public void bindWarranty(final OptionViewData.SelectedOptionData warrantyData, final OptionMainFragment activity)
    {
        mainFragment = activity;

        if ("Y".equalsIgnoreCase(warrantyData.getWarranty_use_yn())) {
            warrantyBinding.infoLayout.setVisibility(View.VISIBLE);
            warrantyBinding.shippingText.setVisibility(View.VISIBLE);
        } else {
            warrantyBinding.infoLayout.setVisibility(View.GONE);
            warrantyBinding.shippingText.setVisibility(View.GONE);

        }

        if ("B".equalsIgnoreCase(warrantyData.getButton_type()) ||
                "F".equalsIgnoreCase(warrantyData.getButton_type())) {
            warrantyBinding.nameText.setVisibility(View.GONE);
        } else {
            warrantyBinding.nameText.setVisibility(View.VISIBLE);
        }

        // When both order-limit texts are empty, priceText is hidden. Otherwise the first text is
        // shown when it is non-empty, else the second.
        if ("".equalsIgnoreCase(warrantyData.getOrder_limit1_text()) &&
                "".equalsIgnoreCase(warrantyData.getOrder_limit2_text())) {
            warrantyBinding.priceText.setVisibility(View.GONE);
        } else if ("".equalsIgnoreCase(warrantyData.getOrder_limit1_text())) {
            warrantyBinding.priceText.setText(warrantyData.getOrder_limit2_text());
        } else {
            warrantyBinding.priceText.setText(warrantyData.getOrder_limit1_text());
        }

        SpannableString mString = new SpannableString(context.getString(2131887034));
        mString.setSpan(new UnderlineSpan(), 0, mString.length(), 0);
        warrantyBinding.reviewText.setText(mString);
        if (warrantyData.getPurchase_unit() > 1) {
            warrantyBinding.discountText.setVisibility(View.VISIBLE);
            // The unit is passed as a string into the format resource, so a unit of 3 fills it
            // with "3".
            warrantyBinding.discountText.setText(String.format(context.getString(2131887043), Integer.toString(warrantyData.getPurchase_unit())));
        } else {
            warrantyBinding.discountText.setVisibility(View.GONE);
        }
        warrantyBinding.reviewText.setOnClickListener(this);
    }

    public void bindCartOption(final OptionViewData.SelectedOptionData footerData, final OptionMainFragment activity)
    {
        mainFragment = activity;
        // Kept so that onClick can read the row's button type and main item count when this
        // container is tapped.
        selectedData = footerData;

        actionBinding.container.setOnClickListener( this );
    }

    /**
     * Uses the same action layout as bindCartOption, but with its own label and a tap that calls
     * onItemSelected(3) directly instead of going through onClick.
     */
    public void bindActionButton(final OptionMainFragment activity)
    {
        mainFragment = activity;
        actionBinding.label.setText(context.getString(2131887037));
        actionBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onItemSelected(3) ;
            }
        });
    }

    /**
     * Read-only form of the main row. The quantity field is disabled, the coupon, discount and
     * expand views are hidden, and the second icon clears the selection directly. Unlike
     * bindOption, it leaves selectedData, quantity and expandedStates as they were.
     */
    public void bindSimpleOption(final OptionViewData.SelectedOptionData mainData, final OptionMainFragment activity)
    {
        mainFragment = activity;
        index = mainData.getIndex();
        mainBinding.headerText.setText(mainData.getDispSelText());
        mainBinding.input.setText(mainData.getQty());
        mainBinding.secondText.setText(AppUtils.formatNumberWithCommas(mainData.getPrice()));
        mainBinding.arrow.setImageResource(2131231702);
        mainBinding.firstIcon.setImageResource(2131231703);
        mainBinding.input.setTextColor(context.getResources().getColor(2131100205));
        mainBinding.input.setEnabled(false);
        mainBinding.searchContainer.setVisibility(View.GONE);
        mainBinding.root.setVisibility(View.GONE);
        mainBinding.footerText.setVisibility(View.GONE);
        mainBinding.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClearSelection();
            }
        });
    }

    public void clearBinding() {
    }

    @Override
    public void onClick(View view) {
        // Each case reads fields saved by the last bind call on this holder, so the matching bind
        // must have run first.
        switch (view.getId()) {
            case 2131363492:

                // For button type B or F with at least one main item already present, a dialog
                // with a type-specific message is shown and nothing is selected; every other case
                // calls onItemSelected(1).
                if ("B".equalsIgnoreCase(selectedData.getButton_type()) ||
                        "F".equalsIgnoreCase(selectedData.getButton_type())) {
                    if (selectedData.getMainItemCnt() > 0) {
                        String msg = "";
                        if ("F".equalsIgnoreCase(selectedData.getButton_type())) {
                            msg = context.getString(2131887039);
                        } else {
                            msg = context.getString(2131887036);
                        }
                        // Themed by wrapping the context with a style resource.
                        // setCancelable(false) blocks back and outside taps, so only OK closes the
                        // dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, 2131952038));
                        builder.setMessage(msg)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable( false )
                                .create()
                                .show();
                    } else {
                        mainFragment.onItemSelected(1);
                    }
                } else {
                    mainFragment.onItemSelected(1);
                }

                break;
            case 2131363508:
                // Opens a fixed path appended to the site base URL from
                // AppInitializer.resourceInfo.
                mainFragment.showMessageAndReset(AppInitializer.resourceInfo.getWebSiteUrl() + "/shop/alphavalueCompanyLimited");
                break;
            case 2131363519:
                // The fragment gets the unclamped value, and only the kept quantity is reset
                // afterwards. With quantity 2 and unit 2 it reports 0, then the field becomes 2.
                quantity = quantity - purchaseUnit;
                mainFragment.onOptionChanged( index, quantity, position );
                mainFragment.openUrl(context, "common_action", context.getString(2131886277));
                if (quantity < 1) {
                    quantity = purchaseUnit;
                }
                break;
            case 2131363521:
                // Same order as the decrease: with quantity 998 and unit 2 the fragment gets 1000,
                // then the kept value becomes 999.
                quantity = quantity + purchaseUnit;
                mainFragment.onOptionChanged(index, quantity, position);
                mainFragment.openUrl(context, "common_action", context.getString(2131886278));
                if (quantity > maxQuantity) {
                    quantity = maxQuantity;
                }
                break;
            case 2131363523:
                mainFragment.onOptionRemoved( index, position );
                mainFragment.openUrl(context, "common_action", context.getString(2131886276));
                break;
            case 2131363526:
                // Writes the flag into the caller's list so a later bindOption restores the full
                // line limit, and applies it now without waiting for a rebind.
                expandedStates.set(position, true);
                mainBinding.headerText.setMaxLines(maxLines);
                mainBinding.footerText.setVisibility(View.GONE);
               break;
            case 2131363512:
                // Passes the kept quantity with the row's price and coupon discount, then records
                // an event.
                mainFragment.selectOptions(index, quantity, position, selectedData.getPrice(), selectedData.getCoupon_dc_price());
                mainFragment.openUrl(context, "common_action", context.getString(2131886281));
                break;

        }
    }

}
