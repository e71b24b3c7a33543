// Stand-in for a javax.inject Provider merged into app.media.MediaHelper: the members app.media.MediaHelper uses.
package config;

public interface ValueProvider {
    Object get();
}
