package account.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2 over a fixed list of fragments, in list order. Used by the login tabs and,
 * hosted by an activity, by the member centre and the download history (the int names the screen).
 */
public final class LoginPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public LoginPagerAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public LoginPagerAdapter(FragmentActivity activity, List<Fragment> fragments, int kind) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
