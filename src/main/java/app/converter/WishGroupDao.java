/*
 * Declares Rx access to stored wish groups: batch or single insert, update, load all, and delete
 * either all groups or one by group id.
 */
package app.converter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.sytador.common.data.models.wish.WishGroupEntity;

public interface WishGroupDao {

    Completable insertAll(WishGroupEntity... wishGroups);

    Completable insert(WishGroupEntity wishGroup);

    Completable update(WishGroupEntity wishGroup);

    Single<List<WishGroupEntity>> getAll();

    Completable deleteAll();

    Completable deleteGroup(int groupId);
}
