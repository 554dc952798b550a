package net.sytador.common.main.home

/**
 * 뷰티 베스트셀러 데이터를 읽어 이미지를 미리 불러오는 코루틴 블록
 */

class SaveBestSellerCoroutine(private val viewModel: HomeViewModel) {
    /**
     * Reads the stored beauty best-seller first, because the image prefetch takes it as input.
     */
    suspend operator fun invoke() {
        val beautyBestSellerVO = viewModel.readBeautyBestSeller()
        viewModel.preloadPointImages(beautyBestSellerVO)
    }
}
