/*
 * Thin Gson helpers for checking, parsing and serializing JSON.
 */
package com.dallevan.framework.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 基于 Gson 的 JSON 工具
 */
public class JSON {

    /** 是否为可解析的 JSON 对象或数组 */
    public static boolean isJsonCorrect(String s) {
        if (StringUtil.isEmpty(s, true)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(s);
            // Valid JSON that is a primitive or null, such as "123", still returns false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    /** 解析为 JsonObject，不是 JSON 对象时返回 null */
    public static JsonObject parseObject(String s) {
        try {
            JsonElement element = JsonParser.parseString(s);
            // A parsable array gives null here, the same as invalid text.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            Log.e("JSON", "parseObject  catch \n" + e.getMessage());
            return null;
        }
    }

    public static String toJSONString(Object object) {
        // A new Gson with default settings is built on each call.
        return new Gson().toJson(object);
    }
}
