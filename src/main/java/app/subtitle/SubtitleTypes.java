/*
 * Caches one reflection Type, read once at class load from a type-token object.
 */
package app.subtitle;

import com.torroro.rag.view.subtitle.SubtitleItemKt$type$1;

import java.lang.reflect.Type;

public abstract class SubtitleTypes {

    public static final Type subtitleListType = new SubtitleItemKt$type$1().getType();
}
