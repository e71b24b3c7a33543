// Stand-in for ViewPager2's PageAwareAccessibilityProvider (private there) as CallbackRouter's copied "previous page"
// command reads it: e = the pager.
package com.google.firebase.messaging;

import androidx.viewpager2.widget.ViewPager2;

public class s_2 {
    public final ViewPager2 e;

    public s_2(ViewPager2 e) {
        this.e = e;
    }
}
