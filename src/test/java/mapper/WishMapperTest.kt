/*
 * Checks WishMapper's conversions between server responses, stored rows and domain models. Missing
 * text becomes an empty string and a missing count becomes 0. The lists checked here also become
 * empty when missing, while present values pass through unchanged. A response without data maps to
 * null data. A group is turned into its entity and back, and the round trip must give an equal
 * group.
 */
package mapper

import net.sytador.common.data.models.GarraVia
import net.sytador.common.data.models.wish.WishCategoryData
import net.sytador.common.data.models.wish.WishCategoryGroupDataResponse
import net.sytador.common.data.models.wish.WishGoodsData
import net.sytador.common.data.models.wish.WishGroupEntity
import net.sytador.common.data.models.wish.WishGroupCategoryData
import net.sytador.common.data.models.wish.WishItemDataModelResponse
import net.sytador.common.data.models.wish.WishLastItemInfoData
import net.sytador.common.domain.models.wish.WishGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WishMapperTest {

    @Test
    fun itemModelTurnsMissingTextIntoEmptyAndKeepsGoodsFields() {
        // The fields left null here are the ones whose mapped defaults are checked:
        // hideSelectAllButton, personalItems, title and skuMappingCnt. The coupon label's colour
        // is left out by not passing it.
        val data = WishItemDataModelResponse.WishItemDataModel(
            totalCnt = 1,
            items = listOf(WishGoodsData(itemCode = "G1", title = null, finalPrice = 900, skuMappingCnt = null,
                    garraVia = listOf(GarraVia(title = "5%")))),
            personalItems = null,
            hideSelectAllButton = null
        )

        val model = WishMapper.toItemModel(data)

        assertEquals("", model.hideSelectAllButton)
        assertEquals(emptyList<Any>(), model.personalItems)
        val goods = model.items!!.single()
        assertEquals("G1", goods.itemCode)
        assertEquals("", goods.title)
        assertEquals(900, goods.finalPrice)
        assertEquals(0, goods.skuMappingCnt)
        assertEquals("5%", goods.garraVia!!.single().title)
        // The colour was never set on GarraVia, and the mapped label reports it as an empty
        // string.
        assertEquals("", goods.garraVia!!.single().color)
    }

    @Test
    fun categoryGroupDataKeepsGroupsAndHasNoSortWhenMissing() {
        // categoryName and sort are the absent values. Group id 3 and code "C1" must pass through
        // unchanged.
        val response = WishCategoryGroupDataResponse(WishCategoryGroupDataResponse.WishCategorySortData(
                categoryList = listOf(WishGroupCategoryData(3, listOf(WishCategoryData(categoryCode = "C1", categoryName = null)))),
                sort = null))

        val sort = WishMapper.toCategoryGroupData(response).data!!

        val group = sort.categoryList!!.single()
        assertEquals(3, group.groupId)
        assertEquals("C1", group.category!!.single().categoryCode)
        assertEquals("", group.category!!.single().categoryName)
        assertEquals(emptyList<Any>(), sort.sort)
        // filterToggle is not defaulted: it stays null, while the missing sort becomes an empty
        // list.
        assertNull(sort.filterToggle)
        // A response with no sort data maps to null data, not to an empty object.
        assertNull(WishMapper.toCategoryGroupData(WishCategoryGroupDataResponse(null)).data)
    }

    @Test
    fun groupRoundTripsThroughItsRow() {
        val group = WishGroup(groupId = 4, groupName = "Bags", itemCnt = 2, itemImgList = listOf("a.jpg"),
                lastItemInfo = net.sytador.common.domain.models.wish.WishLastItemInfo("G9", "goods"))

        // The group's last-item info becomes the row's WishLastItemInfoData with the same code and
        // type.
        val row = WishMapper.toGroupEntity(group)

        assertEquals(WishLastItemInfoData("G9", "goods"), row.lastItemInfo)
        assertEquals(group, WishMapper.toGroupList(listOf(row)).single())
        // toGroupNameList keeps the input order, so index 1 is the entity built from the group.
        // The entity before it has no name.
        assertEquals("Bags", WishMapper.toGroupNameList(listOf(WishGroupEntity(4, groupName = null) , row))[1].groupName)
    }
}
