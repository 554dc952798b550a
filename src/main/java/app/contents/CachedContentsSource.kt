/*
 * Serves ContentsSource calls by handing each one to one of two DAOs: one for Contents records and
 * one for ContentsData records. Lookups and saveContents run synchronously on the caller's thread.
 * saveContentsData returns the DAO's Completable unchanged. Both clear operations wrap their
 * deletes in Completable.create, so nothing is deleted until a subscriber arrives. The companion
 * keeps a single instance that every later caller receives.
 */
package app.contents

import contents.dao.ContentsDao
import contents.dao.ContentsDataDao
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import net.sytador.common.data.models.contents.Contents
import net.sytador.common.data.models.contents.ContentsData

class CachedContentsSource private constructor(
    private val contentsDao: ContentsDao,
    private val contentsDataDao: ContentsDataDao
) : ContentsSource {
    companion object {
        /**
         * Holds the first instance built. getOrCreate returns it from then on, so DAOs passed on
         * later calls are ignored.
         */
        private var instance: CachedContentsSource? = null

        fun getOrCreate(contentsDao: ContentsDao, contentsDataDao: ContentsDataDao): CachedContentsSource {
            return instance
                ?: CachedContentsSource(contentsDao, contentsDataDao).apply { instance = this }
        }
    }

    override fun saveContentsData(contentsData: ContentsData): Completable {
        return contentsDataDao.insert(contentsData)
    }

    override fun saveContents(contents: Contents) {
        contentsDao.insert(contents)
    }

    override fun clearContents(): Completable {
        // Deletion is deferred to subscription time and repeats on each subscription. An exception
        // thrown by deleteAll inside create reaches the subscriber as onError.
        return Completable.create { emitter -> clearContentsTable(emitter) }
    }

    override fun getContents(contentsName: String): Contents? {
        return contentsDao.findByName(contentsName)
    }

    override fun clearAll(): Completable {
        return Completable.create { emitter -> clearAllContents(emitter) }
    }

    override fun getAllContents(): Single<List<Contents>> {
        // The default makes an empty result emit an empty list instead of completing without a
        // value.
        return contentsDao.all.toSingle(emptyList())
    }

    override fun getContentsData(contentsName: String, contentsFileName: String): ContentsData? {
        return contentsDataDao.findByNameAndFileName(contentsName, contentsFileName)
    }

    private fun clearContentsTable(emitter: CompletableEmitter) {
        contentsDao.deleteAll()
        // Completion is signalled only after deleteAll has returned.
        emitter.onComplete()
    }

    private fun clearAllContents(emitter: CompletableEmitter) {
        contentsDao.deleteAll()
        // Contents rows are deleted before ContentsData rows. If the first delete throws, the data
        // table is left untouched.
        contentsDataDao.deleteAll()
        emitter.onComplete()
    }
}
