/*
 * Static pass-throughs to fastjson's JSON class behind a private constructor; parsing rules and
 * any exceptions are fastjson's, unchanged.
 */
package json;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** JSON text to and from objects, through fastjson. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
