/*
 * Caches data as JSON rows in a MoveDao table and reads it back as a Maybe of the JSON text. Each
 * row is keyed by the absolute hash code of a string key. Only the hash is stored, so a reader
 * must derive the exact same string that the writer used, and strings with colliding hashes share
 * one row.
 */
package app.move.cache

import dao.MoveDao
import input.JsonUtils
import io.reactivex.Maybe
import net.sytador.common.move.data.models.MoveDataEntity
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory

class MoveDataCache(dao : MoveDao) : MoveLocalDataSource {

    private val moveDataDao = dao

    private fun hashKey(key: String): Int {
        // Hashes of opposite sign collide: hash -5 and hash 5 both give key 5.
        return Math.abs(key.hashCode())
    }

    override fun saveData(key: String, data: Any?) {
        val moveDataEntity = MoveDataEntity(hashKey(key), JsonUtils.toJson(data))
        moveDataDao.insert(moveDataEntity)
    }

    override fun saveCategoryData(list: List<*>, selectedCategory: MoveSectionBestSellerCategory) {
        // Paging is reset to page 1 and size 12 before hashing the data class's toString, so a
        // category at pageNo 3 is stored under the same key as page 1.
        val hashKey = hashKey(selectedCategory.copy(pageNo = 1, pageSize = 12).toString())
        this.moveDataDao.insert(MoveDataEntity(hashKey, JsonUtils.toJson(list)))
    }

    override fun getData(key: String): Maybe<String> = moveDataDao.findByKey(hashKey(key)).map { it.data }

    override fun deleteKeys(vararg key: String) {
        // An empty vararg passes an empty list of keys.
        moveDataDao.deleteByKeys(key.map { hashKey(it) })
    }

    override fun clearAll() {
        moveDataDao.deleteAll()
    }

    override fun saveBottomCategory(list: List<Any>) {
        val hashKey = hashKey("moveBestBottomCategory")
        val moveDataEntity = MoveDataEntity(hashKey, JsonUtils.toJson(list))
        moveDataDao.insert(moveDataEntity)
        // This hashes to the same key as the insert above, so the same JSON is written to that row
        // twice.
        saveData("moveBestBottomCategory", list)

    }

    override fun saveMoveBest(list: List<Any>) {
        val hashKey = hashKey("qoo10://moveBest")
        val moveDataEntity = MoveDataEntity(hashKey, JsonUtils.toJson(list))
        moveDataDao.insert(moveDataEntity)
    }

}
