/*
 * Stateless singleton JsonValues.Reader that passes the reader to JsonValues.readBoolean. The
 * private constructor keeps INSTANCE as the only object.
 */
package json.adapter;

import android.util.JsonReader;

import java.io.IOException;

final class BooleanAdapter implements JsonValues.Reader {
    private static final BooleanAdapter INSTANCE = new BooleanAdapter();
    
    private BooleanAdapter() {
    }

    public static JsonValues.Reader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonValues.readBoolean(reader);
    }

}
