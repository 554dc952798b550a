/*
 * Opens a fresh in-memory wish database before each test and closes it after, so every test starts
 * empty. The group test inserts, updates and deletes one group and compares whole entities. That
 * comparison requires the list field and the last-item field to come back equal after storage. The
 * goods test shows that inserting an existing item code replaces the row instead of adding a
 * second one.
 */
package app.converter

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import net.sytador.common.data.models.wish.WishGoodsEntity
import net.sytador.common.data.models.wish.WishGroupEntity
import net.sytador.common.data.models.wish.WishLastItemInfoData
import net.sytador.common.shopping.wish.data.database.WishDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wish DAOs against Robolectric's SQLite, through the database Room builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WishDaoTest {
    private lateinit var db: WishDataBase

    @Before
    fun open() {
        // allowMainThreadQueries lets blockingAwait and blockingGet run on the test thread without
        // Room refusing the query.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WishDataBase::class.java)
                .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun groupsStoreListAndItemInfoAsJsonAndReadThemBack() {
        // The image list and the last-item object are the fields that have to be converted for
        // storage. Comparing the read-back entity with equals checks that both survive the
        // conversion.
        val group = WishGroupEntity(1, "Bags", 2, "Y", listOf("a.jpg", "b.jpg"), WishLastItemInfoData("G1", "goods"), "N", "")
        db.groupDao().insert(group).blockingAwait()
        db.groupDao().update(group.copy(groupName = "Shoes")).blockingAwait()

        // The update matches group id 1, so the single row now carries "Shoes" and nothing else in
        // it changes.
        assertEquals(listOf(group.copy(groupName = "Shoes")), db.groupDao().all.blockingGet())

        db.groupDao().deleteGroup(1).blockingAwait()
        assertEquals(emptyList<WishGroupEntity>(), db.groupDao().all.blockingGet())
    }

    @Test
    fun goodsWithTheSameCodeReplaceEachOther() {
        // "G1" is inserted twice, and the second insert replaces the first, so only date "2"
        // remains. "G2" takes the defaults for its other fields and is then removed by its code.
        db.goodsDao().insert(WishGoodsEntity("G1", "goods", date = "1")).blockingAwait()
        db.goodsDao().insert(WishGoodsEntity("G1", "goods", date = "2")).blockingAwait()
        db.goodsDao().insert(WishGoodsEntity("G2")).blockingAwait()
        db.goodsDao().deleteByCode("G2").blockingAwait()

        assertEquals(listOf(WishGoodsEntity("G1", "goods", date = "2")), db.goodsDao().all.blockingGet())
    }
}
