/*
 * Drives a product-option bottom bar and a sliding drawer inside a shopping web screen. The bar
 * shows the price label, wish, share and one or two action buttons. The drawer holds a ViewPager
 * of five fragments: option summary, option selection, coupons, warranty and samples. Data arrives
 * from the hosting activity as JSON or view objects (loadOptionData, onMultiOptionLoaded,
 * setSampleOptionView, setWarrantyData, setCouponState), and taps go back out as calls on that
 * activity, cast to ShoppingWebActivity or ActivityDelegate. Boolean fields shared by the click
 * handler, the page listener and the data callbacks decide what the action button does.
 * attachActivity, setGson and setJavascriptExecutor are expected before data or clicks arrive, and
 * the fragments exist only once initPager has run.
 */
package net.sytador.common.views.option;

import app.databinding.ContentSlidingBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import analytics2.AnalyticsLogger;
import analytics2.AppsFlyerDTO;
import delegate.ActivityDelegate;
import app.analytics2.AnalyticsKeys;
import app.util2.AppUtils;
import app.context.ContextUtils;
import app.context.ViewClickUtilsKt;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.data.models.option.OptionCouponData;
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject;
import net.sytador.common.data.models.option.OptionInitData;
import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.data.models.option.OptionWarrantyData;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.domain.models.sample.SampleOptionViewObject;
import net.sytador.common.jsonentity.AppsFlyerData;
import net.sytador.common.jsonentity.option.OptionViewDataManager;
import net.sytador.common.jsonentity.option.SelectInventoryData;
import net.sytador.common.newweb.ShoppingWebActivity;

/**
 * The view is the click listener for the bar views and the OptionInterface callback handed to
 * every pager fragment, so fragment events and taps change the same set of state fields.
 */
@SuppressLint("ParcelCreator")
public class OptionDrawer extends RelativeLayout implements View.OnClickListener, OptionInterface {

    /**
     * Static, so every instance and any other class see the value from the last updateButtons:
     * 55dp when the option list is showing, plus 70dp and 120dp, each scaled; that is 245dp or
     * 190dp before scaling.
     */
    public static int bottomOffset = 0;
    /**
     * Measured height of the bar container at the last updateButtons; it reads 0 if no layout pass
     * has measured the container yet.
     */
    public static int bottomBarHeight = 0;

    /**
     * Assigned in attachActivity; every call into the host casts it, so at runtime it must be a
     * ShoppingWebActivity (and an ActivityDelegate for the share taps).
     */
    private AppCompatActivity activity;
    /**
     * Used by initPager to build the adapter; loadOptionData and setSampleOptionView overwrite it
     * with the manager they are given.
     */
    private FragmentManager fm;
    private Context context;
    private ContentSlidingBinding binding;

    /**
     * Read only on the coupon page: when null or empty, the apply button there gets the grey
     * background and is disabled.
     */
    private ArrayList couponList;

    private JavascriptExecutor javascriptExecutor;
    /**
     * Must be set with setGson before buildAppsFlyerParams, onMultiOptionLoaded or setWarrantyData
     * run, since each of them calls it directly.
     */
    private Gson gson;
    /**
     * Only isMedicine starts as an empty string; the other four stay null until showDialogMessage,
     * setProductInfo or setWishBtnState assign them.
     */
    private String pageUrl, goodsId, wishStatus, vipFlag, isMedicine = "";
    /**
     * buttonText receives the price argument of setProductInfo and becomes the action button label
     * in applyDrawerContent.
     */
    private String titleText, subtitleText, buttonText, secondButtonText, labelText;
    private String buttonType; // B : 쇼핑카트, C : CouponBox, G : 선물함
    /**
     * Receives the discountRate argument of setProductInfo and is matched in applyDrawerContent
     * against the status codes hr, so, re, se, soY and soN.
     */
    private String buttonStatus;
    /**
     * Comes from the goods data or the sample data; on page 0 a non-empty value replaces the label
     * that buttonType would choose.
     */
    private String buttonMessage;
    /**
     * When this is non-empty and soldOutShare is set, opening options from the action button calls
     * callApplyButton with it instead of requesting option data.
     */
    private String sampleBottomText = "";

    /**
     * Set true only inside the runnable that showDrawer posts, and cleared by resetDirectPurchase.
     */
    private boolean directPurchase = false;
    /**
     * True until a load with result "true" has gone through loadOptionData or setSampleOptionView;
     * it chooses between building the option data and showing the drawer, or refreshing the
     * fragments in place.
     */
    public boolean firstLoad;
    public boolean drawerVisible = false;
    /**
     * Built anew on each resetDrawer with a negative bottom margin.
     */
    private RelativeLayout.LayoutParams drawerLayoutParams;
    private AnalyticsLogger analyticsTracker;

    private OptionCouponData couponData;
    private OptionViewDataManager optionViewDataManager;
    private OptionViewData.MultiOptionData multiOptionData;
    private OptionMainFragment mainFragment;
    private OptionPagerAdapter pagerAdapter;
    private OptionSelectFragment selectFragment;
    private OptionCouponFragment couponFragment;
    private OptionWarrantyFragment warrantyFragment;
    private SampleOptionFragment sampleFragment;

    /**
     * resultCode and resultIndex are recorded by changeOption and passed to applyCoupon;
     * removeOption sets resultIndex back to 1. resultIndexHolder keeps the last value from
     * notifyOption, where -1 means no sample inventory is chosen.
     */
    private int selectedPosition, resultIndex = 1, inventoryStatus, resultCode, orderedCount, resultIndexHolder = -1;
    private String selectedValue;
    /**
     * pendingAction makes the next action tap apply a coupon, hasTextOptions makes it submit the
     * select fragment, and existOptionData false sends taps down the final-action path even while
     * the drawer is not isHidden. restrictedState and soldOutShare are set from the status codes
     * and nothing here clears them.
     */
    private boolean resetSelection, selectedFlag, inputActive, secondButton, pendingFlag, pendingSelect, hasTextOptions, gbType,
            restrictedState, pendingAction, webRedirect, existOptionData = true, soldOutShare, multiOptionChanged, optionPanelShown;

    /**
     * Pager indexes: 0 summary, 1 selection, 2 coupon, 3 warranty, 4 sample, matching the order
     * the fragments are added in initPager.
     */
    private final int firstPage = 0;
    private final int secondPage = 1;


    /**
     * Constructor used for XML inflation; the child views are inflated and wired at once, so
     * binding is never null after construction.
     */
    public OptionDrawer(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews();
    }

    private void initViews() {
        context = getContext();
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = ContentSlidingBinding.inflate(LayoutInflater.from(context), this, true);

        ColorStateList tintColor = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.DiscoverColor1));
        ViewCompat.setBackgroundTintList(binding.divider, tintColor);

        optionViewDataManager = new OptionViewDataManager();

        // itemLayout is not wired here; resetDrawer attaches its listener, so VIP gift taps are
        // handled only after the first reset.
        binding.actionButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.container.setOnClickListener(this);

        firstLoad = true;

        // A long press can add the item to the wish list; see handleLongClick for when it is
        // consumed.
        binding.bottomLayout.setOnLongClickListener((v) -> handleLongClick(v));

        binding.sizeLayout.setOnSizeChangeListener(new SizeCheckRelativeLayout.SizeChangeListener() {
            @Override
            public void onSizeChanged2(boolean changed, int widthDp, int heightDp, int scaleWidthDp, int scaleHeightDp) {
                // After a size change, such as the soft keyboard opening or closing, a drawer that
                // reports isHidden and does not hold focus is put back at its stored position.
                if (!binding.drawer.hasFocus() && binding.drawer.isHidden()) {
                    binding.drawer.restorePosition();
                }
            }
        });
    }

    /**
     * Builds the pager only once, guarded by the null adapter; later calls do nothing, so the
     * fragments keep their first option data until refreshed through their own methods.
     */
    private void initPager() {
        if (pagerAdapter == null) {
            optionViewDataManager.getSelectInventoryData();

            // The summary and selection fragments receive the option view data that exists now;
            // later changes reach them through setOptionData and refresh.
            mainFragment = OptionMainFragment.newInstance(optionViewDataManager.getOptionViewData(), this);
            selectFragment = OptionSelectFragment.newInstance(optionViewDataManager.getOptionViewData(), this);
            couponFragment = OptionCouponFragment.newInstance(this);
            warrantyFragment = OptionWarrantyFragment.newInstance(this);
            sampleFragment = SampleOptionFragment.newInstance(this);

            pagerAdapter = new OptionPagerAdapter(fm);
            pagerAdapter.addFragment(mainFragment, "", 0);
            pagerAdapter.addFragment(selectFragment, "", 1);
            pagerAdapter.addFragment(couponFragment, "", 2);
            pagerAdapter.addFragment(warrantyFragment, "", 3);
            pagerAdapter.addFragment(sampleFragment, "", 4);
            binding.pager.setAdapter(pagerAdapter);
            // With five pages a limit of five keeps every fragment alive, so the data pushed into
            // a page that is off screen is not lost.
            binding.pager.setOffscreenPageLimit(5);
            binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

                }

                @Override
                public void onPageSelected(int page) {
                    // The option list is hidden on every page change; only updateButtons on page 0
                    // may show it again.
                    binding.listContainer.setVisibility(View.GONE);

                    if (!binding.actionButton.isEnabled()) {
                        binding.actionButton.setEnabled(true);
                    }

                    // Page 0 rebuilds the button state, page 1 asks the host for option data for
                    // whichever button opened the drawer, and page 3 hides the button panel.
                    if (page == firstPage) {
                        updateButtons();
                    } else if (page == secondPage) {
                        ((ShoppingWebActivity) activity).requestOptionData(secondButton);
                    } else if (page == 2) {
                        // The coupon page hides the wish, share and VIP views and sets
                        // pendingAction, so the next action tap goes to openCouponDialog instead
                        // of the cart.
                        binding.bottomLayout.setVisibility(View.GONE);
                        binding.infoLayout.setVisibility(View.GONE);
                        binding.itemLayout.setVisibility(View.GONE);
                        binding.panelLayout.setVisibility(View.VISIBLE);

                        pendingAction = true;

                        if (secondButton) {
                            binding.actionButton.setVisibility(View.GONE);
                            binding.secondaryButton.setVisibility(View.VISIBLE);
                        } else {
                            binding.secondaryButton.setVisibility(View.GONE);
                            binding.actionButton.setVisibility(View.VISIBLE);
                            binding.actionButton.setText(context.getString(R.string.text_apply));
                        }

                        if (couponList != null && couponList.size() > 0) {
                            binding.actionButton.setBackgroundResource(R.drawable.quickview_button4);
                        } else {
                            binding.actionButton.setBackgroundResource(R.drawable.quickview_button6);
                            binding.actionButton.setEnabled(false);
                        }
                    } else if (page == 3) {
                        binding.panelLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }
            });
        }
    }

    /**
     * The argument is ignored; any reload request from a fragment fully resets and closes the
     * drawer.
     */
    @Override
    public void reloadOption(int paramInt) {
        resetDrawer(true, true);
    }

    @Override
    public void deselectOption(int value) {
    }

    /**
     * Returns whether the loaded data has text options; its result is the last argument of
     * selectFragment.refresh. When it does, the button turns into "next" and hasTextOptions is
     * set, so the next action tap calls submitForced.
     */
    public boolean showTextOptionButton() {
        if (optionViewDataManager.getOptionViewData().getTextOptionDataList() != null && optionViewDataManager.getOptionViewData().getTextOptionDataList().size() > 0) {
            binding.actionButton.setText(context.getString(R.string.text_next));
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button4);
            binding.panelLayout.setVisibility(View.VISIBLE);

            hasTextOptions = true;

            binding.actionButton.setOnClickListener(this);

            return true;
        } else {
            binding.panelLayout.setVisibility(View.GONE);
            hasTextOptions = false;
            return false;
        }
    }

    /**
     * Only the URL is kept; goToShopping later opens it. The height and title arguments are not
     * stored.
     */
    @Override
    public void showDialogMessage(String pageUrl, String couponAlertBoxHeight, String title) {
        this.pageUrl = pageUrl;
    }

    /**
     * Returns the bar and drawer to their closed starting state and clears the flags that redirect
     * the action button.
     */
    public void resetDrawer(boolean hideKeyboard, boolean resetActionButton) {
        inputActive = false;
        optionPanelShown = false;
        pendingAction = false;

        if (!binding.actionButton.isEnabled()) {
            binding.actionButton.setEnabled(true);
        }

        // Page 0 is selected before the visibilities below are set: if the page changes,
        // onPageSelected runs updateButtons, which hides the bottom, info and item layouts, and
        // the steps below show them again.
        setChangePage(0);

        if (hideKeyboard) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        }

        binding.itemLayout.setVisibility(View.VISIBLE);
        binding.secondaryButton.setVisibility(View.GONE);
        binding.itemLayout.setOnClickListener(this);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setOnClickListener(this);
        binding.listContainer.setVisibility(View.GONE);
        binding.panelLayout.setVisibility(View.VISIBLE);

        webRedirect = false;

        // With false the method always reaches its last branch, so the product label, button
        // colour and wish icon are painted again.
        setCartButtonState(false);

        binding.container.setBackgroundColor(getContext().getResources().getColor(R.color.DiscoverColor1));
        binding.header.setVisibility(VISIBLE);

        // The tag is the coupon result stored by setCouponState; the wish and share views come
        // back only once that call has happened.
        if (binding.bottomLayout.getTag() != null) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.VISIBLE);
        }

        animateTranslation(0);

        drawerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The drawer extends 70dp (scaled) below the bottom edge of this view.
        drawerLayoutParams.bottomMargin = AppUtils.scaleDp(context, -70);
        binding.drawer.setLayoutParams(drawerLayoutParams);

        binding.drawer.close();
    }

    /**
     * The page answers 92/93 while it works on the options: the action button stays disabled until
     * it is done (resetDrawer also enables it again).
     */
    public void setLoading(boolean isLoading) {
        binding.actionButton.setEnabled(!isLoading);
    }

    public void collapseDrawer() {
        binding.drawer.restorePosition();
    }

    /**
     * Stores the selection so that the next loadOptionData refresh can preselect it, then opens
     * the drawer halfway.
     */
    public void setSelectedOption(int position, String value, boolean flag) {
        selectedPosition = position;
        selectedValue = value;
        selectedFlag = flag;
        optionPanelShown = true;
        pendingFlag = true;
        pendingSelect = true;

        binding.drawer.peekToHalf();

        // Switching to page 1 lets onPageSelected request the data. If the pager already shows
        // page 1 or does not exist yet, setCurrentItem would not fire the listener, so the pager
        // is built and the request is sent here.
        if (binding.pager.getCurrentItem() != 1 && pagerAdapter != null) {
            setChangePage(1);
        } else {
            initPager();
            ((ShoppingWebActivity) activity).requestOptionData(secondButton);
            binding.panelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires initPager to have run, since selectFragment is created there.
     */
    public void setSelectFragmentData(String json) {
        selectFragment.replaceInventory(json);
    }

    private void showLoadingFailure() {
        // Shows the failure image in frameLayout; only the sold-out status codes soY and soN call
        // this.
        ContextUtils.setTintedImage(binding.photoImage, R.drawable.loading_failed, R.color.sliding_red);
        binding.frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the URL kept by showDialogMessage, then closes the drawer.
     */
    private void goToShopping() {
        ((ShoppingWebActivity) activity).openUrl(pageUrl);
        resetDrawer(true, true);
    }

    /**
     * Returns false after closing a drawer that reports isHidden, and true without acting
     * otherwise.
     */
    public boolean closeDrawerIfOpen() {
        if (binding.drawer.isHidden()) {
            binding.drawer.close();
            return false;
        }

        return true;
    }

    private void animateTranslation(int offset) {
        // Cancelling first stops two 200 ms translations from running at the same time.
        animate().cancel();
        animate().translationY(offset).setDuration(200).start();
    }

    /**
     * Adds one unit price, one quantity string and one quantity int per selected option, so the
     * three lists stay aligned by index. Integer division: price "3000" and qty "2" give "1500",
     * price "1000" and qty "3" give "333". A non-numeric field throws NumberFormatException and
     * qty "0" throws ArithmeticException.
     */
    private static void collectOptionData(List paramList1, List paramList2, List paramList3, OptionViewData.SelectedOptionData paramSelectedOptionData) {
        paramList1.add(String.valueOf(Integer.parseInt(paramSelectedOptionData.getPrice()) / Integer.parseInt(paramSelectedOptionData.getQty())));
        paramList2.add(paramSelectedOptionData.getQty());
        paramList3.add(Integer.parseInt(paramSelectedOptionData.getQty()));
    }

    private void addAppsFlyerData(List paramList, Integer paramInteger) {
        // Every entry carries the current goodsId; only the quantity differs.
        paramList.add(new AppsFlyerData(goodsId, paramInteger.intValue()));
    }

    /**
     * Builds the AppsFlyer add-to-cart parameters from multiOptionData. With two options of qty 1
     * and 3, af_quantity is ["1","3"] and af_content is the Gson JSON of two entries for the same
     * goodsId. With no selected options the lists are empty and af_content is the JSON of an empty
     * list.
     */
    public Map buildAppsFlyerParams() {
        Map map = new ArrayMap();
        ArrayList prices = new ArrayList();
        ArrayList qtys = new ArrayList();
        ArrayList selmul = new ArrayList();
        ArrayList content = new ArrayList();

        map.put("af_currency", AppInitializer.resourceInfo.getCurrencyCode());
        map.put("af_content_id", goodsId);
        if (multiOptionData != null && multiOptionData.getSelectedOptionList() != null && !multiOptionData
                .getSelectedOptionList().isEmpty()) {
            multiOptionData.getSelectedOptionList()
                    .forEach(selectedOptionData -> collectOptionData(prices, qtys, selmul, selectedOptionData));
        }

        // The list is raw, so the lambda is cast; it holds only the Integer values added by
        // collectOptionData.
        selmul.forEach((Consumer<Integer>) seq -> addAppsFlyerData(content, seq));

        String s = gson.toJson(content);
        map.put("af_price", prices);
        map.put("af_quantity", qtys);
        map.put("af_content_type", "product");
        map.put("af_content", s);

        return map;
    }

    /**
     * A fragment asks for a page; clearing pendingAction and hasTextOptions first means the action
     * button no longer applies a coupon or submits text input.
     */
    @Override
    public void selectOption(int position) {
        pendingAction = false;
        hasTextOptions = false;
        setChangePage(position);
    }

    @Override
    public void onOptionChanged(int currentTimeMillis) {
        // Hands the fragment's value to the drawer's moveByDelta unchanged.
        binding.drawer.moveByDelta(currentTimeMillis);
    }

    /**
     * optionExist "Y" sets existOptionData true, anything else false. The coupon result is stored
     * as a tag for resetDrawer; it is applied at once only when it is non-empty and the drawer
     * does not report isHidden. "Y" makes the bottom layout unclickable, any other value leaves it
     * clickable.
     */
    public void setCouponState(String optionExist, String couponResult) {
        existOptionData = "Y".equals(optionExist);
        binding.bottomLayout.setTag(couponResult);

        if (!TextUtils.isEmpty(couponResult) && !binding.drawer.isHidden()) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.VISIBLE);

            boolean couponUsable = "Y".equals(couponResult);
            binding.bottomLayout.setClickable(!couponUsable);
        }
    }

    /**
     * discountPrice is not stored. showBottomBar runs before applyDrawerContent, so the container
     * is visible when the labels are painted.
     */
    public void setProductInfo(String price, String discountRate, String discountPrice, String goodsId, String secondButtonText, String vipFlag, String titleText, String subtitleText, String labelText) {
        buttonText = price;
        buttonStatus = discountRate;
        this.goodsId = goodsId;
        this.secondButtonText = secondButtonText;
        this.labelText = labelText;
        this.vipFlag = vipFlag;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

        showBottomBar();
        applyDrawerContent();
    }

    /**
     * Paints the bar from the stored fields. Empty title, subtitle, label or secondary text leave
     * the previous text in place.
     */
    private void applyDrawerContent() {
        setVisibility(View.VISIBLE);

        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.frameLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(titleText)) {
            binding.titleText.setText(titleText);
        }

        if (!TextUtils.isEmpty(subtitleText)) {
            binding.countText.setText(subtitleText);
        }

        if (!TextUtils.isEmpty(labelText)) {
            binding.priceText.setText(labelText);
        }

        if (!TextUtils.isEmpty(secondButtonText)) {
            binding.secondaryButton.setText(secondButtonText);
            binding.secondaryButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // Only vipFlag "Y" shows the VIP gift layout; the secondary button is hidden either way.
        if ("Y".equalsIgnoreCase(vipFlag)) {
            binding.itemLayout.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.GONE);
        } else {
            binding.itemLayout.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.GONE);
        }

        binding.actionButton.setText(buttonText);
        binding.actionButton.setTextColor(ContextCompat.getColor(context, R.color.white));

        // so and se make the button unclickable, re sets restrictedState so a later open tap calls
        // addRestockItem, soY sets soldOutShare and shows the failure image, soN shows it and
        // disables the button. Any other value, including null, gets the active background.
        if ("hr".equalsIgnoreCase(buttonStatus)) {
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button3);
        } else if ("so".equalsIgnoreCase(buttonStatus)) {
            binding.actionButton.setClickable(false);
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button6);
        } else if ("re".equalsIgnoreCase(buttonStatus)) {
            restrictedState = true;
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button6);
            binding.actionButton.setTextColor(context.getResources().getColor(R.color.GrayDeepColor12));
        } else if ("se".equalsIgnoreCase(buttonStatus)) {
            binding.actionButton.setClickable(false);
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button6);
        } else if ("soY".equalsIgnoreCase(buttonStatus)) {
            soldOutShare = true;
            binding.bottomLayout.setVisibility(View.GONE);
            showLoadingFailure();
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button3);
        } else if ("soN".equalsIgnoreCase(buttonStatus)) {
            binding.bottomLayout.setVisibility(View.GONE);
            showLoadingFailure();
            binding.actionButton.setEnabled(false);
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button6);
        } else {
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button3);
        }
    }

    @Override
    public void onClick(View paramView) {
        // Each tapped view is blocked for 2000 ms, so a double tap cannot send two cart or coupon
        // requests.
        ViewClickUtilsKt.disableClickTemporarily(paramView, 2000L);
        multiOptionChanged = false;

        // Final actions run when the drawer reports isHidden or the product has no option data;
        // otherwise the tap opens the options.
        if (paramView == binding.actionButton) {
            secondButton = false;

            if (binding.drawer.isHidden() || !existOptionData) {

                // The checks run in this order and only the first match acts: a pending coupon
                // beats text options, which beat the sold-out sample path, which beats the cart.
                if (pendingAction) {
                    openCouponDialog();
                    if (analyticsTracker != null)
                        analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_coupon_apply));

                } else if (webRedirect) {
                    goToShopping();

                } else if (hasTextOptions) {
                    selectFragment.submitForced();

                } else if (soldOutShare) {
                    ((ShoppingWebActivity) activity).selectSampleInventory(resultIndexHolder);
                    resetDrawer(true, true);

                } else if (javascriptExecutor != null) {

                    if (mainFragment != null) {
                        // The summary fragment is initialised before the cart move and the drawer
                        // reset.
                        mainFragment.init();
                    }

                    ((ShoppingWebActivity) activity).moveToCart();

                    resetDrawer(true, true);

                    // For medicine items the whole bar and the host's bottom bar are hidden after
                    // the move.
                    if ("Y".equalsIgnoreCase(isMedicine)) {
                        binding.container.setVisibility(GONE);
                        ((ShoppingWebActivity) activity).setBottomBarVisible(false);
                    }

                    if (analyticsTracker != null) {
                        if ("B".equalsIgnoreCase(buttonType)) {
                            analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_cart));
                        } else if ("C".equalsIgnoreCase(buttonType)) {
                            analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_coupon));
                            // Only button type C also sends the AppsFlyer event; resetDrawer does
                            // not clear multiOptionData, so the parameters still list the options
                            // just moved.
                            analyticsTracker.sendAppsFlyerEvent(new AppsFlyerDTO(context, "af_add_to_cart", buildAppsFlyerParams()));
                        } else if ("G".equalsIgnoreCase(buttonType)) {
                            analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_gift));
                        }
                    }

                    // Any failure to hide the keyboard is caught and ignored, so the cart move
                    // above is not undone by it.
                    try {
                        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                }
            } else {
                // A restricted (re) product turns this tap into a restock request instead of
                // opening options.
                if (restrictedState) {
                    ((ShoppingWebActivity) activity).addRestockItem();
                } else {
                    if (mainFragment != null) {
                        mainFragment.init();
                    }

                    // The pager is built before the request because the data callbacks write into
                    // its fragments.
                    initPager();
                    onOptionCountChanged(0);
                    optionPanelShown = true;
                    // Also sets firstLoad, so the response to the request below is treated as a
                    // first load: option data is rebuilt and the drawer is shown.
                    resetDirectPurchase();

                    if (!directPurchase) {
                        if (soldOutShare && !sampleBottomText.isEmpty()) {
                            ((ShoppingWebActivity) activity).callApplyButton(sampleBottomText);
                        } else {
                            ((ShoppingWebActivity) activity).requestOptionData(secondButton);
                        }
                    } else {
                        ((ShoppingWebActivity) activity).getSelectedOptionData();
                        showDrawer();
                    }

                    if (analyticsTracker != null)
                        analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_optionview_button));
                }
            }
        } else if (paramView == binding.secondaryButton) {
            // Gift flow: secondButton true makes page 1 and updateButtons work on the secondary
            // button.
            secondButton = true;

            if (binding.drawer.isHidden() || !existOptionData) {
                if (pendingAction) {
                    openCouponDialog();
                    if (analyticsTracker != null)
                        analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_coupon_apply));

                } else if (webRedirect) {
                    goToShopping();

                } else if (hasTextOptions) {
                    selectFragment.submitForced();

                } else if (javascriptExecutor != null) {

                    if (mainFragment != null) {
                        mainFragment.init();
                    }

                    // With two or more selected options a toast is shown and nothing is moved;
                    // with one option the item goes to the gift cart.
                    if (multiOptionData != null && multiOptionData.getSelectedOptionCnt() > 1) {
                        Toast.makeText(context, R.string.str_option_drawer_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        ((ShoppingWebActivity) activity).moveToGiftCart();

                        resetDrawer(true, true);
                        if (analyticsTracker != null)
                            analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_cart_giftbox));
                    }

                    // The medicine check runs whether or not the toast was shown.
                    if ("Y".equalsIgnoreCase(isMedicine)) {
                        binding.container.setVisibility(GONE);
                        ((ShoppingWebActivity) activity).setBottomBarVisible(false);
                    }

                    try {
                        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (paramView == binding.itemLayout) {
            // VIP gift tap: opens the options on the secondary button, the same way as opening
            // them from the action button.
            secondButton = true;

            if (mainFragment != null) {
                mainFragment.init();
            }

            initPager();
            onOptionCountChanged(0);
            optionPanelShown = true;
            resetDirectPurchase();

            if (!directPurchase) {
                ((ShoppingWebActivity) activity).requestOptionData(secondButton);
            } else {
                ((ShoppingWebActivity) activity).getSelectedOptionData();
                showDrawer();
            }

            if (analyticsTracker != null) {
                Map tmpParams = new android.util.ArrayMap();
                tmpParams.put(AnalyticsKeys.INSTANCE.getCategory(), "app_vip");
                tmpParams.put(AnalyticsKeys.INSTANCE.getAction(), "gift");
                analyticsTracker.sendGaEvent(tmpParams, "app_vip");
            }
        } else if (paramView == binding.bottomLayout) {
            // goodsId must already be set by setProductInfo. The host receives the status from
            // before the tap, then the local status flips: "y" becomes "n", anything else becomes
            // "y".
            if (javascriptExecutor != null && !goodsId.isEmpty()) {
                javascriptExecutor.checkRelation(goodsId, wishStatus);

                if ("y".equalsIgnoreCase(wishStatus)) {
                    wishStatus = "n";
                    if (analyticsTracker != null) {
                        analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_wish_canceled));
                    }
                } else {
                    wishStatus = "y";
                    if (analyticsTracker != null)
                        analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_wish_done));
                }

                updateWishButton();
            }
        } else if (paramView == binding.infoLayout || paramView == binding.frameLayout) {
            // A sold-out share product opens the share layer, others the plain share call with an
            // empty argument.
            if (soldOutShare) {
                ((ActivityDelegate) activity).showShareLayer();
            } else {
                ((ActivityDelegate) activity).showShare("");
            }

            if (analyticsTracker != null) {
                Map tmpParams = new android.util.ArrayMap();
                tmpParams.put(AnalyticsKeys.INSTANCE.getCategory(), "app_vip");
                tmpParams.put(AnalyticsKeys.INSTANCE.getAction(), "share_button");
                analyticsTracker.sendGaEvent(tmpParams, "app_vip");
            }
        }
    }

    public void onOptionCountChanged(int currentTimeMillis) {
    }

    /**
     * Runs the string as a script on the host. multiOptionChanged tells the next
     * onMultiOptionLoaded to pass true to the summary fragment. The analytics label ends with the
     * selected option count, e.g. the cart label plus "2"; when multiOptionData is null the
     * previous count is used.
     */
    @Override
    public void showMessage(String paramString) {
        multiOptionChanged = true;
        hasTextOptions = false;
        ((ShoppingWebActivity) activity).runScript(paramString);

        if (multiOptionData != null)
            orderedCount = multiOptionData.getSelectedOptionCnt();

        if (analyticsTracker != null)
            analyticsTracker.logCustomEvent(context, "common_action", context.getString(R.string.analytics_cart_button) + orderedCount);
    }

    /**
     * With optionChecked true on page 0 a non-empty buttonMessage wins, otherwise buttonType B, C,
     * G or F picks the label. On other pages those typed branches leave the text as it is. With
     * false, or with an unknown type and no message, the product content and wish icon are painted
     * again.
     */
    private void setCartButtonState(boolean optionChecked) {
        if (binding.pager.getCurrentItem() == firstPage && AppUtils.isNotEmpty(buttonMessage) && optionChecked) {
            binding.actionButton.setText(buttonMessage);
        } else if ("B".equalsIgnoreCase(buttonType) && optionChecked) {
            if (binding.pager.getCurrentItem() == firstPage)
                binding.actionButton.setText(context.getString(R.string.str_go_shoppingcart));
        } else if ("C".equalsIgnoreCase(buttonType) && optionChecked) {
            if (binding.pager.getCurrentItem() == firstPage)
                binding.actionButton.setText(context.getString(R.string.str_go_couponbox));
        } else if ("G".equalsIgnoreCase(buttonType) && optionChecked) {
            if (binding.pager.getCurrentItem() == firstPage)
                binding.actionButton.setText(context.getString(R.string.str_go_giftbox));
        } else if ("F".equalsIgnoreCase(buttonType) && optionChecked) {
            if (binding.pager.getCurrentItem() == firstPage)
                binding.actionButton.setText(context.getString(R.string.str_go_friendstalk));
        } else {
            applyDrawerContent();
            updateWishButton();
        }
    }

    private void updateWishButton() {
        // Only "y" in any case shows the red filled heart; null or other values show the save
        // style.
        if ("y".equalsIgnoreCase(wishStatus)) {
            ContextUtils.setTintedImage(binding.iconImage, R.drawable.sharing_wish, R.color.heartRedColor);
        } else {
            ContextUtils.setStyledImage(binding.iconImage, R.drawable.sharing_wish_on, R.string.text_save);
        }
    }

    /**
     * Lays out the bar for page 0: the wish, share and VIP views are hidden and only the button
     * for the current flow is shown.
     */
    private void updateButtons() {
        if (binding.bottomLayout.getVisibility() == View.VISIBLE)
            binding.bottomLayout.setVisibility(View.GONE);

        if (binding.infoLayout.getVisibility() == View.VISIBLE)
            binding.infoLayout.setVisibility(View.GONE);

        if (binding.itemLayout.getVisibility() == View.VISIBLE)
            binding.itemLayout.setVisibility(View.GONE);

        if (secondButton) {
            binding.actionButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.GONE);
        }

        setCartButtonState(true);

        // With no selected options the active button gets the grey background and loses its
        // listener, so taps do nothing until options exist; otherwise the active background and
        // listener come back.
        if (multiOptionData == null || multiOptionData.getSelectedOptionCnt() <= 0) {
            binding.listContainer.setVisibility(View.VISIBLE);

            if (secondButton) {
                binding.secondaryButton.setText(secondButtonText);
                binding.secondaryButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.secondaryButton.setBackgroundResource(R.drawable.quickview_button6);
                binding.secondaryButton.setOnClickListener(null);
            } else {
                binding.actionButton.setBackgroundResource(R.drawable.quickview_button6);
                binding.actionButton.setOnClickListener(null);
            }

        } else {

            // The list shows only if the option panel was opened by the user.
            if(optionPanelShown)
                binding.listContainer.setVisibility(View.VISIBLE);

            // Keeps the shared view data in step with the latest multi-option result.
            optionViewDataManager.getOptionViewData().setMultiOptionData(multiOptionData);

            if (secondButton) {
                binding.secondaryButton.setText(secondButtonText);
                binding.secondaryButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.secondaryButton.setBackgroundResource(R.drawable.quickview_button3);
                binding.secondaryButton.setOnClickListener(this);
            } else {
                binding.actionButton.setBackgroundResource(R.drawable.quickview_button3);
                binding.actionButton.setOnClickListener(this);
            }
        }

        binding.panelLayout.setVisibility(View.VISIBLE);
        // Example: with the list showing the offset is 55 + 70 + 120 = 245dp (scaled); without it
        // 190dp.
        bottomOffset = 0;

        if (binding.listContainer.getVisibility() == View.VISIBLE) {
            bottomOffset = AppUtils.scaleDp(context, 55);
        }

        bottomOffset += AppUtils.scaleDp(context, 70) + AppUtils.scaleDp(context, 120);
        // Measured height may be 0 if the container has not been through a layout pass yet.
        bottomBarHeight = binding.container.getMeasuredHeight();
    }

    public void hideBottomBar() {
        binding.container.setVisibility(View.GONE);
    }

    public boolean hasExistOption() {
        return existOptionData;
    }

    public boolean isOptionPanelShown() {
        return optionPanelShown;
    }

    @Override
    public void notifyOption(int paramInt) {
        // Kept for the sold-out sample tap and for the sample reloads, which call this again with
        // the held value.
        resultIndexHolder = paramInt;
        // -1 means nothing is chosen: the button turns grey and ignores taps. Any other index
        // enables it.
        if (paramInt == -1) {
            binding.actionButton.setOnClickListener(null);
            binding.actionButton.setBackgroundResource(R.drawable.quickview_button6);
            return;
        }

        binding.actionButton.setOnClickListener(this);
        binding.actionButton.setBackgroundResource(R.drawable.quickview_button3);
    }

    /**
     * Consumes the long press only for a logged-in user whose item is not already wished ("y"); it
     * then asks the script side to add it with type "G". Otherwise it returns false so the press
     * is not consumed.
     */
    private boolean handleLongClick(View v) {
        if (LoginPreferences.getInstance(context).isLoggedIn()) {
            if (!"y".equalsIgnoreCase(wishStatus)) {
                javascriptExecutor.addWishOption(goodsId, "G");
                return true;
            }
        }

        return false;
    }

    /**
     * Takes the script's multi-option result. A retry while text input is active resets the drawer
     * instead. The literal "undefined" is ignored.
     */
    public void onMultiOptionLoaded(String result, boolean optionRetry) {
        if (inputActive && optionRetry) {
            resetDrawer(true, true);
            return;
        }

        if (!"undefined".equalsIgnoreCase(result)) {
            multiOptionData = gson.fromJson(result, OptionViewData.MultiOptionData.class);
            // The summary fragment comes from initPager, so the pager must exist before a "true"
            // result arrives.
            if ("true".equalsIgnoreCase(multiOptionData.getResult()) && optionViewDataManager.getOptionViewData() != null) {
                optionViewDataManager.getOptionViewData().setMultiOptionData(multiOptionData);
                mainFragment.setOptionData(optionViewDataManager.getOptionViewData(), multiOptionChanged);
                multiOptionChanged = false;

                binding.subtitleText.setText(AppUtils.formatNumberWithCommas(multiOptionData.getTotal_price()));

                // Selected options, or a reset after removeOption, return to page 0. updateButtons
                // is called directly because setChangePage to the page already shown fires no
                // listener. With nothing selected and no reset, page 1 is shown without the panel.
                if (multiOptionData.getSelectedOptionList().size() > 0 || resetSelection) {
                    resetSelection = false;
                    setChangePage(0);
                    updateButtons();
                } else {
                    setChangePage(1);
                    if (binding.bottomLayout.getVisibility() == View.VISIBLE)
                        binding.bottomLayout.setVisibility(View.GONE);
                    binding.panelLayout.setVisibility(View.GONE);
                }

                // A pending selection from setSelectedOption needs fresh option data, so it is
                // requested again here.
                if (pendingSelect) {
                    ((ShoppingWebActivity) activity).requestOptionData(secondButton);
                }
            } else if (optionViewDataManager.getOptionViewData() == null) {
                ((ShoppingWebActivity) activity).requestOptionData(secondButton);
            }
        }
    }

    @Override
    public void setOptionValue(int first, int second) {
    }

    @Override
    public void removeOption(int paramInt) {
        // resetSelection makes the next multi-option result return to page 0 even if the list is
        // now empty.
        resultIndex = 1;
        resetSelection = true;

        ((ShoppingWebActivity) activity).removeMultiOption(paramInt);
    }

    public void resetMultiOptionData() {
        optionViewDataManager.resetSendAddMultiOptionData();
    }

    @Override
    public void saveOption(int paramInt1, String paramString1, String paramString2, String paramString3, String paramString4) {
        // Arguments are pasted in unquoted: saveOption(3, "1", "2", "a", "b") gives
        // "(Area_Option.App.Inventory.GetInventoryDataSync(3,1,2,a,b))". String arguments must
        // therefore already be valid script expressions.
        String str = "(Area_Option.App.Inventory.GetInventoryDataSync(" + paramInt1 + "," + paramString1 + "," + paramString2 + "," + paramString3 + "," + paramString4 + "))";
        ((ShoppingWebActivity) activity).runOptionScript(str);
    }

    /**
     * Must be called before any tap or data callback, since almost every path casts the activity.
     */
    public void attachActivity(AppCompatActivity activity, FragmentManager fm) {
        this.activity = activity;
        this.fm = fm;
    }

    public void setAnalyticsManager(AnalyticsLogger analyticsLogger) {
        analyticsTracker = analyticsLogger;
    }

    @Override
    public void changeOption(int paramInt1, int paramInt2, String paramString1, String paramString2) {
        // Records the code and index that openCouponDialog later sends with the chosen coupon.
        this.resultCode = paramInt1;
        this.resultIndex = paramInt2;
        ((ShoppingWebActivity) activity).requestItemCouponData(paramInt1, paramInt2, paramString1, paramString2);
    }

    public void showDrawer() {
        binding.drawer.setVisibility(VISIBLE);
        ((ShoppingWebActivity) activity).setBottomBarVisible(false);

        // Posting defers the half-open until after the current layout pass. directPurchase turns
        // true only when the runnable runs, so a tap before then still sees false.
        binding.drawer.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.drawer.peekToHalf();
                directPurchase = true;
            }
        }, 0);

    }

    public void setExistOptionData(boolean hasOption) {
        this.existOptionData = hasOption;
    }

    /**
     * Ignores the literal "undefined". A first load with result "true" reads the goods data,
     * requests warranty data if needed and the selected options, then shows the drawer; a failed
     * first load resets everything. Later loads refresh the select fragment in place.
     */
    public void loadOptionData(String json, FragmentManager fragmentManager) {
        fm = fragmentManager;

        if (!"undefined".equalsIgnoreCase(json)) {

            if (firstLoad) {
                optionViewDataManager.setOptionViewData(json);
                if ("true".equalsIgnoreCase(optionViewDataManager.getOptionViewData().getResult())) {

                    OptionViewData.GoodsData goodsData = optionViewDataManager.getOptionViewData().getGoodsData();
                    // An exact, case-sensitive match on "GB" tags the action button.
                    gbType = goodsData != null && "GB".equals(goodsData.getGdType());
                    if (gbType) {
                        binding.actionButton.setTag("GB");
                    }

                    if (goodsData != null) {
                        buttonType = goodsData.getButton_type();
                        buttonMessage = goodsData.getButton_msg();
                        isMedicine = goodsData.getIs_medicine();
                    }
                    // Cleared only on a "true" result, so a failed load keeps the next one a first
                    // load.
                    firstLoad = false;

                    if (goodsData != null && "y".equalsIgnoreCase(goodsData.getWarranty_use_yn())) {
                        ((ShoppingWebActivity) activity).requestWarrantyInitData();
                    }

                    ((ShoppingWebActivity) activity).getSelectedOptionData();
                    showDrawer();
                } else {
                    resetDirectPurchase();
                    resetDrawer(true, true);
                }
            } else {
                optionViewDataManager.setOptionViewData(json);

                // showTextOptionButton runs while the arguments are evaluated, before refresh, so
                // the button is already set up for text options. The pager must exist for
                // selectFragment.
                selectFragment.refresh(optionViewDataManager.getOptionViewData(), selectedPosition, selectedValue, selectedFlag, pendingSelect, showTextOptionButton());
                // The preselection is used once; later refreshes do not repeat it.
                pendingSelect = false;

                if (!isOptionPanelShown()) {
                    showDrawer();
                }
            }
        }
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setJavascriptExecutor(JavascriptExecutor javascriptExecutor) {
        this.javascriptExecutor = javascriptExecutor;
    }

    public void setNextInventoryInfo(String paramString) {
        if (optionViewDataManager.getOptionViewData() != null) {
            // Takes effect only once option view data has been loaded.
            optionViewDataManager.setNextOptionInventoryData(paramString);

            SelectInventoryData selectInventoryData = optionViewDataManager.getSelectInventoryData();

            OptionInitData optionInitData = optionViewDataManager.getOptionInventoryData();

            selectInventoryData.getLevel();
            optionInitData.getLevel();
        }
    }

    public void setOnDrawerStateListener(SlidingDrawer.DrawerStateListener drawerStateListener) {
        binding.drawer.setOnDrawerStateListener(drawerStateListener);
    }

    public void setOptionDrawerVisibility(boolean isShow) {
        // Showing makes the view visible. Hiding a drawer that reports isHidden closes it and
        // keeps the view visible; any other hide sets the view GONE.
        drawerVisible = isShow;

        if (isShow) {
            setVisibility(View.VISIBLE);
        } else if (binding.drawer.isHidden()) {
            binding.drawer.close();
        } else {
            setVisibility(GONE);
        }
    }

    public void onVisibilityChanged(boolean isShow) {

    }

    public void setChangeQtyData(String data) {
        optionViewDataManager.setChangeQtySelectedData(data);
    }

    public void setChangePage(int currentPage) {
        // No smooth scroll; onPageSelected fires only if the page actually changes.
        binding.pager.setCurrentItem(currentPage, false);
    }

    public void setSelectedInventoryOption(String defaultValue) {
        // A null or empty value does nothing; any other value shows the drawer.
        if (!TextUtils.isEmpty(defaultValue)) {
            showDrawer();
        }
    }

    /**
     * Sample counterpart of loadOptionData. The first successful load sets the button text, fills
     * the sample fragment and switches to page 4; later loads only refill the fragment.
     */
    public void setSampleOptionView(SampleOptionViewObject data, FragmentManager fragmentManager) {
        fm = fragmentManager;

        if (!"undefined".equalsIgnoreCase(data.getResult())) {
            if (firstLoad) {
                optionViewDataManager.setSampleOptionViewData(data);
                if ("true".equalsIgnoreCase(optionViewDataManager.getSampleOptionViewData().getResult())) {
                    buttonMessage = optionViewDataManager.getSampleOptionViewData().getButtonMsg();
                    binding.actionButton.setText(buttonMessage);
                    firstLoad = false;

                    sampleFragment.setOptions(optionViewDataManager.getSampleOptionViewData());

                    // Reapplies the enabled or grey state for the sample index held from earlier.
                    notifyOption(resultIndexHolder);

                    hideActionButtons();

                    // onPageSelected has no case for page 4, so the panel state set by
                    // hideActionButtons stays.
                    setChangePage(4);
                    showDrawer();
                } else {
                    resetDirectPurchase();
                    resetDrawer(true, true);
                }
            } else {
                optionViewDataManager.setSampleOptionViewData(data);
                sampleFragment.setOptions(optionViewDataManager.getSampleOptionViewData());

                notifyOption(resultIndexHolder);

                if (!isOptionPanelShown()) {
                    showDrawer();
                }
            }
        }
    }

    /**
     * Hides only wish and share and keeps the button panel visible.
     */
    private void hideActionButtons() {
        if (binding.bottomLayout.getVisibility() == View.VISIBLE)
            binding.bottomLayout.setVisibility(View.GONE);
        if (binding.infoLayout.getVisibility() == View.VISIBLE)
            binding.infoLayout.setVisibility(View.GONE);

        binding.panelLayout.setVisibility(View.VISIBLE);
    }

    public void setSampleOptionBottomData(String data) {
        sampleBottomText = data;
    }

    public SlidingDrawer getOptionDrawer() {
        return binding.drawer;
    }

    public OptionViewDataManager getOptionViewDataManager() {
        return optionViewDataManager;
    }

    /**
     * The coupon chosen in the coupon dialog becomes the drawer's coupon (null: none). With apply
     * it is applied at once to the option last changed, as the drawer's own apply button does.
     */
    public void applyCouponResult(CouponApplyDataViewObject item, boolean apply) {
        if (item == null) {
            couponData = null;
        } else {
            couponData = new OptionCouponData();
            couponData.setCoupon_no(item.getCouponNo());
            couponData.setCoupon_name(item.getCouponName());
            couponData.setDc_master_seqno(item.getDcMasterSeqno());
            couponData.setPrice(item.getPrice());
        }
        if (apply) {
            openCouponDialog();
        }
    }

    /**
     * Clears the pending coupon step and sends couponData, null when none was chosen, for the code
     * and index recorded by changeOption.
     */
    public void openCouponDialog() {
        pendingAction = false;
        ((ShoppingWebActivity) activity).applyCoupon(resultCode, resultIndex, couponData);
    }

    public void showBottomBar() {
        // Only medicine items show the host's bottom bar here; the view's own container and action
        // button are shown for every product.
        if ("Y".equalsIgnoreCase(getIsMedicine()))
            ((ShoppingWebActivity) activity).setBottomBarVisible(true);

        binding.container.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    public String getIsMedicine() {
        return isMedicine;
    }

    public void setWishBtnState(String paramString) {
        // The stored status is also the one sent to checkRelation on the next wish tap.
        wishStatus = paramString;
        updateWishButton();
    }

    public void setWarrantyData(String json) {
        // Parses a JSON array of warranty entries. The pager must exist, since warrantyFragment is
        // created in initPager.
        ArrayList warrantyDataList = gson.fromJson(json,
                new TypeToken<ArrayList<OptionWarrantyData>>() {
                }.getType());

        warrantyFragment.setWarrantyData(warrantyDataList);
    }

    /**
     * Also sets firstLoad, so the next option or sample load starts over as a first load.
     */
    public void resetDirectPurchase() {
        directPurchase = false;
        firstLoad = true;
    }

    public ConstraintLayout getShareBtnLayout() {
        return binding.infoLayout;
    }

    /**
     * Runs the same handler as a real tap, including the 2000 ms block on the button.
     */
    public void clickCartButton() {
        onClick(binding.actionButton);
    }

    /**
     * No parcel state: describeContents reports no special contents and writeToParcel writes
     * nothing.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel arg0, int flags) {
    }

}
