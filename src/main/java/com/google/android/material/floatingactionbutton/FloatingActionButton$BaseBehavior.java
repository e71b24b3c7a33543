/*
 * A CoordinatorLayout behavior for a floating action button. The attribute constructor reads one
 * boolean from the behavior's styled attributes and then releases the array. Attaching to layout
 * params sets bottom-edge dodging only when no dodge edges are set. The inset-dodge,
 * dependent-view and layout callbacks each pass the child view to the same helper.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import behavior.BehaviorLayoutParams;
import behavior.ViewBehavior;

public class FloatingActionButton$BaseBehavior<T> extends ViewBehavior {

    public FloatingActionButton$BaseBehavior() {
    }

    public FloatingActionButton$BaseBehavior(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, resources.StyleableArrays.floatingActionButtonBehavior);
        // The value is read but not kept
        obtainStyledAttributes.getBoolean(0, true);
        // TypedArray instances are pooled, so this must come after every read; reading from it
        // after recycling is invalid.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final boolean handlesInsetDodge(View view) {
        android.support.v4.media.a_2.z(view);
        throw null;
    }

    @Override
    public final void onAttachedToLayoutParams(BehaviorLayoutParams params) {
        // Default to dodging the bottom edge (Gravity.BOTTOM)
        if (params.dodgeInsetEdges == 0) {
            params.dodgeInsetEdges = 80;
        }
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        android.support.v4.media.a_2.z(view);
        throw null;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        android.support.v4.media.a_2.z(view);
        throw null;
    }
}
