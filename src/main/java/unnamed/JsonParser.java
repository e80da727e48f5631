package unnamed;

import java.io.Reader;
import java.lang.reflect.Type;

public abstract class JsonParser {
    /**
     * One shared converter serves every call.
     */
    private static final ebs converter = new ebs();

    /**
     * Only this Reader overload strips an XSSI prefix; the String overloads pass the text straight
     * through.
     */
    public static <T> T fromJson(Reader json, Class<T> classOfT) throws ecf, eby {
        XssiStrippingReader reader = new XssiStrippingReader(json);
        return converter.a(reader, classOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws ecf {
        return converter.a(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) throws ecf {
        return converter.a(json, typeOfT);
    }
}
