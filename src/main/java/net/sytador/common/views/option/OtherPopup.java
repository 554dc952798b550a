/*
 * Hosts one web popup at a time. Each set or show method shows or hides the logo, builds a
 * fragment, puts it in infoLayout in place of whatever was there and keeps a reference to it.
 * Because the class implements OptionInterface, hosted fragments call back into it, and those
 * calls go to the host activity according to its concrete type. setActivity or setInit must run
 * first, since every fragment method needs the binding and the activity. Follow-up calls such as
 * coupon results, ship totals and upload progress go to the fragment kept by the matching set
 * method, which must have run before them.
 */
package net.sytador.common.views.option;

import app.databinding.LinearRelativeBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.activitys.FullScreenPlayerActivity;
import net.sytador.common.data.models.jsonentity.BannerDataList;
import net.sytador.common.data.models.jsonentity.CouponDownloadDataList;
import net.sytador.common.data.models.jsonentity.WebviewDeliveryData;
import net.sytador.common.data.models.jsonentity.WebviewPriceInfoData;
import net.sytador.common.data.models.module.SubMenu;
import net.sytador.common.data.models.option.OptionCartResultData;
import net.sytador.common.data.models.option.WebCouponResultData;
import net.sytador.common.domain.models.web.DeliveryAddressVO;
import net.sytador.common.newweb.BannerListFragment;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.newweb.WebviewCartResultFragment;
import net.sytador.common.newweb.WebviewPriceInfoFragment;
import net.sytador.common.newweb.WebviewShipFragment;
import net.sytador.common.newweb.coupon.WebviewCouponFragment;
import net.sytador.common.newweb.delivery.DeliveryAddressFragment;
import net.sytador.common.newweb.purchaseHistories.WebviewPurchaseHistoriesFragment;
import net.sytador.common.newweb.purchaseHistories.PurchaseHistory;
import net.sytador.common.newweb.review.ReviewDTO;
import net.sytador.common.newweb.review.WebviewReviewFragment;
import net.sytador.common.newweb.share.WebviewShareFragment1;
import net.sytador.common.newweb.uploadProgress.WebviewUploadProgressFragment;
import net.sytador.common.searchresult.CategoryPopupFragment;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.move.MoveMainActivity;
import net.sytador.common.shopping.weltenor.presentation.views.WelteNorMainActivity;
import net.sytador.common.shopping.weltenor.presentation.views.main.holders.WelteNorBannerListFragment;

/**
 * 각종 웹 팝업 Fragment 를 표시하는 내부 View.
 * <p>
 * See ShoppingWebActivity
 */
@SuppressLint("ParcelCreator")
public class OtherPopup extends RelativeLayout implements OptionInterface {

    /**
     * Null until ensureBinding inflates the layout into this view; it is cleared whenever a
     * different activity is set.
     */
    private LinearRelativeBinding binding;

    private FragmentActivity activity;
    /**
     * Each field holds the last fragment of its kind placed in infoLayout and is overwritten by
     * every matching set call.
     */
    private WebviewShareFragment1 shareFragment;
    private WebviewUploadProgressFragment uploadProgressFragment;
    private WebviewCouponFragment couponFragment;
    private WebviewShipFragment shipFragment;
    private WebviewPurchaseHistoriesFragment purchaseHistoriesFragment;
    private WebviewCartResultFragment cartResultFragment;
    private BannerListFragment bannerFragment;
    private WelteNorBannerListFragment weltenorBannerFragment;
    private WebviewReviewFragment reviewFragment;
    private CategoryPopupFragment categoryFragment;
    private WebviewPriceInfoFragment priceInfoFragment;
    private DeliveryAddressFragment deliveryFragment;

    private String lastUrl;
    /**
     * Original bottomDivider height, captured by the first banner list; 0 means not yet captured,
     * and showPageInActivity restores the divider only once it is set.
     */
    private int savedHeight = 0;

    public OtherPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Presentation -----------------------------------------------------------------------------------------------------

    private void setArrowVisibility(boolean visible) {
        // The arrow is the logoImage view: it is shown for most popups and made GONE, taking no
        // space, for upload progress, banners and reviews.
        if (visible) {
            binding.logoImage.setVisibility(View.VISIBLE);
        } else {
            binding.logoImage.setVisibility(View.GONE);
        }
    }

    private void setBarVisibility(boolean visible) {
        // The bar is the top divider view; GONE takes it out of the layout instead of only hiding
        // it.
        if (visible) {
            binding.topDivider.setVisibility(View.VISIBLE);
        } else {
            binding.topDivider.setVisibility(View.GONE);
        }
    }

    // Import -------------------------------------------------------------------------------------

    @Override
    public void reloadOption(int height) {
        // Closing path: a ShoppingWebActivity hides its slide layer and a MoveMainActivity closes
        // its popup, each with the given height; any other host goes through showPageInActivity.
        if (activity instanceof ShoppingWebActivity) {
            ((ShoppingWebActivity) activity).hideSlideLayer(height);
        } else if (activity instanceof MoveMainActivity) {
            ((MoveMainActivity) activity).closeOtherPopup(height);
        } else {
            showPageInActivity(height);
        }
    }

    /**
     * Opening path, always with mode 0; OptionWarrantyFragment.updateSheetHeight calls this on its
     * listener with the height it computes. The first matching host type wins, so a host that
     * matches several of these classes gets only the first call.
     */
    @Override
    public void deselectOption(int height) {
        // Hosts not listed here are ignored. WelteNor and Move hosts also pin the popup to the bottom
        // before opening.
        if (activity instanceof ShoppingWebActivity) {
            ((ShoppingWebActivity) activity).showSlideLayer(height, 0);
        } else if (activity instanceof ModuleBaseActivity) {
            ((ModuleBaseActivity) activity).showPanel(height, 0);
        } else if (activity instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) activity).openOtherPopup(height, 0);
        } else if (activity instanceof WelteNorMainActivity) {
            setGravity(Gravity.BOTTOM);
            ((WelteNorMainActivity) activity).onKeyboardVisibilityChanged(true, height);
        } else if (activity instanceof MoveMainActivity) {
            setGravity(Gravity.BOTTOM);
            ((MoveMainActivity) activity).openOtherPopup(height, 0);
        } else if (activity instanceof FullScreenPlayerActivity) {
            ((FullScreenPlayerActivity) activity).expandPanel(height, 0);
        }
    }

    /**
     * changeOption, saveOption, selectOption, removeOption and showMessage have empty bodies, so
     * such calls from a hosted fragment have no effect here.
     */
    @Override
    public void changeOption(int height, int setMode, String gdNo, String siteCode) {
    }

    @Override
    public void saveOption(int height, String parent, String child, String gdName, String memo) {
    }

    @Override
    public void selectOption(int height) {
    }

    /**
     * Unlike deselectOption, this passes the caller's mode through, and the host must be a
     * ShoppingWebActivity.
     */
    @Override
    public void setOptionValue(int height, int setMode) {
        ((ShoppingWebActivity) activity).showSlideLayer(height, setMode);
    }

    @Override
    public void removeOption(int height) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showDialogMessage(String gdNo, String siteCode, String gdPrice) {
        // The product number is stored before the ShoppingWebActivity host is asked for the
        // delivery fee of that product, site and price.
        this.lastUrl = gdNo;
        ((ShoppingWebActivity) activity).requestDeliveryFee(gdNo, siteCode, gdPrice);
    }

    public void showUploadInfo(int position, int writeSize, int totalSize) {
        // 1048576 is 1024 × 1024, the bytes in one megabyte; for example, 5242880 written of
        // 10485760 total shows as 5.0 of 10.0 MB. uploadProgressFragment must already exist from
        // setUploadProgressFragment.
        String bytesPerMB = "1048576";

        float writeSizeMB = Float.valueOf(writeSize) / Float.valueOf(bytesPerMB);
        float totalSizeMB = Float.valueOf(totalSize) / Float.valueOf(bytesPerMB);
        uploadProgressFragment.showUploadProgress(position, writeSizeMB, totalSizeMB);
    }

    public void showPageInActivity(int height) {
        // The divider is restored only after a banner list has captured its height; savedHeight is
        // never reset, so later banner lists keep scaling from the original height.
        if (savedHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) binding.bottomDivider.getLayoutParams();
            layoutParams.height = savedHeight;
            binding.bottomDivider.setLayoutParams(layoutParams);
        }

        // Only ShoppingMainActivity and WelteNorMainActivity hosts are told to close; for WelteNor
        // this is the keyboard-visibility call with false.
        if (activity instanceof ShoppingMainActivity) {
            ((ShoppingMainActivity) activity).closeOtherPopup(height);
        } else if (activity instanceof WelteNorMainActivity) {
            ((WelteNorMainActivity) activity).onKeyboardVisibilityChanged(false, height);
        }
    }

    public void updateUploadProgress(int height, int progress, int step) {
        // Encoding progress goes to the fragment from setUploadProgressFragment, which must have
        // run first.
        uploadProgressFragment.showEncodingProgress(height, progress, step);
    }


    // Export -----------------------------------------------------------------------------------------------------

    /**
     * base Activity 를 지정하고 binding 생성을 보장한다.
     */
    public void setActivity(FragmentActivity activity) {
        // Activities are compared by identity. A new one drops the inflated views and the binding,
        // so the layout is inflated again with its inflater, while the same one keeps the existing
        // views and fragments.
        if (this.activity != activity) {
            removeAllViews();
            binding = null;
            this.activity = activity;
        }

        ensureBinding();
    }

    private void ensureBinding() {
        if (binding == null) {
            // Inflation attaches the layout to this view, so infoLayout and the dividers become
            // its children.
            binding = LinearRelativeBinding.inflate(activity.getLayoutInflater(), this, true);
        }
    }

    public void setInit(FragmentActivity activity) {
        // Same effect as setActivity; the check skips the call when this activity is already
        // bound.
        if (binding == null || this.activity != activity) {
            setActivity(activity);
        }
    }

    public void setShareFragment(String title, String imageUrl, String link) {
        setArrowVisibility(true);
        // Share popups sit at the bottom of this view.
        setGravity(Gravity.BOTTOM);
        // Any imageUrl other than an empty string, null included, reuses the share fragment
        // already in place and only changes its title. An empty one puts a new share fragment with
        // the title and link in the container.
        if (!"".equalsIgnoreCase(imageUrl)) {
            shareFragment.updateShareData(title);
        } else {
            shareFragment = WebviewShareFragment1.newInstance(title, this, link);
            // commitAllowingStateLoss lets the replacement go ahead even after the activity has
            // saved its state, at the cost of the change not being restored with that state; every
            // fragment method here commits this way.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.infoLayout.getId(), shareFragment)
                    .commitAllowingStateLoss();
        }

    }

    public void setUploadProgressFragment(int pos, int totalStep, float uploadedSize) {
        setArrowVisibility(false);
        // The uploaded size is converted from bytes to MB as in showUploadInfo, so 2097152 becomes
        // 2.0.
        uploadProgressFragment = WebviewUploadProgressFragment.newInstance(pos, totalStep, uploadedSize / 1048576, this);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.infoLayout.getId(), uploadProgressFragment)
                .commitAllowingStateLoss();
    }

    public void setCouponFragment(CouponDownloadDataList couponDataList) {
        setArrowVisibility(true);
        couponFragment = WebviewCouponFragment.newInstance(couponDataList, this);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.infoLayout.getId(), couponFragment)
                .commitAllowingStateLoss();
    }

    public void setShipFragment(ArrayList<WebviewDeliveryData> shipDataList) {
        setArrowVisibility(true);
        shipFragment = WebviewShipFragment.Companion.newInstance(shipDataList, this);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.infoLayout.getId(), shipFragment)
                .commitAllowingStateLoss();
    }

    public void setPurchaseHistoriesFragment(List<PurchaseHistory> purchaseHistories) {
        setArrowVisibility(true);
        purchaseHistoriesFragment = WebviewPurchaseHistoriesFragment.newInstance(purchaseHistories, this);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.infoLayout.getId(), purchaseHistoriesFragment)
                .commitAllowingStateLoss();
    }

    public void handleCartResult(String cartListJsonStr, Gson gson) {
        // A payload of the literal text undefined is skipped; otherwise Gson parses it. Only a
        // result field equal to true, ignoring case, opens the option drawer and shows the cart
        // result, and that step needs a ShoppingWebActivity host.
        if (!"undefined".equalsIgnoreCase(cartListJsonStr)) {
            OptionCartResultData optionCartResultData = gson.fromJson(cartListJsonStr, OptionCartResultData.class);

            if (optionCartResultData != null && "true".equalsIgnoreCase(optionCartResultData.getResult())) {
                ((ShoppingWebActivity) activity).openOptionDrawer();
                setArrowVisibility(true);
                cartResultFragment = WebviewCartResultFragment.newInstance(optionCartResultData, this);
                activity.getSupportFragmentManager().beginTransaction().replace(binding.infoLayout.getId(), cartResultFragment).commitAllowingStateLoss();
            }
        }
    }

    public void showBannerList(String gdNo, int position, BannerDataList resultBannerList) {
        setArrowVisibility(false);

        // The banner list shrinks the bottom divider to 60% of its original height: 500 becomes
        // (int) (500 × 0.6) = 300. Because savedHeight is captured once, a second banner list
        // gives 300 again rather than 180.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) binding.bottomDivider.getLayoutParams();
        if (savedHeight == 0) {
            savedHeight = layoutParams.height;
        }

        layoutParams.height = (int) (savedHeight * 0.6);
        binding.bottomDivider.setLayoutParams(layoutParams);
        bannerFragment = BannerListFragment.Companion.newInstance(position, gdNo, this);
        bannerFragment.setBannerItems(resultBannerList);
        activity.getSupportFragmentManager().beginTransaction().replace(binding.infoLayout.getId(), bannerFragment).commitAllowingStateLoss();
    }

    /**
     * Same divider capture and shrinking as showBannerList, but with the WelteNor banner fragment.
     */
    public void showWelteNorBanners(int position, List banners) {
        setArrowVisibility(false);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) binding.bottomDivider.getLayoutParams();
        if (savedHeight == 0) {
            savedHeight = layoutParams.height;
        }

        layoutParams.height = (int) (savedHeight * 0.6);
        binding.bottomDivider.setLayoutParams(layoutParams);
        weltenorBannerFragment = WelteNorBannerListFragment.Companion.newInstance(position, this);
        weltenorBannerFragment.setBanners(banners);
        activity.getSupportFragmentManager().beginTransaction().replace(binding.infoLayout.getId(), weltenorBannerFragment).commitAllowingStateLoss();
    }

    /**
     * 상품 Review 목록
     *
     * @see net.sytador.common.newweb.review.ReviewDTO
     */
    public void setReviewFragment(@NonNull ReviewDTO reviewDTO) {
        setArrowVisibility(false);
        reviewFragment = WebviewReviewFragment.create(reviewDTO, this);
        activity.getSupportFragmentManager().beginTransaction().replace(binding.infoLayout.getId(), reviewFragment).commitAllowingStateLoss();

    }

    public void setCategoryPopupFragment(List<SubMenu> category) {
        setArrowVisibility(true);
        categoryFragment = CategoryPopupFragment.newInstance(category, this);
        activity.getSupportFragmentManager().beginTransaction().replace(binding.infoLayout.getId(), categoryFragment).commitAllowingStateLoss();
    }

    public void setPriceInfoFragment(WebviewPriceInfoData priceInfoData) {
        setArrowVisibility(true);
        priceInfoFragment = WebviewPriceInfoFragment.newInstance(priceInfoData, this);
        activity.getSupportFragmentManager().beginTransaction().replace(binding.infoLayout.getId(), priceInfoFragment).commitAllowingStateLoss();
    }

    public void setDeliveryAddressFragment(DeliveryAddressVO deliveryAddress) {
        setArrowVisibility(true);
        deliveryFragment = DeliveryAddressFragment.create(deliveryAddress, this);
        activity.getSupportFragmentManager().beginTransaction().replace(binding.infoLayout.getId(), deliveryFragment).commitAllowingStateLoss();
    }

    public void setDownloadCouponResult(WebCouponResultData webCouponResultData) {
        // Coupon results go to the fragment from setCouponFragment, which must have been shown
        // before.
        couponFragment.onCouponResult(webCouponResultData);
    }

    public void setShipTotalPrice(String shipPrice) {
        // Likewise, the ship total needs setShipFragment to have run first.
        shipFragment.setTotalPrice(shipPrice);
    }

    // Unused -------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        // The Parcelable methods write nothing; OptionInterface values are put into fragment
        // argument bundles with putParcelable, as OptionWarrantyFragment.newInstance does.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Row-level option callbacks have empty bodies in this view.
     */
    @Override
    public void onOptionChanged(int rowIndex) {

    }

    @Override
    public void notifyOption(int rowIndex) {

    }
}
