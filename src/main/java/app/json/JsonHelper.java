package app.json;

import com.google.gson.Gson;

/**
 * Turns stored preference strings into objects and back, with Gson. An empty or null string reads
 * as null.
 */
public final class JsonHelper {
    public final Gson gson = new Gson();

    public final Object fromJson(Class<?> type, String json) {
        return gson.fromJson(json, type);
    }

    public final String toJson(Object value) {
        return gson.toJson(value);
    }
}
