// Stand-in for androidx.core's ContentInfoCompat as built on a Compat (absent from the served core 1.5.0): it holds the wrapped content.
package androidx.core.view;

public final class f_2 {
    public final e_2 compat;

    public f_2(e_2 compat) {
        this.compat = compat;
    }
}
