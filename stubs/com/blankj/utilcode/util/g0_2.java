package com.blankj.utilcode.util;

import com.google.gson.Gson;

/**
 * Stand-in for the outside utility library's JSON helper: hands on to Gson
 */
public class g0_2 {
    private static final Gson GSON = new Gson();

    public static <T> T h(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
