// Part of the shop's server stand-in (see ShopServer): the catalog that every answer is computed from,
// read from stubs/shopserver/catalog.json under the working directory (the checkout, for the tests and
// the start run); the system property "shopserver.catalog" may name another file.
package shopserver

import com.google.gson.Gson
import java.io.File

data class Category(val id: String, val name: String)
/** A second-level category of the top category [parentId], holding the goods [goodsIds]. */
data class SubCategory(val id: String, val name: String, val parentId: String, val goodsIds: List<String>)
data class Shop(val id: String, val name: String, val image: String)
data class Brand(val id: String, val name: String, val categoryId: String, val image: String)
data class Goods(
    val id: String, val name: String, val categoryId: String, val brandId: String, val shopId: String,
    val price: Int, val salePrice: Int, val reviewCount: Int, val reviewScore: Double, val salesCount: Int,
    val registered: String, val image: String,
    /** A colour lens's attributes by the lens filter's ids (wearing_period, color, gdia); null for other goods. */
    val lens: Map<String, String>? = null,
) {
    /** The discount in percent, from the list and sale prices. */
    val discountRate: Int get() = if (price <= 0) 0 else (price - salePrice) * 100 / price
}
data class TimeSale(val start: String, val end: String, val goodsIds: List<String>)
data class Coupon(
    val id: String, val name: String, val discount: Int, val discountRate: Int, val minPrice: Int,
    val shopId: String?, val endDate: String,
)
data class Ticket(
    val id: String, val name: String, val price: Int, val salePrice: Int, val shopId: String,
    val startDate: String, val endDate: String, val image: String,
)
data class CatalogData(
    val categories: List<Category>, val shops: List<Shop>, val brands: List<Brand>, val goods: List<Goods>,
    val timeSale: TimeSale, val coupons: List<Coupon>, val tickets: List<Ticket>,
    val subCategories: List<SubCategory>? = null,
)

/** The orders a list can be sorted in. */
enum class Sort {
    POPULAR, NEW, LOW_PRICE, HIGH_PRICE, REVIEW, SCORE, DISCOUNT;

    companion object {
        /** The app's sort codes (ModuleConstance.SORT_*: 0 ranking, 1 high, 2 low, 4 review, 5 new, 6 score). */
        fun ofCode(code: String?): Sort = when (code?.trim()) {
            "1" -> HIGH_PRICE
            "2" -> LOW_PRICE
            "4" -> REVIEW
            "5" -> NEW
            "6" -> SCORE
            else -> POPULAR
        }
    }
}

object Catalog {

    private val data: CatalogData by lazy {
        val file = File(System.getProperty("shopserver.catalog", "stubs/shopserver/catalog.json"))
        Gson().fromJson(file.readText(), CatalogData::class.java)
    }

    fun all(): CatalogData = data
    val goods: List<Goods> get() = data.goods

    fun goods(id: String?): Goods? = data.goods.firstOrNull { it.id == id }
    fun category(id: String?): Category? = data.categories.firstOrNull { it.id == id }
    /** The categories within category [parentId]. */
    fun subCategories(parentId: String?): List<SubCategory> = data.subCategories.orEmpty().filter { it.parentId == parentId }
    fun brand(id: String?): Brand? = data.brands.firstOrNull { it.id == id }
    fun shop(id: String?): Shop? = data.shops.firstOrNull { it.id == id }

    /** The absolute address of a catalog image path, on the server last started. */
    fun imageUrl(path: String): String = ShopServer.base + path

    /** Page [page] (from 1) of [size] entries of [list]; empty past the end. */
    fun <T> page(list: List<T>, page: Int, size: Int): List<T> {
        if (size <= 0 || page < 1) return emptyList()
        val from = (page - 1).toLong() * size
        if (from >= list.size) return emptyList()
        return list.subList(from.toInt(), minOf(list.size, from.toInt() + size))
    }

    /** Goods by sales, most sold first, within [categoryId] when given. */
    fun bestSellers(categoryId: String? = null): List<Goods> =
        filter(data.goods, categoryId = categoryId).sortedByDescending { it.salesCount }

    /** The words a good is found by: its name, brand, category and shop names. */
    private fun words(g: Goods): String =
        listOfNotNull(g.name, brand(g.brandId)?.name, category(g.categoryId)?.name, shop(g.shopId)?.name)
            .joinToString(" ").lowercase()

    /** Goods whose name, brand, category or shop holds every word of [keyword]. */
    fun search(keyword: String?): List<Goods> {
        val terms = keyword.orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        if (terms.isEmpty()) return emptyList()
        return data.goods.filter { g -> words(g).let { w -> terms.all { w.contains(it) } } }
    }

    /** Names of goods, brands and categories that start with or hold [keyword], the ones starting with it first. */
    fun autoKeywords(keyword: String?, limit: Int = 10): List<String> {
        val k = keyword.orEmpty().trim().lowercase()
        if (k.isEmpty()) return emptyList()
        val names = (data.goods.map { it.name } + data.brands.map { it.name } + data.categories.map { it.name }).distinct()
        return names.filter { it.lowercase().contains(k) }
            .sortedWith(compareBy({ !it.lowercase().startsWith(k) }, { it }))
            .take(limit)
    }

    /** [list] within the category (a top or a second-level one), brand and sale-price range given (null: any). */
    fun filter(
        list: List<Goods>, categoryId: String? = null, brandId: String? = null,
        minPrice: Int? = null, maxPrice: Int? = null, shopId: String? = null,
    ): List<Goods> = list.filter {
        (categoryId.isNullOrEmpty() || it.categoryId == categoryId ||
            data.subCategories.orEmpty().any { s -> s.id == categoryId && it.id in s.goodsIds }) &&
            (brandId.isNullOrEmpty() || it.brandId == brandId) &&
            (shopId.isNullOrEmpty() || it.shopId == shopId) &&
            (minPrice == null || it.salePrice >= minPrice) &&
            (maxPrice == null || it.salePrice <= maxPrice)
    }

    fun sort(list: List<Goods>, order: Sort): List<Goods> = when (order) {
        Sort.POPULAR -> list.sortedByDescending { it.salesCount }
        Sort.NEW -> list.sortedByDescending { it.registered }
        Sort.LOW_PRICE -> list.sortedBy { it.salePrice }
        Sort.HIGH_PRICE -> list.sortedByDescending { it.salePrice }
        Sort.REVIEW -> list.sortedByDescending { it.reviewCount }
        Sort.SCORE -> list.sortedByDescending { it.reviewScore }
        Sort.DISCOUNT -> list.sortedByDescending { it.discountRate }
    }

    /** A price as the app shows it. */
    fun priceText(price: Int): String = String.format(java.util.Locale.US, "%,d円", price)

    /** A good in the keys of the app's goods row (NewGoodsData). */
    fun newGoods(g: Goods): Map<String, Any?> = linkedMapOf(
        "GD_NO" to g.id, "GD_NM" to g.name, "FINAL_PRICE" to g.salePrice, "FINAL_PRICE_TEXT" to priceText(g.salePrice),
        "DISCOUNT_INFO_TEXT" to if (g.discountRate > 0) "${g.discountRate}%" else "",
        "CONNECT_URL" to ShopServer.base + "/goods/" + g.id, "IMAGE_URL" to imageUrl(g.image),
        "ADULT_YN" to "N", "SOLDOUT_YN" to "N", "GDLC_CD" to g.categoryId, "REVIEW_POINT" to g.reviewScore.toString(),
        "REVIEW_COUNT" to g.reviewCount, "REVIEW_COUNT_TEXT" to g.reviewCount.toString(), "FREE_DELIVERY_YN" to "N",
    )

    /** The time-sale goods, while the sale's window holds [now] (ISO local date-time). */
    fun timeSaleGoods(now: String): List<Goods> =
        if (now >= data.timeSale.start && now <= data.timeSale.end) data.timeSale.goodsIds.mapNotNull { goods(it) } else emptyList()
}
