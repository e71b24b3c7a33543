/*
 * Single-method callback that hands a message string to its receiver.
 */
package com.torroro.rag.model.util;

public interface MessageCallback {
    void onMessage(String message);
}
