/*
 * Stateless singleton JsonValues.Reader that passes the reader to JsonValues.readMap. The private
 * constructor keeps INSTANCE as the only object.
 */
package json.adapter;

import android.util.JsonReader;

import java.io.IOException;

final class MapAdapter implements JsonValues.Reader {
    private static final MapAdapter INSTANCE = new MapAdapter();
    
    private MapAdapter() {
    }

    public static JsonValues.Reader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonValues.readMap(reader);
    }

}
