/*
 * A Boolean consumer tied to one drawer layout and one gravity, both set at construction; each
 * accepted value takes one of two paths, true or false.
 */
package com.jakewharton.rxbinding4.drawerlayout;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class RxDrawerLayout__DrawerLayoutOpenConsumerKt$open$1<T> implements Consumer<Boolean> {
    DrawerLayout drawerLayout;
    /**
     * Fixed at construction, unlike the layout field.
     */
    final int gravity;

    public RxDrawerLayout__DrawerLayoutOpenConsumerKt$open$1(DrawerLayout drawerLayout, int i) {
        this.drawerLayout = drawerLayout;
        this.gravity = i;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Boolean value) {
        // Rejects a null Boolean before the unboxing below.
        Intrinsics.checkNotNullExpressionValue(value, "value");
        if (value.booleanValue()) {
            throw null;
        }
        throw null;
    }
}
