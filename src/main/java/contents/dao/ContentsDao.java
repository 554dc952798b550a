/*
 * Declares the access contract for Contents rows: lookup by name, a reactive full listing, insert,
 * and clearing every row.
 */
package contents.dao;

import io.reactivex.Maybe;

import java.util.List;

import net.sytador.common.data.models.contents.Contents;

public interface ContentsDao {
    Contents findByName(String name);
    Maybe<List<Contents>> getAll();
    void insert(Contents info);
    void deleteAll();
}
