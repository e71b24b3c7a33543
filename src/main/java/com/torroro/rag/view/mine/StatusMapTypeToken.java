/*
 * Captures Map<String, String> at runtime so Gson can deserialize typed string maps.
 */
package com.torroro.rag.view.mine;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StatusMapTypeToken extends TypeToken<Map<String, String>> {}
