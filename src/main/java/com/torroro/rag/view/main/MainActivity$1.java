/*
 * A TypeToken subclass keeping List<HttpBeanBanner> for Gson.
 */
package com.torroro.rag.view.main;

import com.torroro.rag.model.bean.HttpBeanBanner;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MainActivity$1 extends TypeToken<List<HttpBeanBanner>> {
}
