package app.move.cache

import io.reactivex.Maybe
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory

/**
 * The local side of the move repository: objects kept as JSON under string keys.
 */
interface MoveLocalDataSource {

    fun saveData(key: String, data: Any?)

    fun saveCategoryData(list: List<*>, selectedCategory: MoveSectionBestSellerCategory)

    fun getData(key: String): Maybe<String>

    fun deleteKeys(vararg key: String)

    fun clearAll()

    fun saveBottomCategory(list: List<Any>)

    fun saveMoveBest(list: List<Any>)
}
