/*
 * Exercises the contents manager over the cached source built from the app's two Room DAOs. One
 * contents record and two of its files are written, then read back by contents name and file name.
 * After clearAll, every one of these reads is expected to return null. The file saves and clearAll
 * return completables and are awaited before the next read.
 */
package app.contents

import net.sytador.common.data.models.contents.Contents
import net.sytador.common.data.models.contents.ContentsData
import net.sytador.qlibrary.contents.data.database.ContentsDataDatabase
import net.sytador.qlibrary.contents.data.database.ContentsDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The store the contents manager reads its files from: each contents file's text is kept under its
 * contents and file name, next to the contents' version, until everything is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentsStoreTest {

    @Test
    fun filesAreReadBackByContentsAndFileNameUntilCleared() {
        val app = RuntimeEnvironment.getApplication()
        // The store wraps two DAOs: one keeps the contents records with their version, the other
        // keeps each file's text.
        val store = ContentsManager.getOrCreate(
            CachedContentsSource.getOrCreate(
                ContentsDatabase.getInstance(app).contentsDao(),
                ContentsDataDatabase.getInstance(app).contentsDataDao()
            )
        )

        store.saveContents(Contents("Banner", "3", "https://contents.example/Banner.zip", "Banner.zip"))
        store.saveContentsData(ContentsData("Banner", "Banner_N.json", "{\"items\":[1,2]}", "2026-01-01 10:00:00")).blockingAwait()
        store.saveContentsData(ContentsData("Banner", "Banner_F.json", "{\"items\":[3]}", "2026-01-01 10:00:00")).blockingAwait()

        // Both files of "Banner" are kept side by side, so a file is found by the pair of contents
        // name and file name. A file that was never saved reads as null rather than throwing.
        assertEquals("{\"items\":[1,2]}", store.getContentsData("Banner", "Banner_N.json")?.data)
        assertEquals("{\"items\":[3]}", store.getContentsData("Banner", "Banner_F.json")?.data)
        assertNull(store.getContentsData("Banner", "Banner_M.json"))
        assertEquals("3", store.getContents("Banner")?.version)

        // clearAll empties both the file rows and the contents record, as the two null reads after
        // it show.
        store.clearAll().blockingAwait()
        assertNull(store.getContentsData("Banner", "Banner_N.json"))
        assertNull(store.getContents("Banner"))
    }
}
