/*
 * Fetches optional filter data and then the search result from the repository on the calling
 * thread. On success, both go to ApplySearchResultCoroutine on the main dispatcher. If either
 * fetch throws, the error is logged and LoadFailureHandler runs on the main dispatcher instead.
 */
package net.sytador.common.shopping.move.innerwear

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sytador.common.move.domain.models.srp.MoveSearchInfo

internal class InitDataLoader(private val model: MoveInnerWearViewModel, private val keyword: String, private val info: MoveSearchInfo) {

    fun run() {
        // An exception from the filter fetch skips the search fetch entirely.
        runCatching {
            with(model.getRepository()) {
                // Filter data is requested only for a non-empty keyword; otherwise the pair's
                // first element is null.
                val filterVO = if (keyword.isNotEmpty()) {
                    getMoveFilterData(info, null, null)
                } else {
                    null
                }
                val result = getMoveSearchResult(info)
                filterVO to result
            }
        }.onSuccess { pair ->
            model.viewModelScope.launch(Dispatchers.Main) {
                with(model) {
                    ApplySearchResultCoroutine(model, pair.first, pair.second).run()
                }
            }
        }.onFailure { e ->
            logging.Logger.e(e, "Failed to load init category data")
            with(model) {
                viewModelScope.launch(Dispatchers.Main) {
                    LoadFailureHandler(model).run()
                }
            }
        }
    }
}
