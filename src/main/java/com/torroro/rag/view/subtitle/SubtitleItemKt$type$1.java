package com.torroro.rag.view.subtitle;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json 序列化
 */
public final class SubtitleItemKt$type$1 extends TypeToken<List<? extends OnlineSubtitleItem>> {}
