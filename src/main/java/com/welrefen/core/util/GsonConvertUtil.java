package com.welrefen.core.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * Gson 转换：对象与 JSON 之间的互相转换
 */
public class GsonConvertUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Class<T> classOfT) {
        return GSON.fromJson(reader, classOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return GSON.fromJson(reader, typeOfT);
    }
}
