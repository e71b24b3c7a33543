// Stand-in for firebase-common's ExecutorsRegistrar (Firebase not served): its lazily made executors.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import runtime.ExecutorHolder;

public final class ExecutorsRegistrar {
    public static final ExecutorHolder a = new ExecutorHolder(() -> Executors.newSingleThreadScheduledExecutor());
    public static final ExecutorHolder b = new ExecutorHolder(() -> Executors.newSingleThreadScheduledExecutor());
    public static final ExecutorHolder c = new ExecutorHolder(() -> Executors.newSingleThreadScheduledExecutor());

    private ExecutorsRegistrar() {
    }
}
