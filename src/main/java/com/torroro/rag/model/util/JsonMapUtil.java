/*
 * Converts a Gson JsonElement into a Map of strings by reading the tree through a JsonTreeReader
 * with the shared Gson instance.
 */
package com.torroro.rag.model.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.google.gson.internal.bind.JsonTreeReader;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.logging.Logger2;

public abstract class JsonMapUtil {
    public static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();
    public static final Gson GSON = new Gson();

    public static Map toMap(final JsonElement requestHeaders) {
        // Null input returns a new empty HashMap instead of throwing, and so does any conversion
        // failure, after the error is logged.
        if (requestHeaders == null) {
            return new HashMap<>();
        }
        try {
            TypeToken token = TypeToken.get(MAP_TYPE);
            return (Map) GSON.fromJson(new JsonTreeReader(requestHeaders), token);
        } catch (Exception e) {
            Logger2.log("convertToMap error" + e.getMessage());
            return new HashMap<>();
        }
    }
}
