/*
 * Pushes promotion, super sale, category and spotlight brand data from loaded main integration
 * contents into the view model on an IO coroutine, then rebuilds home items on the main thread. A
 * missing integration or an empty spotlight list sets the spotlight API state to FAIL and requests
 * real-time beauty best sellers instead. A successful spotlight mapping is followed by GA and
 * Crashlytics reporting and exposure tracking of the first brand.
 */
package net.sytador.common.main.home

import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sytador.common.data.models.home.MainIntegration
import net.sytador.common.domain.models.home.BeautyBestSellerRange
import net.sytador.common.domain.models.home.PromotionVO
import net.sytador.common.domain.models.home.SpotlightBrandListVO
import app.goods.mapper.SectionGoodsCouponMapper
import app.home.mapping.HomeViewMapper
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.OnContentsManagerListener

class MainIntegrationListener(
    private val viewModel: HomeViewModel
) : OnContentsManagerListener {

    override fun onContentsLoaded(loadedData: ContentsLoadData, contentsResultData: Any?) {
        // Work runs on the IO dispatcher in the view model's scope, so it is cancelled along with
        // the view model; calls that touch the UI switch to Main through withContext.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val mainIntegration = contentsResultData as? MainIntegration
            // A null or non-MainIntegration result ends here without rebuilding home items; only
            // the best seller fallback is requested.
            if (mainIntegration == null) {
                viewModel.setSpotlightApiState(HomeViewModel.ApiState.FAIL)
                withContext(Dispatchers.Main) { viewModel.requestBeautyBestSeller("", "", "", BeautyBestSellerRange.REAL_TIME.type) }
                return@launch
            }

            viewModel.setMainIntegration(mainIntegration)

            // These reads use readMainIntegration, so they rely on setMainIntegration having run
            // first.
            viewModel.setHasPromotion(
                viewModel.readMainIntegration()?.getPromotion() ?: false
            )
            val promotionBgBannerItems = viewModel.readMainIntegration()?.getPromotionBGBannerItems()
            val promotionRollingBannerItems =
                viewModel.readMainIntegration()?.getPromotionRollingBannerItems()
            // A promotion is built only when background items exist and the rolling list is
            // non-empty; otherwise setPromotion is skipped, while setHasPromotion above is still
            // called.
            if (promotionBgBannerItems != null && promotionRollingBannerItems != null && promotionRollingBannerItems.isNotEmpty())
                viewModel.setPromotion(
                    PromotionVO(
                        with(HomeViewMapper) { promotionBgBannerItems.toPromotionBGBannerVO() },
                        SectionGoodsCouponMapper.toViewObjects(promotionRollingBannerItems),
                        viewModel.getLastUpdateTime()
                    )
                )

            viewModel.setHasSecondPromotion(
                viewModel.readMainIntegration()?.getSuperSale() ?: false
            )
            val superSaleBGBannerItems = viewModel.readMainIntegration()?.getSuperSaleBGBannerItems()
            val superSaleRollingBannerItems =
                viewModel.readMainIntegration()?.getSuperSaleRollingBannerItems()
            // Same rule as the promotion: the super sale view object needs both lists and at least
            // one rolling item.
            if (superSaleBGBannerItems != null && superSaleRollingBannerItems != null && superSaleRollingBannerItems.isNotEmpty())
                viewModel.setSecondPromotion(
                    PromotionVO(
                        with(HomeViewMapper) { superSaleBGBannerItems.toPromotionBGBannerVO() },
                        SectionGoodsCouponMapper.toViewObjects(superSaleRollingBannerItems),
                        viewModel.getLastUpdateTime()
                    )
                )

            viewModel.setCategories(mainIntegration.newMainCategories)

            val brandOriginList = viewModel.readMainIntegration()?.getSpotlightBrandList()
            if (!brandOriginList.isNullOrEmpty()) {
                val spotlightBrandVOList = HomeViewMapper.mapSpotlightBrands(brandOriginList)
                // The same multipleOfSize value fills both trailing constructor arguments, and the
                // first brand starts selected.
                val multipleOfSize = viewModel.readMultipleOfSize(spotlightBrandVOList.orEmpty())
                viewModel.setSpotlightBrandList(
                    SpotlightBrandListVO(
                        spotlightBrandVOList,
                        selectedPosition = 0,
                        viewModel.getLastUpdateTime(),
                        multipleOfSize,
                        multipleOfSize
                    )
                )
                viewModel.setSpotlightApiState(HomeViewModel.ApiState.SUCCESS)

                viewModel.getAnalyticsManager().sendGaEvent(
                    viewModel.buildEventParams(
                        "app_home_spotlight_brand",
                        "exposure",
                        brandOriginList.getOrNull(0)?.brandNm
                    ),
                    "home"
                )
                // The raw brand data is logged to Crashlytics only when it is present and
                // non-empty.
                viewModel.readMainIntegration().let { integration ->
                    integration?.getOriginalBrandData()?.let { originalBrandData ->
                        if (originalBrandData.isNotEmpty()) {
                            FirebaseCrashlytics.getInstance()
                                .log(originalBrandData)
                        }
                    }
                }
                // The first brand is expected to have priority 0; otherwise report the received order
                if (brandOriginList.getOrNull(0)?.priority != 0) {
                    // The tag is set before recordException so it goes with the report, whose
                    // message lists every brand as (name, priority) pairs.
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "tag",
                        "spotlightbrandlist"
                    )

                    FirebaseCrashlytics.getInstance().recordException(
                        Exception(
                            brandOriginList.joinToString { "(${it.brandNm}, ${it.priority})" }
                        )
                    )
                }
                // Exposure tracking reads the spotlight list back from the view model and uses its
                // first brand, defaulting the product type to spotlight_brand.
                val spotlightBrandList = viewModel.readSpotlightBrandList()
                val curBrandData =
                    spotlightBrandList?.brandList?.firstOrNull()
                viewModel.trackSpotlightBrandExposure(
                    curBrandData?.cpmInfo,
                    curBrandData?.brandInfo?.gaProductType ?: "spotlight_brand"
                )
            } else {
                // An empty or missing spotlight list takes the same fallback as a missing
                // integration, but the sections set above are kept and home items are still
                // rebuilt.
                viewModel.setSpotlightApiState(HomeViewModel.ApiState.FAIL)
                withContext(Dispatchers.Main) { viewModel.requestBeautyBestSeller("", "", "", BeautyBestSellerRange.REAL_TIME.type) }
            }

            // Home items are rebuilt on Main after all sections are set, whichever spotlight
            // branch ran.
            withContext(Dispatchers.Main) { viewModel.buildHomeItems() }
        }
    }
}
