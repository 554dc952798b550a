package net.sytador.common.shopping.move.home

import app.move.api.MoveDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.move.domain.models.home.MoveHomeTotalViewObject
import net.sytador.common.move.domain.models.home.MoveInterestViewObject
import net.sytador.common.move.domain.models.shop.PelraDorViewObject

/**
 * Loads the move home's section pages through the move repository, which the move host
 * ([net.sytador.common.shopping.move.MoveMainViewModel]) hands over when it is built. With no
 * repository yet a page loads as nothing (null).
 */
class MoveHomeDataManager {

    /** [innerWear]: the inner wear page's sections (GetMoveInnerwearSectionHome) instead of the home's. */
    suspend fun getHomeData(page: Int, innerWear: Boolean = false): MoveHomeTotalViewObject? {
        val source = repository ?: return null
        // No recent goods or wished shops are known here, so none are sent.
        return withContext(Dispatchers.IO) {
            if (innerWear) source.getMoveHomeTotalViewData(page, "", "", "") else source.getMoveHomeTotalView(page, "", "", "")
        }
    }

    companion object {
        @Volatile
        var repository: MoveDataSource? = null
    }
}

val moveHomeDataManagerInstance by lazy(::MoveHomeDataManager)

/**
 * The home rows of these sections, in section order, each row typed for the holder that binds its
 * object in [MoveHomeAdapter]: best category (113) and its goods pager (114), interest choice (106)
 * and its goods pager (116), shops (105), seller promotion (228), video (104), the inner wear
 * categories (121, adapter.MoveInnerWearAdapter); any other section is a goods section row (107).
 */
val MoveHomeTotalViewObject.sectionItems: List<RecyclerItems<*>>
    get() = moveHomeDataSections.flatMap { it.toHomeItems() }

private fun MoveHomeSectionViewObject.toHomeItems(): List<RecyclerItems<*>> = when {
    innerwearCategory != null -> listOf(RecyclerItems.create(121, innerwearCategory))
    category != null || codeItemList != null -> listOfNotNull(
        category?.let { RecyclerItems.create(113, it) },
        codeItemList?.let { RecyclerItems.create(114, it) }
    )
    interestItemData != null -> listOf(
        RecyclerItems.create(106, MoveInterestViewObject(title, description, gaProductType, subGAProductType, categoryList)),
        RecyclerItems.create(116, interestItemData)
    )
    shops.isNotEmpty() -> listOf(
        RecyclerItems.create(105, PelraDorViewObject(title = title, description = description, shops = shops, gaProductType = gaProductType, totalSize = totalSize))
    )
    promotions.isNotEmpty() -> listOf(
        RecyclerItems.create(228, MoveAldeVexSectionViewObject(title, description, connectUrl, moreButton, gaProductType, promotions))
    )
    videoList != null -> listOf(RecyclerItems.create(104, this))
    else -> listOf(RecyclerItems.create(107, this))
}
