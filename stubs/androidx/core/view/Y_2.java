// Stand-in for emoji2's EmojiTextViewHelper.HelperInternal (package-private in the library), as MediaUtils extends it.
package androidx.core.view;

public interface Y_2 {
    void a();

    void b();
}
