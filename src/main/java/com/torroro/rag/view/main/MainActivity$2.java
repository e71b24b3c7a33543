/*
 * A TypeToken subclass keeping List<HttpBeanAnalyzeResourceData> for Gson when it reads resource
 * lists.
 */
package com.torroro.rag.view.main;

import com.torroro.rag.model.bean.HttpBeanAnalyzeResourceData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MainActivity$2 extends TypeToken<List<HttpBeanAnalyzeResourceData>> {
}
