/*
 * LiveData observer shared by several screens; kind decides what type target is and how the new
 * value is applied. Kinds 0 to 4 push the value straight into one view: banner data on the home
 * fragment, a checkbox state, the login button, the waiting dialog on the download history screen,
 * and the pay button. Any other kind handles the VIP discounts response. It stops the pending
 * retry and closes the loading dialog, then either shows the retry prompt or parses the JSON,
 * loads the images, starts the countdown, fills the price cards and selects the first tab.
 */
package app.tools;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import account.ui.PasswordLoginFragment;
import com.google.gson.Gson;
import com.torroro.rag.model.bean.HttpBean;
import com.torroro.rag.model.bean.HttpBeanBanner;
import com.torroro.rag.model.bean.HttpBeanProduct;
import com.torroro.rag.model.bean.HttpBeanVipDiscounts;
import com.torroro.rag.view.dialog.DimmedDialogFragment;
import com.torroro.rag.view.home.HomeFragment;
import com.torroro.rag.view.mine.downloadhistory.DownloadHistoryActivity;
import com.torroro.rag.view.mine.member.PayBottomSheet;
import com.torroro.rag.view.mine.member.VipDiscountsActivity;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class UiStateObserver implements Observer {
    /**
     * Fixed for each instance; target must have the type that this kind's branch casts to, or
     * onChanged fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                List<HttpBeanBanner> banners=(List<HttpBeanBanner>) data;
                ((HomeFragment) this.target).binding.banner.setBannerData(banners);
                return;
            case 1:
                boolean checked=(Boolean) data;
                ((AppCompatCheckBox) this.target).setChecked(checked);
                return;
            case 2:
                Boolean loginEnabled=(Boolean) data;
                PasswordLoginFragment loginFragment=((PasswordLoginFragment) this.target);
                // Enabled and clickable are set together, so a false value makes the button both
                // look inactive and ignore taps.
                loginFragment.binding.secondButton.setEnabled(loginEnabled);
                loginFragment.binding.secondButton.setClickable(loginEnabled);
                return;
            case 3:
                Boolean showWaiting=(Boolean) data;
                FragmentActivity activity=(DownloadHistoryActivity) this.target;
                // The dialog is found by the "WaitingDialog" tag, which the doodle and watermark
                // screens also use. Checking for it before showing avoids adding a second dialog
                // when one is already registered, and lets a false value find the dialog to
                // dismiss.
                DialogFragment waitingDialog=(DimmedDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WaitingDialog");
                if (showWaiting) {
                    if (waitingDialog == null) {
                        new DimmedDialogFragment().show(activity.getSupportFragmentManager(), "WaitingDialog");
                    }
                } else if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                return;
            case 4:
                Boolean payEnabled=(Boolean) data;
                PayBottomSheet payBottomSheet=((PayBottomSheet) this.target);
                ((AppCompatButton) payBottomSheet.binding.button).setEnabled(payEnabled);
                ((AppCompatButton) payBottomSheet.binding.button).setClickable(payEnabled);
                return;
            default:
                HttpBean httpBean=(HttpBean) data;
                VipDiscountsActivity discountsActivity=(VipDiscountsActivity) this.target;
                // Removing the posted retryTask first keeps a pending retry from running once a
                // response has arrived.
                discountsActivity.retryHandler.removeCallbacks(discountsActivity.retryTask);
                if (discountsActivity.loadingDialog.isShowing()) {
                    discountsActivity.loadingDialog.dismiss();
                }
                String dataJson=httpBean.getDataJson();
                // A null or empty payload counts as a failure: the loading text switches to the
                // "load failed, tap to retry" message, the retry layout appears, and the tabs are
                // left alone.
                if (StringUtils.isEmpty(dataJson)) {
                    discountsActivity.binding.loadingText.setText("加载出错，请点击重试");
                    discountsActivity.binding.retryLayout.setVisibility(View.VISIBLE);
                } else {
                    discountsActivity.binding.retryLayout.setVisibility(View.GONE);
                    discountsActivity.vipDiscounts=(HttpBeanVipDiscounts) new Gson().fromJson(dataJson, HttpBeanVipDiscounts.class);
                    HttpBeanVipDiscounts vipDiscounts=discountsActivity.vipDiscounts;
                    // Gson returns null for a JSON null literal; in that case images, countdown
                    // and cards are skipped, but the first tab is still selected below.
                    if (vipDiscounts != null) {
                        Glide.with(discountsActivity).load(discountsActivity.vipDiscounts.getBackgroundImg()).into(discountsActivity.binding.bottomImage);
                        Glide.with(discountsActivity).load(discountsActivity.vipDiscounts.getThemeImg()).into(discountsActivity.binding.headerImage);
                        discountsActivity.remainingSeconds =discountsActivity.vipDiscounts.getExpirationTime();
                        discountsActivity.tickCountdown();
                        // Exactly three cards are filled, with monthly list entry i going to
                        // cardHolders[i]. Null entries are skipped. A list shorter than three
                        // leaves the remaining cards untouched.
                        for (int i=0; i < 3; i++) {
                            // The || chain stops at the first missing level, so a null monthly
                            // object or list skips the card without a NullPointerException.
                            if (!(discountsActivity.vipDiscounts.getMonthly() == null || discountsActivity.vipDiscounts.getMonthly().getList() == null || discountsActivity.vipDiscounts.getMonthly().getList().size() <= i || discountsActivity.vipDiscounts.getMonthly().getList().get(i) == null)) {
                                HttpBeanProduct product=(HttpBeanProduct) discountsActivity.vipDiscounts.getMonthly().getList().get(i);
                                // cardHolders must hold at least three bindings, because i goes up
                                // to 2.
                                com.torroro.rag.databinding.ItemVipCardBinding viewBinding=discountsActivity.cardHolders[i];
                                ((AppCompatTextView) viewBinding.priceText).setText(product.getSellPrice());
                                ((AppCompatTextView) viewBinding.titleText).setText(product.getTitle());
                                ((AppCompatTextView) viewBinding.originalPriceText).setText(product.getOriginalPrice());
                            }
                        }
                    }
                    // TabLayout reports a reselection rather than a selection when tab 0 is
                    // already selected, so onTabSelected is also called directly to make the first
                    // tab's content appear either way.
                    TabLayout.Tab tabEntry=discountsActivity.binding.tabLayout.getTabAt(0);
                    if (tabEntry != null) {
                        TabLayout tabLayout=tabEntry.parent;
                        if (tabLayout == null) {
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                        tabLayout.selectTab(tabEntry, true);
                        discountsActivity.onTabSelected(tabEntry);
                    }
                    return;
                }
                return;
        }
    }

    public UiStateObserver(Object object,
                           int i) {
        this.kind =i;
        this.target =object;
    }
}
