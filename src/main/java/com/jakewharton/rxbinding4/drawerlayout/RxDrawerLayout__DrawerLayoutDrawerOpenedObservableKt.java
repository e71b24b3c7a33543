/*
 * Backs RxDrawerLayout.drawerOpen: it takes a drawer layout and a gravity and declares a Boolean
 * InitialValueObservable as its result.
 */
package com.jakewharton.rxbinding4.drawerlayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jakewharton.rxbinding4.InitialValueObservable;

import kotlin.jvm.internal.Intrinsics;

final class RxDrawerLayout__DrawerLayoutDrawerOpenedObservableKt {
    public static final InitialValueObservable<Boolean> drawerOpen(DrawerLayout $receiver, int gravity) {
        // A null layout is rejected here, before any other step.
        Intrinsics.checkNotNullParameter($receiver, "$this$drawerOpen");
        throw null;
    }
}
