/*
 * Wraps a single repository call that fetches home beauty best sellers for a country and category,
 * using page 1 with 15 items.
 */
package net.sytador.common.main.home

/**
 * 홈 뷰티 랭킹을 조회하는 코루틴 블록
 */

class FetchBeautyRankingCoroutine(private val viewModel: HomeViewModel, private val countryCode: String, private val categoryId: String) {
    suspend operator fun invoke() = viewModel.getRepository().getHomeBestSellers(countryCode, categoryId, "", "H", 1, 15, "GetHomeBeautyRanking", false, "bestseller/beauty/home")
}
