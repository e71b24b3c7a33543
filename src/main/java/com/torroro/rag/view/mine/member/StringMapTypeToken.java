/*
 * Gson TypeToken that captures Map<String, String> as a runtime type.
 */
package com.torroro.rag.view.mine.member;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken() {
    }
}
