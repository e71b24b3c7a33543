package androidx.leanback.widget;

/**
 * A small task or callback shared by several classes (an R8-merged class), chosen by kind (a) and holding its
 * target (b).
 */
public final class j {
    public final int a;
    public final Object b;

    public j(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
