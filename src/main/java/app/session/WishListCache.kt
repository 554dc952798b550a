/*
 * Holds four string lists of wish entries (goods, catalog, shop, brand) in InMemoryDataManager
 * under fixed keys, shared through one instance from getInstance. Each add or remove copies the
 * current list, changes the copy, writes it back whole and sets a dirty flag. Callers read and
 * reset those flags to decide what to reload. clearAll and clearGoodsAndCatalog also delete the
 * same keys from the SharedPreferences file named after the package.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import net.sytador.common.data.preference.InMemoryDataManager

/**
 * In-memory cache of the wish list entries, with dirty flags per list type.
 */
class WishListCache(
    context: Context
) {
    /**
     * The file is named after the package, and only the two clear methods write to it.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    @Volatile
    var loaded: Boolean = false

    /**
     * Goods, shop and brand start dirty so they are loaded on first use; catalog starts clean.
     */
    var goodsDirty = true
    var catalogDirty = false
    var shopDirty = true
    var brandDirty = true
    var refreshRequired = false

    /** The whole wish list needs reloading (set after a failed load, cleared before the reload). */
    fun isWishDirty(): Boolean = refreshRequired

    fun setWishDirty(dirty: Boolean) {
        refreshRequired = dirty
    }

    fun saveGoodsList(list: List<String>) {
        // If the list is empty, use a marker to notify the system that goods have been loaded
        // but the list is currently empty.
        InMemoryDataManager.put("WISH_GOODS_LIST", list.ifEmpty { listOf("WISH_GOODS_LIST_INITIALIZED") })
    }

    fun saveCatalogList(list: List<String>) {
        InMemoryDataManager.put("WISH_CATALOG_LIST", list)
    }

    fun saveBrandList(list: List<String>) {
        InMemoryDataManager.put("WISH_BRAND_LIST", list)
    }

    fun saveShopList(list: List<String>) {
        InMemoryDataManager.put("WISH_SHOP_LIST", list)
    }

    fun clearAll() {
        preferences.edit {
            remove("WISH_GOODS_LIST")
            remove("WISH_CATALOG_LIST")
            remove("WISH_SHOP_LIST")
            remove("WISH_BRAND_LIST")
        }

        InMemoryDataManager.remove("WISH_GOODS_LIST")
        InMemoryDataManager.remove("WISH_CATALOG_LIST")
        InMemoryDataManager.remove("WISH_SHOP_LIST")
        InMemoryDataManager.remove("WISH_BRAND_LIST")
    }

    fun clearGoodsAndCatalog() {
        preferences.edit {
            remove("WISH_GOODS_LIST")
            remove("WISH_CATALOG_LIST")
        }

        InMemoryDataManager.remove("WISH_GOODS_LIST")
        InMemoryDataManager.remove("WISH_CATALOG_LIST")
    }

    fun countGoodsAndCatalog(): Int {
        // Goes through getGoodsList, so the empty-goods marker counts as 0.
        return getGoodsList().size + getCatalogList().size
    }

    fun removeBrand(brand: String) {
        val currentList = getBrandList().toMutableList()
        // remove deletes only the first matching entry. When the brand is absent nothing is
        // written, but the flag is still set.
        if (currentList.contains(brand)) {
            currentList.remove(brand)
            saveBrandList(currentList)
        }
        brandDirty = true
    }

    fun removeCatalog(catalog: String) {
        val currentList = getCatalogList().toMutableList()
        if (currentList.contains(catalog)) {
            currentList.remove(catalog)
            saveCatalogList(currentList)
        }
        // Catalog changes mark goodsDirty, not catalogDirty, as does addCatalog.
        goodsDirty = true
    }

    fun removeGoods(goods: String) {
        val currentList = getGoodsList().toMutableList()
        if (currentList.contains(goods)) {
            currentList.remove(goods)
            saveGoodsList(currentList)
        }
        goodsDirty = true
    }

    fun removeShop(shop: String) {
        val currentList = getShopList().toMutableList()
        if (currentList.contains(shop)) {
            currentList.remove(shop)
            saveShopList(currentList)
        }
        shopDirty = true
    }

    fun getBrandList(): List<String> {
        return InMemoryDataManager.getOrDefault("WISH_BRAND_LIST", emptyList())
    }

    fun getCatalogList(): List<String> {
        return InMemoryDataManager.getOrDefault("WISH_CATALOG_LIST", emptyList())
    }

    fun getGoodsList(): List<String> {
        return InMemoryDataManager.getOrDefault<List<String>>("WISH_GOODS_LIST", emptyList()).let { list ->
            if (list.size == 1 && list.first() == "WISH_GOODS_LIST_INITIALIZED") emptyList() else list
        }
    }

    /**
     * With copy true the caller gets a separate list instance rather than the one held in
     * InMemoryDataManager.
     */
    fun getShopList(copy: Boolean = false): List<String> {
        return InMemoryDataManager.getOrDefault<List<String>>("WISH_SHOP_LIST", emptyList()).let { list ->
            if (copy) list.toList() else list
        }
    }

    fun hasGoods(): Boolean {
        // Reads the raw stored list, so the empty-goods marker makes this true: false means goods
        // were never saved, not that the list is empty.
        return InMemoryDataManager.getOrDefault<List<String>>("WISH_GOODS_LIST", emptyList()).isNotEmpty()
    }

    fun addBrand(brand: String) {
        val currentList = getBrandList().toMutableList()
        // New entries go to the front, and no duplicate check is made, so adding the same brand
        // twice stores it twice.
        currentList.add(0, brand)
        saveBrandList(currentList.toMutableList())
        brandDirty = true
    }

    fun addCatalog(catalog: String) {
        val currentList = getCatalogList().toMutableList()
        currentList.add(0, catalog)
        saveCatalogList(currentList.toMutableList())
        goodsDirty = true
    }

    fun addGoods(goods: String) {
        val currentList = getGoodsList().toMutableList()
        currentList.add(0, goods)
        saveGoodsList(currentList.toMutableList())
        goodsDirty = true
    }

    fun addShop(shop: String) {
        val currentList = getShopList().toMutableList()
        currentList.add(0, shop)
        saveShopList(currentList.toMutableList())
        shopDirty = true
    }

    companion object {
        @Volatile
        private var cachedInstance: WishListCache? = null

        /**
         * Double-checked locking: only the first call's context is used, and only to open the
         * preferences, since the constructor does not keep it.
         */
        @JvmStatic
        fun getInstance(context: Context): WishListCache {
            var local = cachedInstance
            if (local == null) {
                synchronized(this) {
                    local = cachedInstance
                    if (local == null) {
                        local = WishListCache(context)
                        cachedInstance = local
                    }
                }
            }
            // local is non-null here on every path, either read from cachedInstance or created
            // under the lock.
            return local!!
        }
    }

    /**
     * The wish groups need reloading from the server. Starts dirty like goods, shop and brand; the
     * wish screen clears it once it has reloaded them.
     */
    var groupChanged = true
}
