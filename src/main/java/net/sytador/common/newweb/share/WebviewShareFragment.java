/*
 * Share sheet fragment: it reads a JSON share payload and options from its arguments, shows the
 * title, image and optional price, and offers a copy button and four platform buttons. onAttach
 * keeps the host activity, onCreateView inflates the binding, and onActivityCreated obtains the
 * activity-scoped WebviewShareViewModel, observes its share result, then runs init and initView.
 * init asks the view model for a type "U" short URL, while the platform buttons pass their code to
 * the hosting ActivityDelegate. Each result reaching onShortUrlLoaded is dispatched by its code
 * through shareToSnsPlatform, where "U" swaps shareUrl for the short URL and sets shortUrlReady.
 */
package net.sytador.common.newweb.share;

import logging.Logger;

import app.databinding.ScrollContentBinding;

import delegate.ActivityDelegate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import app.util2.AppUtils;
import app.util2.ConditionUtils;
import app.util2.EventHolder;
import app.util2.ImageLoader;
import app.util2.ImageRequestBuilder;
import app.util2.ImageType;
import app.util2.LinkNavigator;

import analytics2.AnalyticsLogger;
import analytics2.AppsFlyerDTO;

import app.util3.PriceFormatter;

import net.sytador.common.data.models.jsonentity.LoginInfoData;
import net.sytador.common.data.models.jsonentity.ShortData;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader;
import net.sytador.common.jsonentity.ShareInfoData;
import net.sytador.common.views.SnackbarToast;
import net.sytador.common.views.option.OptionInterface;

public class WebviewShareFragment extends Hilt_WebviewShareFragment {
    private AppCompatActivity activity;
    private Context appContext;

    private ScrollContentBinding binding;

    private ShareInfoData shareInfo;
    /**
     * Link the copy button copies: the long URL with the inflow referer until a "U" result
     * arrives, the short URL after that.
     */
    private String shareUrl;
    /**
     * Short URL from the most recent result; used to build the text shared to a platform.
     */
    private String latestShortUrl;
    /**
     * Short URL of the latest result received while shortUrlReady was false; once that flag is
     * set, later results leave it unchanged.
     */
    private String shortUrl;
    private String shareType;
    /**
     * Parcelable from the arguments; updateOptionHeight passes it the height left for the sheet.
     */
    private OptionInterface option;
    private String type;
    private String shareText;
    /**
     * Display height in pixels, compared against the content height in updateOptionHeight.
     */
    private int screenHeight;
    /**
     * Set by a "U" result in shareToSnsPlatform; after that init reuses shortUrl instead of
     * requesting again.
     */
    private boolean shortUrlReady = false;

    /**
     * Taken from the activity's ViewModelProvider in onActivityCreated, so it is shared with
     * anything else that requests it from the same activity.
     */
    WebviewShareViewModel viewModel;
    AnalyticsLogger tracker;
    Gson gson;
    ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // init reads the window manager from activity before its try block, so the fragment needs
        // an AppCompatActivity host.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: the view model must exist before init, whose short URL request goes
        // through it, and the observer is registered first so the result reaches onShortUrlLoaded.
        // The binding from onCreateView already exists here.
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity()).get(WebviewShareViewModel.class);
        viewModel.getShareResult().observe(getViewLifecycleOwner(), this::onShortUrlLoaded);
        init();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ScrollContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        // This is the view's context, not the application context.
        appContext = binding.getRoot().getContext();

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenHeight = point.y;

        // Any failure below, such as missing arguments or unparseable JSON, is logged and the rest
        // of the setup is skipped, leaving later fields null.
        try {
            Bundle arg = getArguments();
            String data = arg.getString("data");
            option = (OptionInterface) arg.getParcelable("interface");
            type = arg.getString("type");

            this.shareInfo = gson.fromJson(data, ShareInfoData.class);

            String url = shareInfo.getUrl();
            shareUrl = AppUtils.appendInflowReferer(appContext, url);

            String name = shareInfo.getTitle();
            // The trailing space separates the title from the URL appended in onShortUrlLoaded:
            // title "Summer Sale" and short URL "s1" give "Summer Sale s1".
            shareText = shareInfo.getTitle() + " ";

            binding.countText.setText(name);

            // The first run requests a short URL for the long link; if a "U" result was already
            // applied to this instance, the stored short URL is reused instead.
            if (!shortUrlReady) {
                requestShortUrl(shareUrl, "U", shareInfo.getTitle(), shareText);
            } else {
                shareUrl = shortUrl;
            }

            String imgUrl = shareInfo.getImage();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageRequestBuilder requestBuilder = new ImageRequestBuilder(binding.iconView, imgUrl)
                        .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL));
                ImageLoader.loadImage(requestBuilder.build());
            }

            // Stays 0 when the price cannot be parsed, which hides the price header below.
            double finalPrice = 0;
            try {
                finalPrice = shareInfo.getFinalPrice();
            } catch (NumberFormatException e) {
                Logger.logError(e);
            }

            boolean isPriceShow = shareInfo.isPriceShow();

            // The price is shown only when enabled and positive; it is cast to long before
            // formatting, so 1299.99 shows as 1299.
            if (isPriceShow && finalPrice > 0) {
                binding.headerLayout.setVisibility(View.VISIBLE);

                binding.nameText.setText(PriceFormatter.format((long) finalPrice));
                binding.firstLabel.setText(shareInfo.getShareAffiliate());
                binding.titleText.setVisibility(View.VISIBLE);
            } else {
                binding.headerLayout.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);

                String rewardsInfoText = shareInfo.getRewardsInfoText();
                if (!TextUtils.isEmpty(rewardsInfoText)) {
                    binding.thirdLabel.setVisibility(View.VISIBLE);
                    binding.thirdLabel.setText(rewardsInfoText);
                }
            }

            tracker.sendScreenView(appContext, "Menu_Share");

            // "P" hides the price, header and footer views whatever the branch above chose, and
            // recolours the action area.
            if ("P".equalsIgnoreCase(type)) {
                binding.priceText.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
                binding.headerLayout.setVisibility(View.GONE);
                binding.spacer.setVisibility(View.GONE);
                binding.actionDivider.setVisibility(View.GONE);
                binding.actionLayout.setBackgroundColor(appContext.getResources().getColor(2131099787));
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    private void initView() {
        binding.countText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Asking the parent not to intercept lets the long title scroll inside an outer scrolling
        // container; returning false leaves the event to the movement method.
        binding.countText.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // backButton copies the link; the other four share through shareClickListener, which tells
        // them apart with resolveShareType.
        binding.menuBlock.backButton.setOnClickListener(this::onCopyUrlClicked);
        binding.menuBlock.micButton.setOnClickListener(shareClickListener);
        binding.menuBlock.moreButton.setOnClickListener(shareClickListener);
        binding.menuBlock.cameraButton.setOnClickListener(shareClickListener);
        binding.menuBlock.searchButton.setOnClickListener(shareClickListener);

        // Runs once: the listener removes itself on the first layout, then sizes the sheet from
        // the measured content height.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = binding.contentLayout.getMeasuredHeight();
                updateOptionHeight(height);
            }
        });
    }

    /**
     * Maps a button to its platform code by view identity; any other view gives null, which makes
     * the click listener do nothing.
     */
    private String resolveShareType(View v) {
        if (v == binding.menuBlock.micButton) {
            return "F";
        } else if (v == binding.menuBlock.moreButton) {
            return "T";
        } else if (v == binding.menuBlock.cameraButton) {
            return "L";
        } else if (v == binding.menuBlock.searchButton) {
            return "E";
        }
        return null;
    }

    /**
     * Sends plain text to one package only; if that package has no matching activity, the error is
     * logged and nothing opens.
     */
    private void launchSendIntent(String shareText, String targetPackage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        intent.setPackage(targetPackage);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Logger.logError(ex);
        }
    }

    private boolean isAppInstalled(String packageName) {
        return AppUtils.isAppEnabled(appContext, packageName);
    }

    /**
     * Builds the long URL with the referer on every click rather than using shareUrl. For codes F,
     * T, L and E, requestShortUrl only records the type and calls the activity's
     * onShareTypeSelected; the af_share event is sent only if that handoff does not throw.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String shareUrl = AppUtils.appendInflowReferer(getAppContext(WebviewShareFragment.this), getShareInfo(WebviewShareFragment.this).getUrl());
            String shareTypeCode = getShareTypeFromView(WebviewShareFragment.this, v);
            if (shareTypeCode == null) {
                return;
            }
            try {
                shareWithType(WebviewShareFragment.this, shareUrl, shareTypeCode, getShareInfo(WebviewShareFragment.this).getTitle(), getShareText(WebviewShareFragment.this));
                tracker.sendAppsFlyerEvent(new AppsFlyerDTO(v.getContext(), "af_share", new ArrayMap<>()));
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    };

    /**
     * Copies whichever link shareUrl holds at that moment; the copy happens even when logged out,
     * which only adds a message.
     */
    private void onCopyUrlClicked(View v) {
        AppUtils.copyToClipboard(appContext, shareUrl);

        if (!ConditionUtils.isLoggedIn()) {
            showLoginRequiredMessage();
        }
    }

    private void onShortUrlLoaded(EventHolder eventHolder) {
        // A null holder or one already handled is skipped, so a result redelivered to a new
        // observer, for example after the view is recreated, is not shared twice.
        if (eventHolder == null || eventHolder.isHandled()) {
            return;
        }

        ShortData data = (ShortData) eventHolder.getEvent();
        latestShortUrl = data.getShortURL();

        // Only results before shortUrlReady update shortUrl; latestShortUrl always follows the
        // newest.
        if (!shortUrlReady) {
            shortUrl = data.getShortURL();
        }

        // Shared text is the title, a space and the newest short URL.
        String shareText = this.shareText + latestShortUrl;
        shareToSnsPlatform(data.getSnsCode(), shareText, latestShortUrl, shareInfo.getTitle());

        String affiliateContractCd = data.getAffiliateContractCd();
        if (!TextUtils.isEmpty(affiliateContractCd)) {
            LoginPreferences.getInstance(appContext).updateLoginInfoAffiliate(affiliateContractCd);
        }

        // Marked handled last, so an exception in the steps above leaves the event unhandled.
        eventHolder.setHandled(true);
    }

    private void requestShortUrl(String url, String type, String shareTitle, String shareTxt) {
        // Recorded for every type, including the ones handed to the activity.
        shareType = type;

        // Only type "U" requests a short URL here; other types are handed to the hosting activity.
        if (!"U".equals(type)) {
            ((ActivityDelegate) getActivity()).onShareTypeSelected(type);
            return;
        }

        // No login info gives an empty affiliate code; the login key is sent as stored.
        String lk = LoginPreferences.getInstance(appContext).getLoginKeyValue();
        LoginInfoData loginInfo = LoginPreferences.getInstance(appContext).getLoginInfo();
        String openAffiliateCode = loginInfo == null ? "" : loginInfo.getOpenAffiliateCode();

        ShareShortUrlDataHeader requestInfo = new ShareShortUrlDataHeader(lk, url, type, shareTitle, shareTxt, openAffiliateCode);
        viewModel.requestShareUrl(requestInfo);
    }

    /**
     * code must not be null, since a switch on a null String throws NullPointerException; unknown
     * codes do nothing.
     */
    public void shareToSnsPlatform(String code, String text, String url, String title) {
        switch (code) {
            case "F":
                // F and L prefer the installed app, sending the text with its short URL; without
                // it, F opens a web share page with the URL and title, and L opens the app store
                // page.
                String packageName = "com.facebook.katana";
                if (isAppInstalled(packageName)) {
                    launchSendIntent(text, packageName);
                } else {
                    Uri.Builder builder = Uri.parse("http://www.facebook.com/sharer/sharer.php").buildUpon();
                    builder.appendQueryParameter("u", url);
                    builder.appendQueryParameter("t", title);
                    builder.appendQueryParameter("hashtag", "#ExampleMall");
                    AppUtils.openWebUrl(appContext, builder.build().toString());
                }
                break;
            case "T":
                // T always opens a web intent page with the URL and title as query parameters.
                Uri.Builder builder = Uri.parse("http://twitter.com/intent/tweet").buildUpon();
                builder.appendQueryParameter("url", url);
                builder.appendQueryParameter("text", title);
                builder.appendQueryParameter("hashtags", "ExampleMall");
                AppUtils.openWebUrl(appContext, builder.build().toString());
                break;
            case "L":
                String linePackageName = "jp.naver.line.android";
                if (isAppInstalled(linePackageName)) {
                    launchSendIntent(text, linePackageName);
                } else {
                    AppUtils.openAppStore(appContext, linePackageName);
                }
                break;
            case "E":
                // E hands the full text, not just the URL, to LinkNavigator.
                LinkNavigator.openLink(appContext, text, "");
                break;
            case "U":
                // Switches the copy link to the short URL and marks it ready, so later results no
                // longer replace shortUrl and a later init skips the request.
                shareUrl = shortUrl;
                shortUrlReady = true;
                break;
            default:
                break;
        }
    }

    /**
     * Works out the height left for the sheet: measured content plus 44dp plus the status bar,
     * subtracted from screenHeight. With screenHeight 2000 px, content 1200, 44dp = 132 at density
     * 3 and a 72 px status bar, the total is 1404 and 596 is passed; content of 1900 gives 2104,
     * so 40dp is passed instead.
     */
    private void updateOptionHeight(int height) {
        try {
            Context context = getContext();

            height += AppUtils.scaleDp(context, 44.0F);
            height += AppUtils.getStatusBarHeight(getResources());

            if (height > screenHeight) {
                // Content taller than the screen: use a fixed minimum height instead.
                option.deselectOption(AppUtils.scaleDp(context, 40.0F));
            } else {
                option.deselectOption(screenHeight - height);
            }
        } catch (Exception e) {
            // Failures, such as option being null after init stopped early, are only logged as
            // warnings.
            Logger.logWarning(e);
        }
    }

    /**
     * Shows the snackbar anchored on a view looked up inside the binding's root.
     */
    private void showLoginRequiredMessage() {
        SnackbarToast snackbarToast = new SnackbarToast(activity, appContext);
        snackbarToast.showMessageSnackbar(binding.getRoot().findViewById(2131364661),
                getString(2131886337), 0, false);
    }

    /**
     * Static accessors over private state; the share listener reaches the fragment's fields and
     * methods through these.
     */
    static ScrollContentBinding getBinding(WebviewShareFragment instance) {
        return instance.binding;
    }

    static String getShareText(WebviewShareFragment instance) {
        return instance.shareText;
    }

    static Context getAppContext(WebviewShareFragment instance) {
        return instance.appContext;
    }

    static ShareInfoData getShareInfo(WebviewShareFragment instance) {
        return instance.shareInfo;
    }

    static void onDescriptionLayoutMeasured(WebviewShareFragment instance, int height) {
        instance.updateOptionHeight(height);
    }

    static String getShareTypeFromView(WebviewShareFragment instance, View view) {
        return instance.resolveShareType(view);
    }

    static void shareWithType(WebviewShareFragment instance, String url, String type, String shareTitle, String shareText) {
        instance.requestShortUrl(url, type, shareTitle, shareText);
    }
}
