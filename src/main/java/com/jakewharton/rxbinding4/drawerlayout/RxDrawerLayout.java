package com.jakewharton.rxbinding4.drawerlayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jakewharton.rxbinding4.InitialValueObservable;

import io.reactivex.rxjava3.functions.Consumer;

/** Static API methods for creating {@code Observable}s and {@code Action}s for drawer layouts. */
public final class RxDrawerLayout {
  /**
   * Create an observable of drawer open events on {@code view} for the specified
   * {@code gravity}.
   */
  public static final InitialValueObservable<Boolean> drawerOpen(DrawerLayout drawerLayout, int gravity) {
    // The null check on drawerLayout runs inside this helper, so a null layout fails there, not
    // here.
    return RxDrawerLayout__DrawerLayoutDrawerOpenedObservableKt.drawerOpen(drawerLayout, gravity);
  }

  /**
   * An action which opens or closes the drawer on {@code view} for the specified
   * {@code gravity} depending on whether the {@code value} is {@code true} or {@code false}.
   */
  public static final Consumer<? super Boolean> open(DrawerLayout drawerLayout, int gravity) {
    // Same delegation; the helper rejects a null layout before the consumer is built.
    return RxDrawerLayout__DrawerLayoutOpenConsumerKt.open(drawerLayout, gravity);
  }
}
