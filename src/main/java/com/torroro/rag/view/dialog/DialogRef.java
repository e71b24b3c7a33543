/*
 * Wraps a ResolutionDialog so the child sheets get a non-null link back to it.
 */
package com.torroro.rag.view.dialog;

public final class DialogRef {
    public final ResolutionDialog dialog;

    public DialogRef(ResolutionDialog dialog) {
        this.dialog = dialog;
    }
}
