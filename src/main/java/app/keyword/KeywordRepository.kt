/*
 * Keeps search keyword history in a local DAO and fetches autocomplete suggestions from the remote
 * API, all as Rx types. Reads from the DAO are deduplicated with KeyboardUtils.isSameKeyword on
 * trimmed text, and the first row in DAO order is kept. A save is done in two steps.
 * applyKeywordSave checks the current list and builds a KeywordDTO, then saveKeyword or
 * saveKeywordWithType carries out its strategy. So a keyword already stored is deleted and
 * inserted again, not duplicated. Every inserted row gets its keyword and date from createHistory.
 */
package app.keyword

import android.text.TextUtils
import app.cache.KeywordHistoryDao
import input.KeyboardUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import mapper.KeywordMapper
import net.sytador.common.data.models.KeywordHistory
import net.sytador.common.data.models.jsonentity.PMNoticeAction
import net.sytador.common.data.models.keyword.KeywordSearchDataList
import net.sytador.common.data.remote.service.ApiService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class KeywordRepository(
    private val keywordDao: KeywordHistoryDao,
    private val networkService: ApiService
) {

    /**
     * 검색 결과를 KeywordHistory 목록으로 변환 (공지가 있으면 null)
     * */
    object KeywordListExtractor : (KeywordSearchDataList) -> List<KeywordHistory>? {
        /**
         * A response with a notice yields null instead of a list, so searchKeyword subscribers
         * must handle a null emission.
         */
        override fun invoke(searchList: KeywordSearchDataList): List<KeywordHistory>? {
            return if (!searchList.isExistNotice()) {
                KeywordMapper.toKeywordHistories(searchList.keywordList)
            } else null
        }
    }

    /**
     * The fold keeps DAO order. A later row matching an earlier one is dropped, so the surviving
     * copy is whichever the DAO returned first.
     */
    fun getAllKeywords(): Single<List<KeywordHistory>> {
        return keywordDao.getRecentHistory()
            .map { results ->
                results
                    .fold(mutableListOf<KeywordHistory>()) { acc, item ->
                        addIfAbsent(acc, item) // 중복 제거
                        acc
                    }
            }
    }

    /**
     * 중복이면 리스트에 추가하지 않음
     */
    private fun addIfAbsent(list: MutableList<KeywordHistory>, item: KeywordHistory) {
        // Only the incoming item is trimmed, because list entries were already trimmed when they
        // were added.
        val trimmedKeyword = item.keyword.trim()

        val isDuplicate = list.any { KeyboardUtils.isSameKeyword(it.keyword, trimmedKeyword) }

        if (!isDuplicate) {
            // A new object is built so that the trimmed keyword is stored, with date and type
            // copied unchanged.
            list.add(KeywordHistory(trimmedKeyword, item.date, item.type))
        }
    }

    /**
     * 저장 정책에 따라 실제 DB 작업 분기
     */
    fun saveKeyword(data: KeywordDTO)
        : Completable = saveKeywordWithType(data, "")

    /**
     * 저장 정책에 따라 실제 DB 작업 분기
     */
    fun saveKeywordWithType(data: KeywordDTO, type: String)
        : Completable {
        // When called through saveKeyword, type is "", so new rows are stored with an empty type.
        return when (data.actionType) {
            WriteStrategy.INSERT_ONLY -> {
                insertKeyword(data.keyword, type)
            }

            // delKeyword is force-unwrapped, so a DELETE_AND_INSERT DTO must carry it.
            // applyKeywordSave always sets it for this strategy.
            WriteStrategy.DELETE_AND_INSERT -> {
                replaceKeyword(
                    oldKeyword = data.delKeyword!!,
                    newKeyword = data.keyword,
                    type = type
                )
            }
        }
    }

    fun searchKeyword(keyword: String, pmNoticeAction: PMNoticeAction)
        : Observable<List<KeywordHistory>?> {
        // Only keyword varies per call; the other three query options are fixed.
        val optionMap = mutableMapOf<String, String>().apply {
            put("keyword", keyword)
            put("searchType", "qoo10")
            put("subInfoYn", "Y")
        }
        // The cast assumes autoKeywordSearch emits KeywordSearchDataList items. The annotation
        // only hides the generic cast warning.
        @Suppress("UNCHECKED_CAST")
        val results = networkService.autoKeywordSearch(optionMap, pmNoticeAction) as Observable<KeywordSearchDataList>
        // Each emission goes through KeywordListExtractor, so suggestions or null pass downstream
        // one response at a time.
        return results.map { KeywordListExtractor(it) }
    }

    /**
     * 키워드 저장
     */
    fun insertKeyword(keyword: String?, type: String)
        : Completable = keywordDao.insert(createHistory(keyword, type))

    /**
     * 키워드 삭제
     */
    fun deleteKeyword(keyword: String)
        : Completable = keywordDao.deleteByKeyword(keyword)

    /**
     * 특정 타입 키워드 삭제
     */
    fun deleteKeywordByType(keyword: String, type: String)
        : Completable = keywordDao.deleteByKeywordAndType(keyword, type)

    /**
     * 전체 삭제
     */
    fun deleteAllKeywords(): Completable = keywordDao.deleteAll()

    /**
     * 키워드 변경
     */
    fun replaceKeyword(oldKeyword: String, newKeyword: String?, type: String)
        : Completable = keywordDao.deleteByKeyword(oldKeyword)
            .andThen(keywordDao.insert(createHistory(newKeyword, type)))

    /**
     * A null keyword is stored as "". The date is month and day only, formatted with Locale.US so
     * digits stay ASCII; for example, March 5 becomes "03.05". No year is kept.
     */
    fun createHistory(keyword: String?, type: String)
        : KeywordHistory {
        return KeywordHistory(
            keyword?.trim() ?: "",
            SimpleDateFormat(
                "MM.dd",
                Locale.US
            ).format(Calendar.getInstance().time),
            type
        )
    }

    /**
     * Same first-wins deduplication as getAllKeywords, but over the DAO rows for the given type
     * only.
     */
    fun getKeywordsByType(type: String): Single<List<KeywordHistory>> {
        return keywordDao.getHistoryByType(type)
            .map { results ->
                results
                    .fold(mutableListOf<KeywordHistory>()) { acc, item ->
                        addIfAbsent(acc, item) // 중복 제거
                        acc
                    }
            }
    }

    /**
     * findKeyword gets type "", so only list items with a null or empty type can match. A typed
     * entry never triggers replacement here, even when its keyword is the same.
     */
    fun applyKeywordSave(keyword: String)
        : SingleTransformer<List<KeywordHistory>, KeywordDTO> {
        return SingleTransformer<List<KeywordHistory>, KeywordDTO> { upstream ->
            upstream.flatMap { keywordList ->
                findKeyword(
                    keywordList,
                    keyword,
                    ""
                )
                    .let { (exists, oldKeyword) ->
                        if (exists) {
                            // delKeyword is the stored spelling, not the input. replaceKeyword
                            // deletes that exact text, which can differ from keyword in whatever
                            // isSameKeyword ignores.
                            Single.just(
                                KeywordDTO(
                                    delKeyword = oldKeyword,
                                    keyword = keyword,
                                    actionType = WriteStrategy.DELETE_AND_INSERT
                                )
                            )
                        } else {
                            // No equivalent entry was found, so a plain insert is enough.
                            Single.just(
                                KeywordDTO(
                                    delKeyword = null,
                                    keyword = keyword,
                                    actionType = WriteStrategy.INSERT_ONLY
                                )
                            )
                        }
                    }
            }
        }
    }


    /**
     * findKeyword 함수
     * 입력 키워드(keyword)와 동일한 기존 키워드를 찾는다.
     * 리스트 아이템의 타입이 비어있거나 type과 같은 경우만 대상이 된다.
     *
     *
     * @return Pair<Boolean, String>
     * - first: 일치하는 키워드가 있는지 여부
     * - second: 일치하는 기존 키워드 문자열 (없으면 "")
     *
     */
    private fun findKeyword(
        keywordList: List<KeywordHistory>,
        keyword: String,
        type: String
    ): Pair<Boolean, String> {

        // 리스트에서 조건에 맞는 첫 번째 항목 찾기
        val found = keywordList.firstOrNull {
            // 리스트 아이템 타입이 비어있으면 타입 검사 생략,
            // 비어있지 않으면 인자 type과 같아야 함
            (TextUtils.isEmpty(it.type) || type == it.type)
            // 인자 keyword와 리스트 아이템 keyword 동일 여부 판단
                    && KeyboardUtils.isSameKeyword(it.keyword, keyword)
        }

        // 찾은 항목이 있으면 true와 기존 키워드 반환, 없으면 false와 빈 문자열 반환
        return found?.let { Pair(true, it.keyword) } ?: Pair(false, "")
    }

}
