/*
 * An immutable menu category entry that several companion factories build from different sources:
 * category list data, filter data, section items or a plain info string. Each factory sets only
 * the fields its source provides, so unset string fields stay "" and isFilter stays false.
 */
package net.sytador.common.menu.data

import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.data.models.module.SectionItem
import net.sytador.common.menu.viewmodel.MenuViewModel

data class CategoryData(
    val grNumber: String = "",
    val gdlcCode: String = "",
    val grName: String = "",
    val gdlcName: String = "",
    val gdlcImage: String = "",
    val connectUrl: String = "",
    val grGdInfo: String = "",
    val isFilter: Boolean = false,
) {
    companion object {
        fun isEmpty(data: CategoryData): Boolean {
            // Only the seven string fields are checked, so an entry with isFilter true but every
            // string blank still counts as empty.
            return data.grNumber.isEmpty() && data.gdlcCode.isEmpty() && data.grName.isEmpty() &&
                    data.gdlcName.isEmpty() && data.gdlcImage.isEmpty() && data.connectUrl.isEmpty() &&
                    data.grGdInfo.isEmpty()
        }

        /**
         * grName comes from getGrName on the view model. The !! operators throw
         * NullPointerException if that name, gdlcCode, gdlcName or gdlcImage is null, and only
         * connectUrl falls back to "".
         */
        fun newData(data: ContentsMainCategoryDataList.GdlcData, viewModel: MenuViewModel): CategoryData {
            val grName = data.getGrName(viewModel)
            return CategoryData(gdlcCode = data.gdlcCode!!,
                grName = grName!!,
                gdlcName = data.gdlcName!!,
                gdlcImage = data.gdlcImage!!,
                connectUrl = data.connectUrl ?: "")
        }

        /**
         * Every nullable source field becomes "". The source's name maps to gdlcName and its
         * imageUrl maps to gdlcImage.
         */
        fun newData(data: ContentsMainCategoryDataList.FilterCategoryData, isFilter: Boolean = false, grNumber: String = ""): CategoryData {
            return CategoryData(gdlcCode = data.gdlcCode ?: "",
                grNumber = grNumber,
                gdlcName = data.name ?: "",
                gdlcImage = data.imageUrl ?: "",
                connectUrl = data.connectUrl ?: "",
                isFilter = isFilter)
        }

        /**
         * value becomes gdlcCode and title becomes gdlcName. The group fields and the image stay
         * "".
         */
        fun newData(data: SectionItem): CategoryData {
            return CategoryData(gdlcCode   = data.value ?: "",
                                gdlcName   = data.title ?: "",
                                connectUrl  = data.connectUrl ?: "")
        }

        fun newData(grGdInfo: String, gdlcName: String): CategoryData {
            return CategoryData(gdlcName = gdlcName, grGdInfo = grGdInfo)
        }
    }
}
