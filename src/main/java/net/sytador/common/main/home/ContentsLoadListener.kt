/*
 * Receives content-load callbacks and turns the loaded move-home-banner data into the home view
 * model's banner list and API state. The work runs in the view model's scope on the IO dispatcher
 * and switches to Main for the loading and refresh actions. A payload that is not a
 * MainIntegration, or fewer than two banners, sets the state to FAIL. Otherwise the mapped list is
 * stored with the last update time and the state becomes SUCCESS.
 */
package net.sytador.common.main.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home.mapping.HomeViewMapper
import net.sytador.common.data.models.home.MainIntegration
import net.sytador.common.domain.models.home.MoveHomeBannerListVO
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.OnContentsManagerListener

class ContentsLoadListener(private val viewModel: HomeViewModel) : OnContentsManagerListener {
    override fun onContentsLoaded(loadedData: ContentsLoadData, integration: Any?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // A payload of the wrong type, including null, ends the coroutine here, and
            // RefreshAction does not run.
            if (integration !is MainIntegration) {
                viewModel.setMoveHomeBannerState(HomeViewModel.ApiState.FAIL)

                withContext(Dispatchers.Main) {
                    HideLoadingAction(viewModel)
                }
                return@launch
            }
            if (integration == null) return@launch

            // 콘텐츠에서 로드된 메인 무브배너 데이터를 저장
            viewModel.setMainIntegration(viewModel.readMainIntegration()?.copy(
                moveHomeBannerData = integration.moveHomeBannerData
            ))

            // 무브배너가 2개 이상일 때만 성공 처리
            val moveHomeBanner = viewModel.readMainIntegration()?.getMoveHomeBanner()
            // A null list counts as zero. For example, one banner fails and clears the list, while
            // two or more succeed.
            if ((moveHomeBanner?.size ?: 0) >= 2) {
                val bannerData = HomeViewMapper.mapMoveHomeBanners(
                    viewModel.readMainIntegration()?.getMoveHomeBanner())
                val moveHomeBannerListVO = MoveHomeBannerListVO(bannerData, modified = viewModel.getLastUpdateTime())
                viewModel.setMoveHomeBannerList(moveHomeBannerListVO)
                viewModel.setMoveHomeBannerState(HomeViewModel.ApiState.SUCCESS)
            } else {
                viewModel.setMoveHomeBannerState(HomeViewModel.ApiState.FAIL)

                withContext(Dispatchers.Main) {
                    viewModel.setMoveHomeBannerList(null)

                    HideLoadingAction(viewModel)
                }
            }

            // The refresh runs after either branch, so it sees the banner state that was just set.
            withContext(Dispatchers.Main) {
                RefreshAction(viewModel)
            }
        }

    }

}
