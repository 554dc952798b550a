package app.wish.data;

import io.reactivex.b_2;
import io.reactivex.u_2;

import java.util.List;

import net.sytador.common.data.models.wish.WishGoodsEntity;
import net.sytador.common.data.models.wish.WishGroupEntity;

/**
 * Wish group and goods operations. Each one returns one of the imported io.reactivex types rather
 * than a plain result.
 */
public interface WishDataSource {
    u_2 clearWishGoods();

    b_2 loadWishGroups();

    b_2 deleteWishGroup(String groupName);

    b_2 addWishGoods(String goodsCode, String siteCode, String goodsName);

    b_2 removeWishGoods(int nWishGoodsNo);

    u_2 clearWishCache();

    b_2 fetchWishGroups();

    u_2 updateWishGoods(int nWishGoodsNo, String imageUrl, String pricePerUnit, String goodsCode, String groupName, int sellerNo, int salePrice, int nWishGoodsQty);

    u_2 updateWishGroupOrder(String groupCode, int nWishGroupNo);

    u_2 updateWishGroupName(int nGdGroupNo, String groupName);

    b_2 searchWishGroups(String query);

    b_2 addWishGoodsItem(List wishGoodsList);

    u_2 saveWishGoods(List goodsByGroupList, String nGdGroupName, String nSellerName, int nGdGroupNo, int nSellerNo, int nWishGoodsQty);

    b_2 saveWishGroup(WishGroupEntity insertGroup);

    b_2 updateGoods(WishGoodsEntity updateGoods);

    b_2 updateWishGroup(WishGroupEntity updateGroup);

    /**
     * Reads the goods of one group one page at a time, by page number and page size.
     */
    u_2 fetchWishGoods(String groupCode, int page, int pageSize, String sortType, int sellerNo);
}
