package app.contents

import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.data.models.contents.Contents
import net.sytador.common.data.models.contents.ContentsData

/**
 * Where the contents manager keeps what it knows of each contents: its version and zip
 * (Contents) and each of its data files (ContentsData).
 */
interface ContentsSource {
    fun saveContentsData(contentsData: ContentsData): Completable
    fun saveContents(contents: Contents)
    fun clearContents(): Completable
    fun getContents(contentsName: String): Contents?
    fun clearAll(): Completable
    fun getAllContents(): Single<List<Contents>>
    fun getContentsData(contentsName: String, contentsFileName: String): ContentsData?
}
