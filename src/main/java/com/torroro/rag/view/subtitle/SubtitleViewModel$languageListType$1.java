/*
 * Gson type token for deserialising a list of app-init Language entries.
 */
package com.torroro.rag.view.subtitle;

import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SubtitleViewModel$languageListType$1 extends TypeToken<List<? extends HttpBeanAppInit.Language>> {}
