// Stand-in for com.leo.sys.utils.GsonUtil (the app maker's utility library, not served here):
// bean <-> JSON through Gson.
package com.leo.sys.utils;

import com.google.gson.Gson;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T JsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
