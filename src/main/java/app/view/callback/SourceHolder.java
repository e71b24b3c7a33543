/*
 * Holds one InsetsPanel reference, fixed when the holder is constructed.
 */
package app.view.callback;

public final class SourceHolder {
    public final InsetsPanel source;

    public SourceHolder(InsetsPanel source) {
        this.source = source;
    }


}
