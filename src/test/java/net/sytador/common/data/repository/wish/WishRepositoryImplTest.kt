/*
 * Builds WishRepositoryImpl on in-memory Room databases and on a proxy OrderRepository that counts
 * its calls. A fresh pair of databases and a zeroed counter exist for each test, and the databases
 * are closed afterwards. The tests check three things: repeated reads with the remote flag false
 * hit the server once and then come from storage; a true flag goes back to the server; and a group
 * saved locally reads back whole.
 */
package net.sytador.common.data.repository.wish

import androidx.room.Room
import app.util3.LogPrinter
import app.wish.remote.OrderRepository
import io.reactivex.Single
import java.lang.reflect.Proxy
import net.sytador.common.data.models.wish.WishGroupByItemResponse
import net.sytador.common.data.models.wish.WishGroupEntity
import net.sytador.common.data.models.wish.WishShopDataModelResponse
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.domain.models.wish.WishShopGroup
import net.sytador.common.network.database.NetworkCacheDatabase
import net.sytador.common.shopping.wish.data.database.WishDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import wishlocal.WishLocalDataSourceImpl

/** The wish repository over the local tables and network cache (Robolectric's SQLite) and a counted server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WishRepositoryImplTest {
    private lateinit var wishDb: WishDataBase
    private lateinit var cacheDb: NetworkCacheDatabase
    private lateinit var repository: WishRepositoryImpl
    /**
     * Counts every call made through the proxy, including ones that fail its argument check.
     */
    private var serverCalls = 0

    @Before
    fun open() {
        val context = RuntimeEnvironment.getApplication()
        // In-memory databases vanish on close; main-thread queries are allowed because the tests
        // block on the test thread.
        wishDb = Room.inMemoryDatabaseBuilder(context, WishDataBase::class.java).allowMainThreadQueries().build()
        cacheDb = Room.inMemoryDatabaseBuilder(context, NetworkCacheDatabase::class.java).allowMainThreadQueries().build()
        // Each call is counted. getShopGroups answers with null data; any other call must be
        // getGroupByItems with "Y" and 3, or check throws with the method's name.
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, method, args ->
            serverCalls++
            if (method.name == "getShopGroups") return@newProxyInstance Single.just(WishShopDataModelResponse(null))
            check(method.name == "getGroupByItems" && args[0] == "Y" && args[1] == 3) { method.name }
            // One group, id 7 named "Bags", which the first test expects to read back.
            Single.just(WishGroupByItemResponse(listOf(WishGroupEntity(7, "Bags", 2, "Y", listOf("a.jpg"), null, "N", "") )))
        } as OrderRepository
        val logs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogPrinter::class.java)) { _, _, _ -> null } as LogPrinter
        val local = WishLocalDataSourceImpl(wishDb.goodsDao(), wishDb.groupDao(), cacheDb.networkCacheDao())
        repository = WishRepositoryImpl(remote, local, logs)
    }

    @After
    fun close() {
        wishDb.close()
        cacheDb.close()
    }

    @Test
    fun groupsComeFromTheServerOnceThenFromTheCacheUntilARemoteReadIsAsked() {
        // Both calls pass false; the second is answered from storage, so the counter stays at 1.
        val first = repository.getGroupByItems("Y", 3, false).blockingGet()
        val second = repository.getGroupByItems("Y", 3, false).blockingGet()

        assertEquals(listOf("Bags"), first.data!!.map { it.groupName })
        assertEquals(first, second)
        assertEquals(1, serverCalls)

        // Passing true skips the stored answer and reaches the server again, making the count 2.
        repository.getGroupByItems("Y", 3, true).blockingGet()
        assertEquals(2, serverCalls)
    }

    @Test
    fun shopGroupsAnsweredWithoutDataAreAnEmptyGroupAndStored() {
        // The server's reply has null data, which the repository turns into an empty
        // WishShopGroup. That result is kept, so the second read makes no server call.
        val first = repository.getShopGroups(1, 4, "shop", 10, false).blockingGet()
        val second = repository.getShopGroups(1, 4, "shop", 10, false).blockingGet()

        assertEquals(WishShopGroup(), first)
        assertEquals(first, second)
        assertEquals(1, serverCalls)
    }

    @Test
    fun groupSavedLocallyIsListedAsACategoryGroup() {
        // Every field is filled so that the equality check below covers the whole group as stored
        // and read back.
        val group = WishGroup(groupId = 3, groupName = "Shoes", itemCnt = 1, defaultYn = "N", itemImgList = listOf("s.jpg"), refreshYn = "N", shareUrl = "")
        repository.saveGroupLocally(group).blockingAwait()

        assertEquals(listOf(group), repository.getCategoryGroups().blockingGet())
    }
}
