/*
 * Fragment that shows the membership products of a MemberActivity. It binds its views by hand in
 * onCreateView and observes an activity-scoped MemberViewModel in onViewCreated, using its mode to
 * choose which product list to watch. ProductListObserver callbacks, keyed 0 to 2, react to the
 * view model's state and lists. A throttled click on the action view goes to an
 * ExportActionConsumer. The binding exists only between onCreateView and onDestroyView, so any
 * code that touches it must run inside that window.
 */
package com.torroro.rag.view.mine.member;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.FragmentMemberBinding;
import com.torroro.rag.viewmodel.MemberViewModel;

import app.tools.ExportActionConsumer;


import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.rag.R;
import com.jakewharton.rxbinding4.view.RxView;


import java.util.concurrent.TimeUnit;





public final class MemberFragment extends Fragment {
    /**
     * Both constructors set this to 15, so onViewCreated observes memberProducts; the value 17
     * would make it observe discountProducts instead.
     */
    public final int mode;
    /**
     * Set by the one-argument constructor or, if that left it null, taken from the context in
     * onAttach; the cast needs a MemberActivity host.
     */
    public MemberActivity activity;
    public FragmentMemberBinding binding;

    /**
     * Used by the fragment manager when it recreates the fragment; onAttach then fills in the
     * activity.
     */
    public MemberFragment() {
        this(null);
    }

    public MemberFragment(MemberActivity member) {
        this.mode = 15;
        this.activity = member;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.activity == null) {
            this.activity = (MemberActivity) context;
        }
    }

    /**
     * Gives the option at index 0, 1 or 2 the first background resource and the other two options
     * the second one; for example, index 1 highlights only secondOption. Any other index leaves
     * all three backgrounds unchanged. Must only be called while the binding is non-null.
     */
    public final void selectTab(int index) {
        if (index == 0) {
            binding.firstOption.setBackgroundResource(2131231446);
            ((ConstraintLayout) binding.secondOption).setBackgroundResource(2131231444);
            ((ConstraintLayout) binding.thirdOption).setBackgroundResource(2131231444);
        } else if (index == 1) {
            binding.firstOption.setBackgroundResource(2131231444);
            ((ConstraintLayout) binding.secondOption).setBackgroundResource(2131231446);
            ((ConstraintLayout) binding.thirdOption).setBackgroundResource(2131231444);
        } else if (index == 2) {
            binding.firstOption.setBackgroundResource(2131231444);
            ((ConstraintLayout) binding.secondOption).setBackgroundResource(2131231444);
            ((ConstraintLayout) binding.thirdOption).setBackgroundResource(2131231446);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.dialog_similar_video, container, false);
        // Holds the id of the child currently being looked up, so when the chain below stops, the
        // exception names the first missing view; for example, if tvDays is absent, the id is
        // R.id.tvDays when the throw runs.
        int monthlySelect = R.id.monthlySelect;
        ConstraintLayout monthlySelectLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.monthlySelect);
        if (monthlySelectLayout != null) {
            monthlySelect = R.id.oneMonthSelect;
            ConstraintLayout oneMonthSelectLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.oneMonthSelect);
            if (oneMonthSelectLayout != null) {
                monthlySelect = R.id.threeMonthSelect;
                ConstraintLayout threeMonthSelectLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.threeMonthSelect);
                if (threeMonthSelectLayout != null) {
                    monthlySelect = R.id.tvDays;
                    AppCompatTextView tvDays = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvDays);
                    if (tvDays != null) {
                        monthlySelect = R.id.tvDays2;
                        AppCompatTextView tvDays2 = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvDays2);
                        if (tvDays2 != null) {
                            monthlySelect = R.id.tvDays3;
                            AppCompatTextView tvDays3 = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvDays3);
                            if (tvDays3 != null) {
                                monthlySelect = R.id.tvMoney;
                                AppCompatTextView tvMoney = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvMoney);
                                if (tvMoney != null) {
                                    monthlySelect = R.id.tvMoney2;
                                    // This lookup only checks that the view is present; its result
                                    // is not passed to the binding.
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvMoney2)) != null) {
                                        monthlySelect = R.id.tvMoney3;
                                        AppCompatTextView tvMoney3 = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvMoney3);
                                        if (tvMoney3 != null) {
                                            monthlySelect = R.id.tvPrice;
                                            AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvPrice);
                                            if (tvPrice != null) {
                                                monthlySelect = R.id.tvPrice2;
                                                AppCompatTextView tvPrice2 = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvPrice2);
                                                if (tvPrice2 != null) {
                                                    monthlySelect = R.id.tvPrice3;
                                                    AppCompatTextView tvPrice3 = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.tvPrice3);
                                                    if (tvPrice3 != null) {
                                                        // Reached only when every looked-up child exists.
                                                        this.binding = new FragmentMemberBinding((ConstraintLayout) inflated, monthlySelectLayout, oneMonthSelectLayout, threeMonthSelectLayout, tvDays, tvDays2, tvDays3, tvMoney, tvMoney3, tvPrice, tvPrice2, tvPrice3);
                                                        return (ConstraintLayout) inflated;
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
        // Thrown by every path where a child lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(monthlySelect)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed view tree from being held; any later access to
        // binding fails with a NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity vModelStore = requireActivity();
        MemberViewModel userViewModel;
        {
            // Scoped to the activity, so the pay sheet opened from the same activity sees the same
            // payEnabled and product data.
            userViewModel = new ViewModelProvider(vModelStore).get(MemberViewModel.class);
            // Observers are bound to the view lifecycle, so they stop when the view is destroyed
            // and are added again on the next onViewCreated.
            userViewModel.state.observe(getViewLifecycleOwner(), new ProductListObserver(this, 0));
            if (this.mode == 15) {
                userViewModel.memberProducts.observe(getViewLifecycleOwner(), new ProductListObserver(this, 1));
            } else if (this.mode == 17) {
                userViewModel.discountProducts.observe(getViewLifecycleOwner(), new ProductListObserver(this, 2));
            }
            // throttleFirst passes the first click and drops any further clicks for the next 1000
            // ms, which stops double taps from firing the action twice.
            RxView.clicks((AppCompatTextView) this.binding.actionView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new ExportActionConsumer(this, 11)).isDisposed();
        }
    }
}
