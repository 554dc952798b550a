/*
 * Singleton JsonValues.Reader that accepts either a JSON null or a value that
 * JsonValues.readBoolean can read.
 */
package json.adapter;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

final class LiteralAdapter implements JsonValues.Reader {
    private static final LiteralAdapter INSTANCE = new LiteralAdapter();
    
    private LiteralAdapter() {
    }

    public static JsonValues.Reader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // A null token is consumed with nextNull, so the reader moves past it just as it would
        // past any other value.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        return JsonValues.readBoolean(reader);
    }

}
