package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide registry: classes created by name and lists of items, each under a string key.
 */
public class FragmentFactory {
    private static final Map<String, Object> registry = new HashMap<>();

    public static void registerClass(String key, Class<?> type) {
        registry.put(key, type);
    }

    public static void registerList(String key, List<?> items) {
        registry.put(key, items);
    }

    public static Class<?> findClass(String key) {
        return (Class<?>) registry.get(key);
    }

    public static Object findValue(String key) {
        return registry.get(key);
    }
}
