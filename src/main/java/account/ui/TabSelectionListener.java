package account.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.torroro.rag.view.login.LoginFragment;

import tabs.TabItem;
import tabs.TabSelectedListener;

/**
 * The type decides what target must be: 0 a LoginFragment, 1 a ViewPager, anything else a
 * ViewPager2; a mismatch fails at the cast.
 */
public final class TabSelectionListener implements TabSelectedListener {
    public final int type;
    public final Object target;

    public TabSelectionListener(Object obj, int i) {
        type = i;
        target = obj;
    }

    private final void ignoreTabChange(TabItem tab) {
    }

    private final void ignoreTabReset(TabItem tab) {
    }

    @Override
    public final void onTabUnselected(TabItem tab) {
        // Only type 0 reacts to unselection, resetting the label to 12, regular weight and the
        // resource color.
        switch (type) {
            case 0:
                TextView textView = (AppCompatTextView) tab.customView;
                // Tabs without a custom view are left unstyled.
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
    public final void onTabSelected(TabItem tab) {
        switch (type) {
            case 0:
                TextView textView = (AppCompatTextView) tab.customView;
                if (textView != null) {
                    textView.setTextSize(16.0F);
                    // -16777216 is 0xFF000000 as ARGB, opaque black.
                    textView.setTextColor(-16777216);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                return;
            case 1:
                ((ViewPager) target).setCurrentItem(tab.position);
                return;
            default:
                ((ViewPager2) target).d(tab.position, true);
                return;
        }
    }
}
