/*
 * Describes storage with an index, a location and a cache that saves and loads byte data through
 * sessions. A SessionFactory opens plain or indexed sessions by schema and name. A session begins
 * a Transaction2 from a resolver and a callback, and an indexed one can begin at a chosen index.
 * Transactions set fields, write entities, branch, move entities and hand out Cursor2 readers. The
 * readers' accept, emit, lookup and link calls parallel set, write, branch and move.
 */
package app.transfer;

import cache.Cache;
import connection.Connectable;
import naming.ClassName;
import naming.SimpleName;
import values.Entity;

public interface Storage {
    ClassName getIndex();
    String getLocation();
    Cache getCache();

    void save(Session session, byte[] data);
    void load(SessionFactory factory, byte[] data);

    interface SessionFactory {
        Session openWith(SimpleName schema, String name, Object context);
        IndexedSession open(SimpleName schema, String name);
    }

    interface Session {
        Transaction2 begin(ClassName resolver, Connectable callback);
        void close();
    }

    interface IndexedSession extends Session {
        Transaction2 beginAt(int index, ClassName resolver, Connectable callback);
    }

    interface Transaction2 {
        void set(SimpleName schema, Object field);
        void write(SimpleName schema, Entity entity);
        Transaction2 branch(SimpleName schema, ClassName resolver);
        Cursor2 getReader(SimpleName schema);
        void move(SimpleName schema, ClassName resolver, SimpleName entity);
        void finish();
    }

    interface Cursor2 {
        void accept(Object field);
        void emit(Entity entity);
        Transaction2 lookup(ClassName resolver);
        void link(ClassName resolver, SimpleName entity);
        void end();
    }
}
