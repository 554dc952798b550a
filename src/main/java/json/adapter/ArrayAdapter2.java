/*
 * Stateless singleton JsonValues.Reader that passes the reader to JsonValues.readArray. The
 * private constructor keeps INSTANCE as the only object.
 */
package json.adapter;

import android.util.JsonReader;

import java.io.IOException;

final class ArrayAdapter2 implements JsonValues.Reader {
    private static final ArrayAdapter2 INSTANCE = new ArrayAdapter2();
    
    private ArrayAdapter2() {
    }

    public static JsonValues.Reader getInstance() {
        return INSTANCE;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonValues.readArray(reader);
    }

}
