/*
 * Turns search-result data models into view objects. The top-level search data sends its related
 * keywords, its sections and its no-result section through the relation and section converters
 * below. Each section then sends its ranking and review groups through the goods-group converter.
 */
package app.move.mapper

import net.sytador.common.move.data.models.MoveSection
import net.sytador.common.move.data.models.MoveSectionGoods
import net.sytador.common.move.data.models.srp.MoveSearchData
import net.sytador.common.move.data.models.srp.MoveSearchRelationData
import net.sytador.common.move.domain.models.srp.MoveSearchRelationVO
import net.sytador.common.move.domain.models.srp.MoveSearchSectionVO
import net.sytador.common.move.domain.models.srp.MoveSearchVO
import net.sytador.common.move.domain.models.srp.MoveSectionGoodsVO

object MoveSearchMapper {

    fun MoveSearchData.toSearchVO(): MoveSearchVO {
        // Absent relatedKeywords or sections stay null here rather than becoming empty lists,
        // while noSearchItems is converted exactly like an entry of sections.
        return MoveSearchVO(totalPage, totalCount, currentPage, isUseFilter,
                relatedKeywords?.map { it.toSearchRelationVO() },
                sections?.map { it.toSearchSectionVO() },
                noSearchItems?.let { it.toSearchSectionVO() }, isRelated)
    }

    /**
     * Unlike the top level, null goods, type and totalCount fall back to an empty list or an empty
     * string.
     */
    fun MoveSection.toSearchSectionVO(): MoveSearchSectionVO {
        return MoveSearchSectionVO(
                ranking?.let { it.toSectionGoodsVO() },
                review?.let { it.toSectionGoodsVO() },
                goods?.map { goods -> with(LorveTorMapper) { goods.toLorveTorData() } } ?: listOf(),
                video?.let {
                    // Video items get one-based ranking strings, so the item at index 2 gets "3".
                    MoveVideoMapper.createBestsellerViewObject(
                            it,
                            videos = video?.items?.mapIndexed { idx, item ->
                                MoveVideoMapper.buildVideoData(item, ranking = "${idx + 1}") } ?: listOf())},
                aldeVex?.let { AldeVexMapper.toSectionViewObject(it) },
                gAProductType,
                type ?: "",
                totalCount ?: ""
        )
    }

    /**
     * Each goods item receives its zero-based index as position, so the first item is 0, unlike
     * the one-based video ranking; null goods stays null and a null title becomes an empty string.
     */
    fun MoveSectionGoods.toSectionGoodsVO(): MoveSectionGoodsVO {
        return MoveSectionGoodsVO(title = title ?: "",
                goods = goods?.mapIndexed { index, item ->
                    with(LorveTorMapper) { item.createLorveTorData(position = index) } },
                gAProductType = gAProductType)
    }

    fun MoveSearchRelationData.toSearchRelationVO(): MoveSearchRelationVO {
        return MoveSearchRelationVO(prevWord, nextWord, bgColor, fontColor, searchWord, displayWord)
    }
}
