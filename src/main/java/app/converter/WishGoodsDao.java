/*
 * Declares Rx access to stored wish goods: load all rows, insert one, and delete either all rows
 * or those matching a code.
 */
package app.converter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.sytador.common.data.models.wish.WishGoodsEntity;

public interface WishGoodsDao {

    Single<List<WishGoodsEntity>> getAll();

    Completable insert(WishGoodsEntity wishGoods);

    Completable deleteAll();

    Completable deleteByCode(String code);
}
