/*
 * Stateless singleton JsonValues.Reader that passes the reader to JsonValues.readObject. The
 * private constructor keeps INSTANCE as the only object.
 */
package json.adapter;

import android.util.JsonReader;

import java.io.IOException;

final class ObjectAdapter implements JsonValues.Reader {
    private static final ObjectAdapter INSTANCE = new ObjectAdapter();
    
    private ObjectAdapter() {
    }

    public static JsonValues.Reader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonValues.readObject(reader);
    }

}
