/*
 * Applies tab-selection changes to one of three targets, picked by the type code. Code 0 restyles
 * the tab's custom text view on a LoginFragment, code 1 pages a ViewPager, and any other code
 * pages a ViewPager2. For code 0 the selected and unselected styles are paired: a tab grows to 16
 * and bold when chosen, then returns to 12, regular and the resource color when another tab is
 * chosen.
 */
package account.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.torroro.rag.view.login.LoginFragment;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int type;
    /**
     * Its runtime class must match the type code, because each branch casts it, and a mismatch
     * throws ClassCastException when a tab event arrives.
     */
    public final Object target;

    public TabSelectionListener(Object obj, int i) {
        type = i;
        target = obj;
    }

    /**
     * Tapping the current tab again neither restyles it nor moves a pager.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    private final void ignoreTabReset(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Only code 0 reacts to a tab losing selection, and the pager codes ignore it.
        switch (type) {
            case 0:
                // Tabs without a custom view are skipped and left unstyled rather than failing.
                TextView textView = (AppCompatTextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextSize(12.0F);
                    textView.setTextColor(((LoginFragment) target).getResources().getColor(2131099697, null));
                    textView.setTypeface(Typeface.DEFAULT);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (type) {
            case 0:
                TextView textView = (AppCompatTextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextSize(16.0F);
                    textView.setTextColor(-16777216);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return;
            case 1:
                ((ViewPager) target).setCurrentItem(tab.getPosition());
                return;
            default:
                ((ViewPager2) target).setCurrentItem(tab.getPosition(), true);
                return;
        }
    }
}
