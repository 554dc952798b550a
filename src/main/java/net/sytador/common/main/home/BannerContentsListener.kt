/*
 * Parses the banner entry for the given contents id and language from the loaded contents into the
 * shared banner list. A non-empty result is wrapped with the contents directory and handed to the
 * view model, which is then asked to rebuild the home items. A null result changes nothing.
 */
package net.sytador.common.main.home

import net.sytador.common.data.models.jsonentity.BannerDataItem
import net.sytador.common.data.models.jsonentity.BannerDataList
import net.sytador.common.jsonentity.ContentsLanguage
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.OnContentsManagerListener

class BannerContentsListener(
    private val bannerList: MutableList<BannerDataItem>,
    private val viewModel: HomeViewModel,
    private val contentsId: String,
    private val language: String
) : OnContentsManagerListener {

    override fun onContentsLoaded(loadedData: ContentsLoadData, contentsResultData: Any?) {
        if (contentsResultData != null) {
            // The list is cleared before parsing, so an empty parse leaves it empty and returns
            // without updating the view model or rebuilding.
            bannerList.clear()
            bannerList.addAll(
                viewModel.readGson().fromJson(
                    (contentsResultData as ContentsLanguage).getContentsElement(
                        contentsId,
                        language
                    ), BannerDataListTypeToken().type
                )
            )

            if (bannerList.isNullOrEmpty()) {
                return
            }
            val bannerDataList = BannerDataList()
            bannerDataList.addAll(bannerList)
            bannerDataList.contentsDirPath = loadedData.contentsDir
            viewModel.setBannerDataList(bannerDataList)

            viewModel.buildHomeItems()
        }
    }
}
