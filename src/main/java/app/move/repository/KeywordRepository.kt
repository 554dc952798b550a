/*
 * Keeps a local history of search keywords through MoveKeywordDao and fetches autocomplete
 * suggestions from ApiService. Reads go through getHistory, which trims each stored keyword and
 * drops later entries that KeyboardUtils.isSameString matches to an earlier one. Saving takes two
 * steps. First, applyKeywordSave is composed onto a Single of the current history and yields a
 * MoveKeywordDto saying whether a matching row must be deleted first. saveKeyword then runs that
 * plan. Every insert is stamped with the current month and day.
 */
package app.move.repository

import androidx.collection.ArrayMap
import app.keyword.WriteStrategy
import dao.MoveKeywordDao
import input.KeyboardUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.keyword.KeywordSearchDataList
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.move.data.models.search.MoveKeywordHistory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The DAO handles all local history reads and writes, and the service is used only for
 * autocomplete.
 */
class KeywordRepository(
    private val keywordDao: MoveKeywordDao,
    private val networkService: ApiService
) {

    // Adds the trimmed keyword only if no matching keyword is already in the list
    private fun addToHistory(list: MutableList<MoveKeywordHistory>, history: MoveKeywordHistory) {
        // The keyword is trimmed before the check, so a stored " bus" is tested and kept as "bus".
        val keyword = history.keyword.trim()

        list.forEach {
            // Because forEach is inline, this return leaves addToHistory itself, so nothing is
            // added once any match is seen.
            if (KeyboardUtils.isSameString(it.keyword, keyword)) return
        }
        list.add(MoveKeywordHistory(keyword, history.date))
    }

    /**
     * Returns the stored spelling of the first match, so a later delete can target that exact row.
     * It returns (false, "") when nothing matches, including for an empty list.
     */
    private fun searchKeyword(list: List<MoveKeywordHistory>, keyword: String): Pair<Boolean, String> {
        list.forEach {
            if (KeyboardUtils.isSameString(it.keyword, keyword)) return Pair(true, it.keyword)
        }
        return Pair(false, "")
    }

    fun getHistory(): Single<List<MoveKeywordHistory>> = keywordDao.getAll()
        .map { oldList: List<MoveKeywordHistory> ->
            ArrayList<MoveKeywordHistory>().also { newList ->
                oldList.forEach {
                    // Earlier entries win. If the DAO returns "a", " b", "a", the result is "a",
                    // "b".
                    addToHistory(newList, it)
                }
            }
        }

    fun createHistory(keyword: String?): MoveKeywordHistory {
        val keywordTxt = keyword?.trim() ?: ""
        // On 5 March this gives "03.05", with no year. Locale.US keeps the digits in ASCII form.
        val date = SimpleDateFormat("MM.dd", Locale.US).format(Calendar.getInstance().time)

        return MoveKeywordHistory(keywordTxt, date)
    }

    fun deleteKeyword(delKeyword: String): Completable = keywordDao.deleteByKeyword(delKeyword)

    fun deleteAllKeywords(): Completable = keywordDao.deleteAll()

    fun replaceKeyword(delKeyword: String, keyword: String?): Completable {
        // andThen subscribes to the insert only after the delete completes. If the delete fails,
        // the insert never runs.
        return keywordDao.deleteByKeyword(delKeyword)
            .andThen(keywordDao.insert(createHistory(keyword)))
    }

    fun insertKeyword(keyword: String?): Completable = keywordDao.insert(createHistory(keyword))

    fun fetchAutoComplete(keyword: String) = run {
        ArrayMap<String, Any>().apply {
            this["keyword"] = keyword
        }
    }.let {
        // The service unwraps each response into the keyword list data, as the shopping search does.
        @Suppress("UNCHECKED_CAST")
        networkService.getMoveAutoKeywordSearch(it, PMNoticeAction.IGNORE_PM_NOTICE) as Observable<KeywordSearchDataList>
    }.map {
        KeywordListMapper.toSearchResults(it)
    }

    // Decides whether an existing matching keyword must be deleted before inserting the new one
    fun applyKeywordSave(keyword: String): SingleTransformer<List<MoveKeywordHistory>, MoveKeywordDto> =
        SingleTransformer<List<MoveKeywordHistory>, MoveKeywordDto> { dbQueryList: Single<List<MoveKeywordHistory>> ->
            return@SingleTransformer dbQueryList.flatMap { keywordList: List<MoveKeywordHistory> ->
                return@flatMap searchKeyword(keywordList, keyword)
                    .let {
                        // Passes the stored text (it.second) as delKeyword rather than the typed
                        // keyword, because the two can differ yet still match.
                        if (it.first) return@let Single.just(
                            MoveKeywordDto(it.second, keyword, WriteStrategy.DELETE_AND_INSERT))
                        return@let Single.just(
                            MoveKeywordDto(null, keyword, WriteStrategy.INSERT_ONLY))
                    }
            }
        }

    fun saveKeyword(keywordDTO: MoveKeywordDto): Completable {
        return when (keywordDTO.actionType) {
            WriteStrategy.INSERT_ONLY -> insertKeyword(keywordDTO.keyword)
            // The !! relies on applyKeywordSave pairing DELETE_AND_INSERT with a non-null
            // delKeyword. A DTO built another way without one throws a NullPointerException here.
            WriteStrategy.DELETE_AND_INSERT -> replaceKeyword(
                keywordDTO.delKeyword!!,
                keywordDTO.keyword
            )
        }
    }
}
