// Stand-in for the framework's JSON, on Gson.
package leap.lang.json;

import com.google.gson.Gson;

public class JSON {

    public static <T> T decode(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
