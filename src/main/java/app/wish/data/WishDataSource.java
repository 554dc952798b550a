/*
 * Declares the wish list operations on goods and groups as RxJava types. Completable is used for
 * calls that only signal completion or an error. Single is used for calls that emit a list of
 * entities or a String.
 */
package app.wish.data;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.sytador.common.data.models.wish.WishGoodsEntity;
import net.sytador.common.data.models.wish.WishGroupEntity;

public interface WishDataSource {
    Single<List<WishGoodsEntity>> clearWishGoods();

    Completable loadWishGroups();

    Completable deleteWishGroup(String groupName);

    Completable addWishGoods(String goodsCode, String siteCode, String goodsName);

    Completable removeWishGoods(int nWishGoodsNo);

    Single<List<WishGroupEntity>> clearWishCache();

    Completable fetchWishGroups();

    /**
     * Takes eight positional arguments, several of them int, so a swapped sellerNo, salePrice or
     * nWishGoodsQty still compiles.
     */
    Single<String> updateWishGoods(int nWishGoodsNo, String imageUrl, String pricePerUnit, String goodsCode, String groupName, int sellerNo, int salePrice, int nWishGoodsQty);

    Single<String> updateWishGroupOrder(String groupCode, int nWishGroupNo);

    Single<String> updateWishGroupName(int nGdGroupNo, String groupName);

    Completable searchWishGroups(String query);

    Completable addWishGoodsItem(List<WishGroupEntity> wishGoodsList);

    Single<String> saveWishGoods(List<?> goodsByGroupList, String nGdGroupName, String nSellerName, int nGdGroupNo, int nSellerNo, int nWishGoodsQty);

    Completable saveWishGroup(WishGroupEntity insertGroup);

    Completable updateGoods(WishGoodsEntity updateGoods);

    Completable updateWishGroup(WishGroupEntity updateGroup);

    Single<String> fetchWishGoods(String groupCode, int page, int pageSize, String sortType, int sellerNo);
}
