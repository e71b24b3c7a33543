/*
 * Builds the download-history screen by hand. The layout is inflated and each required child view
 * is looked up in turn; only when all four are found is the content set and the two-tab pager
 * wired up. Each tab hosts a DownloadHistoryChildFragment built with 0 or 1, and the
 * TabLayoutMediator keeps tabs and pages in step. The activity observes the waiting flag of its
 * DownloadRecordViewModel, and throttled clicks on back are handed to ExportActionConsumer.
 */
package com.torroro.rag.view.mine.downloadhistory;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import account.ui.LoginPagerAdapter;

import tabs.TabTitleStrategy;

import app.tools.ExportActionConsumer;
import app.tools.UiStateObserver;

import com.torroro.rag.viewmodel.DownloadRecordViewModel;

public class DownloadHistoryActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public static final int defaultTab;

    static {
        defaultTab = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131623966, null, false);
        // id of the view looked up last, reported when it is missing
        int viewId = 2131427881;
        // Each lookup first records its id in viewId, so a missing view skips every nested block
        // and the error names the view that failed.
        AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131427881);
        if (back != null) {
            viewId = 2131427885;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131427885);
            if (tabLayout != null) {
                viewId = 2131427886;
                // The text view is only checked for presence; it is not kept.
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427886) != null) {
                    viewId = 2131427887;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131427887);
                    if (viewPager != null) {
                        setContentView((ConstraintLayout) view);
                        ArrayList fragmentList = new ArrayList<>();
                        fragmentList.add(new DownloadHistoryChildFragment(0));
                        fragmentList.add(new DownloadHistoryChildFragment(1));
                        // With only two pages, keeping one page offscreen keeps both tab fragments
                        // alive while the user switches.
                        viewPager.setOffscreenPageLimit(1);
                        viewPager.setAdapter(new LoginPagerAdapter(this, fragmentList, 1));
                        new TabLayoutMediator(tabLayout, viewPager,
                                new TabTitleStrategy(28)).attach();
                        // Scoped to this activity, so the same instance survives configuration
                        // changes and is returned to any caller that uses the activity as owner.
                        DownloadRecordViewModel viewModel =
                                new ViewModelProvider(this).get(DownloadRecordViewModel.class);
                        UiStateObserver viewStateObserver =
                                new UiStateObserver(
                                        this,
                                        3);
                        viewModel.waiting.observe(this, viewStateObserver);
                        // throttleFirst passes the first click and drops further clicks for one
                        // second, so a double tap runs ExportActionConsumer once.
                        RxView.clicks(back)
                                .throttleFirst(1000,
                                        TimeUnit.MILLISECONDS)
                                .subscribe(
                                        new ExportActionConsumer(
                                                this,
                                                10))
                                .isDisposed();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing tab layout leaves
        // viewId at the tab layout's id, and that resource name goes into the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
