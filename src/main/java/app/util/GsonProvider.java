/*
 * Builds a Gson whose untyped numbers stay lazily parsed, so a JSON 1 keeps the text "1" instead
 * of becoming the Double 1.0.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public class GsonProvider {
    public Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER);
        Gson gson = builder.create();
        return gson;
    }
}
