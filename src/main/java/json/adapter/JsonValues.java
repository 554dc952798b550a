package json.adapter;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON values from an {@link JsonReader} into plain Java values: objects into maps, arrays
 * into lists, numbers into Long (or Double when they have a fraction or exponent).
 */
final class JsonValues {

    /** Reads one value of a known kind. */
    interface Reader {
        Object read(JsonReader reader) throws IOException;
    }

    private JsonValues() {
    }

    /** Any value, chosen by the next token; a JSON null gives null. */
    static Object readObject(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                return readArray(reader);
            case BEGIN_OBJECT:
                return readMap(reader);
            case STRING:
                return readString(reader);
            case NUMBER:
                return readNumber(reader);
            case BOOLEAN:
                return readBoolean(reader);
            case NULL:
                reader.nextNull();
                return null;
            default:
                throw new IllegalStateException("Unexpected token " + reader.peek());
        }
    }

    static List<Object> readArray(JsonReader reader) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(readObject(reader));
        }
        reader.endArray();
        return list;
    }

    static Map<String, Object> readMap(JsonReader reader) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            map.put(reader.nextName(), readObject(reader));
        }
        reader.endObject();
        return map;
    }

    static Number readNumber(JsonReader reader) throws IOException {
        String text = reader.nextString();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return Double.parseDouble(text);
        }
    }

    static String readString(JsonReader reader) throws IOException {
        return reader.nextString();
    }

    static Boolean readBoolean(JsonReader reader) throws IOException {
        return reader.nextBoolean();
    }
}
