package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.weltenor.data.models.WelteNorMainResponse
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.OnContentsManagerListener

class ContentsLoadListener(
    private val model: WelteNorMainViewModel,
    private val model1: WelteNorMainViewModel
) : OnContentsManagerListener {
    override fun onContentsLoaded(loadedData: ContentsLoadData, response: Any?) {
        // The response must be a WelteNorMainResponse; null or another type makes the cast throw.
        val contentsResponse = response as WelteNorMainResponse
        // The loaded flag is set before the response is handled, so it already holds during
        // handling.
        model.isDataLoaded = true
        model1.handleContentsResponseStatic(contentsResponse)
    }
}
