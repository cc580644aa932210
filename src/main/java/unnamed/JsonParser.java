/*
 * Shared wrapper around one Gson instance with default settings that converts objects to and from
 * JSON strings.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonParser {
    private static final JsonParser INSTANCE = new JsonParser();
    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> cls) {
        // Gson returns null for a null or empty input string.
        return gson.fromJson(json, cls);
    }

    public <T> T fromJsonByType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }
}
