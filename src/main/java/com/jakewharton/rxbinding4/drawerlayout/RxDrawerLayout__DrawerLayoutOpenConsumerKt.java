/*
 * Backs RxDrawerLayout.open: it takes a drawer layout and a gravity and declares a Boolean
 * consumer as its result.
 */
package com.jakewharton.rxbinding4.drawerlayout;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class RxDrawerLayout__DrawerLayoutOpenConsumerKt {
    public static final Consumer<? super Boolean> open(final DrawerLayout $receiver, final int gravity) {
        // A null layout is rejected here, before any other step.
        Intrinsics.checkNotNullParameter($receiver, "$this$open");
        throw null;
    }
}
