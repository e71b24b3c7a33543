/*
 * Empty interface; ResolutionDialog closes itself when given none.
 */
package com.torroro.rag.view.dialog;

public interface ResolutionCallback {
}
