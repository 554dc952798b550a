/*
 * Gives callers one shared entry point to contents storage. Every method passes its arguments to
 * the held ContentsSource and returns that source's result unchanged. The Completable and Single
 * values stay lazy, so the caller still has to subscribe for clearing, listing or saving data to
 * happen. Saving Contents and the two lookups run directly on the calling thread. Only one manager
 * exists per process lifetime, built around whichever source the first getOrCreate call supplied.
 */
package app.contents

import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.data.models.contents.Contents
import net.sytador.common.data.models.contents.ContentsData

class ContentsManager private constructor(private val contentsDataSource: ContentsSource) {
    companion object {
        /**
         * Once this is set, getOrCreate ignores its argument, so a different source cannot be
         * swapped in later.
         */
        private var instance: ContentsManager? = null

        fun getOrCreate(contentsDataSource: ContentsSource): ContentsManager {
            return instance ?: ContentsManager(contentsDataSource).apply {
                instance = this
            }
        }
    }

    fun clearAll(): Completable {
        return contentsDataSource.clearAll()
    }

    fun clearContents(): Completable {
        return contentsDataSource.clearContents()
    }

    fun getAllContents(): Single<List<Contents>> {
        return contentsDataSource.getAllContents()
    }

    fun saveContentsData(contentsData: ContentsData): Completable {
        return contentsDataSource.saveContentsData(contentsData)
    }

    fun saveContents(contents: Contents) {
        contentsDataSource.saveContents(contents)
    }

    fun getContents(contentsName: String): Contents? {
        return contentsDataSource.getContents(contentsName)
    }

    fun getContentsData(contentsName: String, contentsFileName: String): ContentsData? {
        return contentsDataSource.getContentsData(contentsName, contentsFileName)
    }
}
