package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON reading and writing through Gson, with each field under its JsonKey name.
 */
public class StickerHelper {

    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        JsonKey jsonKey = field.getAnnotation(JsonKey.class);
        return jsonKey != null ? jsonKey.key() : field.getName();
    }).create();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public Object deserialize(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
