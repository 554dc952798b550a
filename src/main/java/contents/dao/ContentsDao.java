package contents.dao;

import io.reactivex.l_2;

import net.sytador.common.data.models.contents.Contents;

public interface ContentsDao {
    /**
     * Returns null when no row has this name, or the name is null.
     */
    Contents findByName(String name);
    l_2 getAll();
    void insert(Contents info);
    void deleteAll();
}
