/*
 * Declares the access contract for ContentsData rows: a deferred insert, lookup by contents name
 * and file name, and clearing every row.
 */
package contents.dao;

import net.sytador.common.data.models.contents.ContentsData;

public interface ContentsDataDao {
    io.reactivex.Completable insert(ContentsData value);
    ContentsData findByNameAndFileName(String contentsName, String fileName);
    void deleteAll();
}
