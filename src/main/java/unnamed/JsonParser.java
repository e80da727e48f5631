/*
 * Deserializes JSON from a Reader or a String into a class or a generic Type through one shared
 * Gson instance. Only the Reader overload wraps its input in XssiStrippingReader before parsing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;
import java.lang.reflect.Type;

public abstract class JsonParser {
    private static final Gson converter = new Gson();

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        XssiStrippingReader reader = new XssiStrippingReader(json);
        return converter.fromJson(reader, classOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return converter.fromJson(json, classOfT);
    }

    /**
     * Takes a Type so that generic targets, usually built with a TypeToken, keep their type
     * arguments.
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return converter.fromJson(json, typeOfT);
    }
}
