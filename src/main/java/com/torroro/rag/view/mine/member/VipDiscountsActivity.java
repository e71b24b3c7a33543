/*
 * Shows a VIP discount screen. onCreate binds the layout's views by hand, and initViews builds
 * three product cards, registers for payment responses on EventBus and starts a product query
 * whose results reach the view model's discountsData observer. Selecting a tab fills the card row,
 * role text and background. Tapping a card records selectedProduct, which the pay button passes to
 * a ProductBottomSheet. A countdown is drawn as one tile per digit inside countdownContainer and
 * redrawn once a second by a runnable posted on a handler, while remainingSeconds falls toward
 * zero; onDestroy releases the pending posts and the EventBus registration.
 */
package com.torroro.rag.view.mine.member;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.ActivityVipDiscountsBinding;
import com.torroro.rag.databinding.ItemVipCardBinding;
import com.torroro.rag.viewmodel.VipDiscountsViewModel;
import app.ads.AdEventHandler;
import app.ads.adapter.AdCallbackAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;


import com.airbnb.lottie.LottieAnimationView;
import com.torroro.rag.R;
import com.torroro.rag.model.bean.HttpBeanProduct;
import com.torroro.rag.model.bean.HttpBeanVipDiscounts;
import com.torroro.rag.view.dialog.LoadingPopupWindow;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import anim.ActivityAnimatorListener;
import app.ads.adapter.ApiClient;
import app.tools.UiStateObserver;
import app.logging.Logger2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own clicks and tab changes. Both listeners are attached in initViews, so nothing
 * reacts until onCreate has built binding.
 */
public class VipDiscountsActivity extends AppCompatActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    public static final int DEFAULT_STATE = 0;
    public static final int TAB_MONTHLY = 0;
    /**
     * One binding per card, filled by initViews. The same three card views are re-added to
     * cardContainer on every tab selection, and each card's index is also its index into the
     * monthly item's product list.
     */
    public final ItemVipCardBinding[] cardHolders = new ItemVipCardBinding[3];
    /**
     * Starts as a newly constructed bean; getMonthly() is read from whatever this field holds when
     * a tab is selected or a card is tapped.
     */
    public HttpBeanVipDiscounts vipDiscounts = new HttpBeanVipDiscounts();
    public ActivityVipDiscountsBinding binding;
    /**
     * Handler() with no looper argument binds to the looper of the thread that constructs it; this
     * one drives the once-a-second countdown ticks.
     */
    public final Handler countdownHandler = new Handler();
    /**
     * Runs retryTask 300 ms after each product request. It is kept apart from countdownHandler,
     * and onDestroy clears both.
     */
    public final Handler retryHandler = new Handler();
    /**
     * Null until initViews creates it, just before the first loadProducts call posts it.
     */
    public VipDiscountsRunnable retryTask = null;
    /**
     * Seconds left in the offer. tickCountdown shows it and then decrements it, and any value at
     * or below zero shows the ended state.
     */
    public long remainingSeconds = 0;
    /**
     * Product the pay button acts on. Null means no card maps to a product, and a pay tap then
     * does nothing.
     */
    public HttpBeanProduct selectedProduct;
    public LoadingPopupWindow loadingDialog;
    public VipDiscountsViewModel viewModel;

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab selectedItem) {
        if (selectedItem == null) {
            return;
        }
        // Only position 0 assigns these. For any other tab they stay null and the method changes
        // nothing.
        ItemVipCardBinding[] cardHolders = null;
        HttpBeanVipDiscounts.Item vipItem = null;
        Drawable background = null;
        // 第一个标签页为月度会员
        if (selectedItem.getPosition() == 0) {
            vipItem = vipDiscounts.getMonthly();
            background = getResources().getDrawable(R.drawable.vip_discounts_month_bg, null);
            cardHolders = this.cardHolders;
        }
        if (cardHolders != null) {
            // After an earlier selection the cards are already children here; removing them first
            // lets addView attach them again without a parent conflict.
            binding.cardContainer.removeAllViews();
            for (int i = 0; i < cardHolders.length; i++) {
                // A width of 0 with weight 1 gives each of the three cards an equal share of the
                // row.
                LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                cardLayoutParams.weight = 1;
                binding.cardContainer.addView((FrameLayout) cardHolders[i].root, cardLayoutParams);
                ((FrameLayout) cardHolders[i].root).setOnClickListener(this);
                // Only the card flagged selected sets selectedProduct, and only when its index
                // exists in vipItem.getList().
                if (((FrameLayout) cardHolders[i].root).isSelected() && i < vipItem.getList().size()) {
                    selectedProduct = (HttpBeanProduct) vipItem.getList().get(i);
                }
            }
        }
        if (vipItem != null) {
            // The item's role text is HTML and is rendered through Html.fromHtml.
            binding.roleText.setText(Html.fromHtml(vipItem.getRole()));
        }
        if (background != null) {
            binding.backgroundLayout.setBackground(background);
        }
    }

    /**
     * Keeps one TextView per tag in countdownContainer. The first call for a tag creates and
     * appends a styled tile, later calls find it again by tag, and every call replaces its text.
     * Tiles are 12 dp wide with 1.5 dp side margins, sized for one character each.
     */
    public final void addCharTile(String value, String tag) {
        final TextView valueText;
        if (binding.countdownContainer.findViewWithTag(tag) == null) {
            Logger2.log("addViewToBroadcasterContainer: " + value + " tag:" + tag);

            valueText = new TextView(this);
            valueText.setTextColor(Color.parseColor("#F3DA5B"));
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            valueText.setGravity(Gravity.CENTER);
            valueText.setBackgroundResource(R.drawable.shape_tick_card);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(SizeUtils.dp2px(12), -2);

            layoutParams1.setMargins(SizeUtils.dp2px(1.5f), 0, SizeUtils.dp2px(1.5f), 0);
            valueText.setLayoutParams(layoutParams1);
            valueText.setTag(tag);
            binding.countdownContainer.addView(valueText);
        } else {
            valueText = binding.countdownContainer.findViewWithTag(tag);
        }
        valueText.setText(value);
    }

    /**
     * Draws one part of the time as digit tiles tagged with the unit plus a position, followed by
     * a label tagged with the unit alone. For 7 and 分 it writes 分0 as 0 and 分1 as 7. For 125 and 时
     * it writes 时0, 时1 and 时2 as 1, 2 and 5.
     */
    public final void showTimeUnit(int time, String unit) {
        int index = 0;
        String timeString = Integer.toString(time);
        // 不足两位时补零
        if (timeString.length() < 2) {
            addCharTile("0", unit + "0");
            index++;
        }
        for (int j = 0; j < timeString.length(); j++) {
            addCharTile(timeString.charAt(j) + "", new StringBuilder(unit).append(index).toString());
            index++;
        }
        // When the number has one digit fewer than on the last tick, as when hours go from 100 to
        // 99, the tile at the next position is still present and is removed. Only that one
        // position is checked.
        View extraTile = this.binding.countdownContainer.findViewWithTag(unit + index);
        if (extraTile != null) {
            this.binding.countdownContainer.removeView(extraTile);
        }
        // 时分秒
        final TextView unitText;
        // The label's tag is the bare unit. It cannot clash with tile tags, which always end in a
        // digit.
        if (this.binding.countdownContainer.findViewWithTag(unit) == null) {
            unitText = new TextView(this);
            unitText.setTextColor(Color.parseColor("#333333"));
            unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            unitText.setPadding(SizeUtils.dp2px(2), 0, SizeUtils.dp2px(2), 0);
            unitText.setTag(unit);
            this.binding.countdownContainer.addView(unitText);
        } else {
            unitText = this.binding.countdownContainer.findViewWithTag(unit);
        }
        unitText.setText(unit);
    }

    /**
     * Shows the loading text, starts the async query whose result goes to an AdEventHandler built
     * with the view model, and schedules retryTask 300 ms later. It is called from initViews and
     * on every retry tap, and each call posts another retryTask.
     */
    public final void loadProducts() {
        binding.loadingText.setText("加载中...");
        binding.loadingText.setVisibility(View.VISIBLE);
        AdCallbackAdapter.getInstance().subscribeAsync(ApiClient.apiService.queryPreferentialRecharge(), new AdEventHandler(viewModel, 12));
        retryHandler.postDelayed(retryTask, 300);
    }

    /**
     * Renders remainingSeconds and schedules the next call. For example, 3725 seconds gives 1
     * hour, 2 minutes and 5 seconds, drawn as 01 时 02 分 05 秒, and the field then becomes 3724.
     */
    public final void tickCountdown() {
        if (remainingSeconds <= 0) {
            // Clearing every tile and re-adding only the label leaves just the ended text. No
            // further tick is posted, so the countdown stops here.
            binding.countdownContainer.removeAllViews();
            binding.countdownContainer.addView(binding.countdownLabel);
            binding.countdownLabel.setText("活动已结束");
        } else {
            int hour = (int) (remainingSeconds / 3600);
            int minute = (int) ((remainingSeconds % 3600) / 60);
            int second = (int) (remainingSeconds % 60);

            binding.countdownLabel.setText("活动倒计时 ");
            showTimeUnit(hour, "时");
            showTimeUnit(minute, "分");
            showTimeUnit(second, "秒");

            // The post happens before the decrement, so the next tick draws the decremented value
            // one second later.
            countdownHandler.postDelayed(new VipDiscountsRunnable(this, 1), 1000);
            remainingSeconds -= 1;
        }
    }

    /**
     * Sticky delivery on the main thread means a response posted before registration is still
     * received once initViews registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseRespEvent(BaseResp baseResp) {
        // Only responses of type 5 are handled as payment results; all others are just removed
        // below.
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Logger2.toast(binding.root.getContext(), "支付成功");
                // The success animation view is made visible first, then played.
                binding.successAnimation.setVisibility(View.VISIBLE);
                LottieAnimationView animation = binding.successAnimation;
                animation.playAnimation();
            } else {
                Logger2.toast(binding.root.getContext(), "支付失败");
            }
        }
        // Removing the sticky event in every branch stops it from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(baseResp);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton) {
            finish();
        } else if (view == binding.retryLayout) {
            loadProducts();
        } else if (view == binding.payButton) {
            // Pay taps are ignored until a card that maps to a product is selected.
            if (selectedProduct != null) {
                // 创建并显示弹窗
                ProductBottomSheet productBottomSheet = (ProductBottomSheet) getSupportFragmentManager()
                        .findFragmentByTag("PayBottomSheetDialog");
                // A sheet already registered under the same tag is shown again instead of building
                // a second one. A new sheet gets the selected product and this activity.
                if (productBottomSheet == null) {
                    new ProductBottomSheet(selectedProduct, this).show(getSupportFragmentManager(), "PayBottomSheetDialog");
                } else {
                    productBottomSheet.show(getSupportFragmentManager(), "PayBottomSheetDialog");
                }
            }
        } else if (view.getTag() instanceof String) {
            // Only the tag that initViews sets on every card is acted on. Any other string tag
            // leaves the selection unchanged.
            String tag = ((String) view.getTag());
            HttpBeanProduct product = null;
            HttpBeanVipDiscounts.Item vipItem = null;
            ItemVipCardBinding[] cardHolders = null;
            if (tag.equals("month_vip_view")) {
                vipItem = vipDiscounts.getMonthly();
                cardHolders = this.cardHolders;
            }
            if (cardHolders != null) {
                for (int i = 0; i < cardHolders.length; i++) {
                    // Exactly the tapped card is marked selected. If the tapped view is not one of
                    // the cards, or a card with no product in the list, selectedProduct is cleared.
                    if (view == cardHolders[i].root) {
                        ((FrameLayout) cardHolders[i].root).setSelected(true);
                        product = i < vipItem.getList().size() ? (HttpBeanProduct) vipItem.getList().get(i) : null;
                    } else {
                        ((FrameLayout) cardHolders[i].root).setSelected(false);
                    }
                }
                selectedProduct = product;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out under the status and navigation bars with dark status bar icons,
        // hides the navigation bar, and keeps the layout stable across these changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        // The action bar is hidden; the layout supplies its own back button, which onClick
        // handles.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Each required view is looked up in turn, and missingId always holds the id being
        // checked. If any lookup returns null, control falls out of the nesting to the throw at
        // the end, which names that id's resource.
        View rootView = getLayoutInflater().inflate(2131623986, null, false);
        int missingId = 2131429015;
        LottieAnimationView successAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131429015);
        if (successAnimation != null) {
            missingId = 2131429016;
            AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131429016);
            if (backButton != null) {
                missingId = 2131429017;
                AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131429017);
                if (headerImage != null) {
                    missingId = 2131429018;
                    LinearLayout countdownContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429018);
                    if (countdownContainer != null) {
                        missingId = 2131429019;
                        AppCompatTextView countdownLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131429019);
                        if (countdownLabel != null) {
                            missingId = 2131429020;
                            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131429020);
                            if (contentLayout != null) {
                                missingId = 2131429021;
                                AppCompatButton payButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131429021);
                                if (payButton != null) {
                                    missingId = 2131429022;
                                    // This view, and the one checked the same way further down,
                                    // must exist but are not kept in the binding.
                                    if (ViewBindings.findChildViewById(rootView, 2131429022) != null) {
                                        missingId = 2131429023;
                                        FrameLayout retryLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131429023);
                                        if (retryLayout != null) {
                                            missingId = 2131429024;
                                            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, 2131429024);
                                            if (loadingText != null) {
                                                missingId = 2131429025;
                                                LinearLayout cardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429025);
                                                if (cardContainer != null) {
                                                    missingId = 2131429026;
                                                    AppCompatTextView roleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131429026);
                                                    if (roleText != null) {
                                                        missingId = 2131429027;
                                                        if (ViewBindings.findChildViewById(rootView, 2131429027) != null) {
                                                            missingId = 2131429028;
                                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, 2131429028);
                                                            if (tabLayout != null) {
                                                                missingId = 2131429029;
                                                                LinearLayout backgroundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131429029);
                                                                if (backgroundLayout != null) {
                                                                    missingId = 2131429030;
                                                                    AppCompatImageView bottomImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131429030);
                                                                    if (bottomImage != null) {
                                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                                        // Every lookup succeeded, so the binding holds
                                                                        // non-null views. setContentView and initViews run
                                                                        // only in this case, and the return skips the throw.
                                                                        binding = new ActivityVipDiscountsBinding(root,
                                                                                successAnimation, backButton, headerImage,
                                                                                countdownContainer, countdownLabel,
                                                                                contentLayout, payButton, retryLayout,
                                                                                loadingText, cardContainer, roleText,
                                                                                tabLayout, backgroundLayout, bottomImage);
                                                                        setContentView(root);
                                                                        initViews();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns missingId into a readable name
        // for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Must run after binding is set, since it attaches listeners to bound views and builds the
     * cards. onCreate calls it right after setContentView.
     */
    private void initViews() {
        binding.backButton.setOnClickListener(this);
        binding.retryLayout.setOnClickListener(this);
        binding.payButton.setOnClickListener(this);
        binding.tabLayout.addOnTabSelectedListener(this);
        // Builds exactly three cards to fill cardHolders. Each card is checked like the main
        // layout, and a missing child ends the loop with an exception that names it.
        for (int i = 0; i < 3; i++) {
            View cardView = getLayoutInflater().inflate(2131624123, null, false);
            int cardMissingId = 2131428184;
            if (ViewBindings.findChildViewById(cardView, 2131428184) != null) {
                cardMissingId = 2131428185;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(cardView, 2131428185);
                if (titleText != null) {
                    cardMissingId = 2131428186;
                    if (ViewBindings.findChildViewById(cardView, 2131428186) != null) {
                        cardMissingId = 2131428187;
                        AppCompatTextView originalPriceText = (AppCompatTextView) ViewBindings.findChildViewById(cardView, 2131428187);
                        if (originalPriceText != null) {
                            cardMissingId = 2131428188;
                            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(cardView, 2131428188);
                            if (priceText != null) {
                                cardMissingId = 2131428189;
                                if (ViewBindings.findChildViewById(cardView, 2131428189) != null) {
                                    FrameLayout cardRoot = (FrameLayout) cardView;
                                    cardHolders[i] = new ItemVipCardBinding(cardRoot, titleText, originalPriceText, priceText);
                                    // All cards share the "month_vip_view" tag that onClick
                                    // matches on. Only the first starts selected, which gives a
                                    // default selectedProduct.
                                    cardRoot.setOnClickListener(this);
                                    ((FrameLayout) cardHolders[i].root).setTag("month_vip_view");
                                    ((FrameLayout) cardHolders[i].root).setSelected(i == 0);
                                    ((AppCompatTextView) cardHolders[i].originalPriceText).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    // continue skips the throw below, which is reached only when
                                    // one of this card's lookups failed.
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = cardView.getResources().getResourceName(cardMissingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.loadingDialog = new LoadingPopupWindow(this);
        LottieAnimationView animation = binding.successAnimation;
        animation.addAnimatorListener(new ActivityAnimatorListener(this, 8));
        // Pairs with the unregister in onDestroy. From this point, payment responses reach
        // onBaseRespEvent.
        EventBus.getDefault().register(this);

        viewModel = new ViewModelProvider(this).get(VipDiscountsViewModel.class);
        // The observer and retryTask are both set up before loadProducts, which starts the query
        // and posts retryTask.
        viewModel.discountsData.observe(this, new UiStateObserver(this, 5));
        this.retryTask = new VipDiscountsRunnable(this, 0);
        loadProducts();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and retry runs so that none of them touches the views
        // after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
        retryHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
