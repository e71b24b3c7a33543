package rxfilter;

import app.media2.AppInitStore;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Kind 27: lets a click through only while nobody is signed in (the Mine tab's avatar leads to the
 * login screen).
 */
public final class ClickFilter implements Predicate<Object> {
    public final int kind;

    public ClickFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object click) {
        return !AppInitStore.isLoggedIn();
    }
}
