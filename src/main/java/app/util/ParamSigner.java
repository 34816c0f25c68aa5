/*
 * Turns a parameter map into a sorted key=value string for signing, and parses JSON into such a
 * map with numbers kept as written.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.Map;

public class ParamSigner {
    /**
     * Keys are sorted by natural String order, uppercase before lowercase; values whose trimmed
     * text is empty are skipped, while a null value is written as "null". For {b:2, a:1, c:""} the
     * result is "a=1&b=2", with the trailing & left by the skipped last key removed.
     */
    public static String mapToSignString(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String[] keys = map.keySet().toArray(new String[]{});
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            if (String.valueOf(map.get(keys[i])).trim().length() > 0) {
                sb.append(keys[i]);
                sb.append("=");
                sb.append(String.valueOf(map.get(keys[i])).trim());
                if (i != keys.length - 1) {
                    sb.append("&");
                }
            }
        }
        String result = sb.toString();
        if (result.endsWith("&")) {
            result = result.substring(0, result.length() - 1);
        }
        Logger.logError("mapSign2:", result);
        return result;
    }

    /**
     * Uses GsonProvider so numbers keep their original text when later signed; malformed JSON
     * yields null.
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = null;
        try {
            Gson gson = new GsonProvider().createGson();
            map = gson.fromJson(json,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.logDebug("jsonToMap:" + (CommonUtils.isEmpty(map) ? null : map.toString()));
        return map;
    }
}
