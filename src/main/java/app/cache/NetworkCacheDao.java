/*
 * Declares the cache of network responses looked up by api and params: fetching the stored result
 * text, inserting with replace on conflict, and deleting by api or entirely.
 */
package app.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import net.sytador.common.data.models.NetworkCacheEntity;

@Dao
public interface NetworkCacheDao {

    @Query("SELECT result FROM network_cache WHERE (api = :api AND params = :params)")
    Single<String> getResult(String api, String params);

    /**
     * A row that clashes on a unique key is replaced by the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(NetworkCacheEntity networkCacheEntity);

    @Query("DELETE FROM network_cache WHERE api = :api")
    Completable deleteByApi(String api);

    @Query("DELETE FROM network_cache")
    Completable deleteAll();
}
