/*
 * Handles a successful group save. A new group is added locally from the constructor values, while
 * an existing group switches to the id from the result. After that it records goods or a review
 * page by wish type, flags the wish as updated, refreshes items, notifies the web callback and
 * clears it, and then refreshes the count that matches the type.
 */
package net.sytador.common.module

import net.sytador.common.domain.models.wish.WishCommonResultObject
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.domain.models.wish.WishLastItemInfo

class WishViewModelGroupResultCallback(
    private val newGroup: Boolean,
    private val model: WishViewModel,
    private val groupId: Int,
    private val name: String?,
    private val title: String?,
) : (WishCommonResultObject) -> Unit {
    override fun invoke(result: WishCommonResultObject) {
        if (newGroup) {
            model.refreshGroupCount()
            // The new group starts with a count of 1, the current image as its only picture, and
            // the selected goods number as its last item.
            model.updateGroup(WishGroup(groupId, name, 1, "N",
                listOf(model.getImageUrl()), WishLastItemInfo(model.getSelectedGdNo(), model.getWishType()), "N", title, false))
        } else {
            model.updateGroupId(result.groupId, false)
        }
        if ("G" == model.getWishType()) {
            model.putFashionBrands(model.getSelectedGdNo())
            model.postGroupResult("Y")
        } else {
            model.setReviewPageNumber(model.getSelectedGdNo())
        }
        model.setWishUpdated(true)
        model.groupNameValue = name
        // second argument is left at its default
        model.refreshWishItems(model.isMoveFlag)
        model.getWebCallback()?.insertWishItem()
        // Clearing it after the call means a later result calls insertWishItem only if a new
        // callback has been set.
        model.setWebCallback(null)
        if ("G" == model.getWishType()) {
            model.refreshGdNoCount()
        } else {
            model.refreshCatalogueCount()
        }
    }
}
