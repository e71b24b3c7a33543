package com.torroro.rag.view.mine.member;

import app.tools.ExportActionConsumer;

import lang.Checks;
import lang.ClassRefs;
import lang.KotlinClassRef;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.torroro.rag.R;
import com.google.firebase.messaging.s_2;
import com.jakewharton.rxbinding4.view.RxView;

import databinding.MemberPageBinding;

import java.util.concurrent.TimeUnit;

import app.media3.MediaUtils;

import models.MemberViewModel;

import providers.ProviderFactory;

import views.ViewFinder;

public final class MemberFragment extends Fragment {
    public final int mode;
    public final MemberActivity activity;
    public MemberPageBinding binding;

    public MemberFragment(MemberActivity member) {
        this.mode = 15;
        this.activity = member;
    }

    /**
     * Highlights the option at index 0, 1 or 2 by giving it one background and the other two the
     * second background. Any other index leaves all three unchanged.
     */
    public final void selectTab(int index) {
        if (index == 0) {
            // Each branch sets all three options, so the result does not depend on the previous
            // selection.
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
        // Views are bound by hand. Every required view is looked up in turn, and the first one
        // missing aborts the inflate.
        View inflated = inflater.inflate(R.layout.dialog_similar_video, container, false);
        // Holds the id of the view currently being checked, so the exception names the first
        // missing one. For example, if tvDays2 is absent the message ends with the resource name
        // of R.id.tvDays2.
        int monthlySelect = R.id.monthlySelect;
        ConstraintLayout monthlySelectLayoot = (ConstraintLayout) ViewFinder.findView(R.id.monthlySelect, inflated);
        if (monthlySelectLayoot != null) {
            monthlySelect = R.id.oneMonthSelect;
            ConstraintLayout oneMonthSelectLayoot = (ConstraintLayout) ViewFinder.findView(R.id.oneMonthSelect, inflated);
            if (oneMonthSelectLayoot != null) {
                monthlySelect = R.id.threeMonthSelect;
                ConstraintLayout threeMonthSelectLayoot = (ConstraintLayout) ViewFinder.findView(R.id.threeMonthSelect, inflated);
                if (threeMonthSelectLayoot != null) {
                    monthlySelect = R.id.tvDays;
                    AppCompatTextView tvDays = (AppCompatTextView) ViewFinder.findView(R.id.tvDays, inflated);
                    if (tvDays != null) {
                        monthlySelect = R.id.tvDays2;
                        AppCompatTextView tvDays2 = (AppCompatTextView) ViewFinder.findView(R.id.tvDays2, inflated);
                        if (tvDays2 != null) {
                            monthlySelect = R.id.tvDays3;
                            AppCompatTextView tvDays3 = (AppCompatTextView) ViewFinder.findView(R.id.tvDays3, inflated);
                            if (tvDays3 != null) {
                                monthlySelect = R.id.tvMoney;
                                AppCompatTextView tvMoney = (AppCompatTextView) ViewFinder.findView(R.id.tvMoney, inflated);
                                if (tvMoney != null) {
                                    monthlySelect = R.id.tvMoney2;
                                    if (((AppCompatTextView) ViewFinder.findView(R.id.tvMoney2, inflated)) != null) {
                                        monthlySelect = R.id.tvMoney3;
                                        AppCompatTextView tvMoney2 = (AppCompatTextView) ViewFinder.findView(R.id.tvMoney3, inflated);
                                        if (tvMoney2 != null) {
                                            monthlySelect = R.id.tvPrice;
                                            AppCompatTextView tvPrice = (AppCompatTextView) ViewFinder.findView(R.id.tvPrice, inflated);
                                            if (tvPrice != null) {
                                                monthlySelect = R.id.tvPrice2;
                                                AppCompatTextView tvPrice2 = (AppCompatTextView) ViewFinder.findView(R.id.tvPrice2, inflated);
                                                if (tvPrice2 != null) {
                                                    monthlySelect = R.id.tvPrice3;
                                                    AppCompatTextView tvPrice3 = (AppCompatTextView) ViewFinder.findView(R.id.tvPrice3, inflated);
                                                    if (tvPrice3 != null) {
                                                        // Reached only when every lookup above found its
                                                        // view.
                                                        this.binding = new MemberPageBinding((ConstraintLayout) inflated, monthlySelectLayoot, oneMonthSelectLayoot, threeMonthSelectLayoot, tvDays, tvDays2, tvDays3, tvMoney, tvMoney2, tvPrice, tvPrice2, tvPrice3);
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
        // A layout without one of the required views fails here rather than later with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(monthlySelect)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment may live on. Any use of binding after this point
        // throws a NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is scoped to the activity, not this fragment, so it outlives the
        // fragment's view.
        FragmentActivity vModelStore = requireActivity();
        Checks.checkNotNull(vModelStore, "owner");
        ViewModelStore store = vModelStore.getViewModelStore();
        ViewModelProvider.Factory factory = vModelStore.getDefaultViewModelProviderFactory();
        CreationExtras defaultCreationExtras = vModelStore.getDefaultViewModelCreationExtras();
        Checks.checkNotNull(store, "store");
        Checks.checkNotNull(factory, "factory");
        // Built from the activity's store, factory and default extras. This is the same set of
        // inputs ViewModelProvider uses for an activity owner.
        s_2 vm = ProviderFactory.create(defaultCreationExtras, "defaultCreationExtras", store, factory, defaultCreationExtras);
        KotlinClassRef kClass = ClassRefs.kotlinClass(MemberViewModel.class);
        String canonicalName = MediaUtils.getKotlinClassName(kClass);
        MemberViewModel userViewModel;
        // A class with no canonical name cannot form the default key, so it is rejected before any
        // lookup.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // The key copies ViewModelProvider's default key format. Any other code in the same
            // activity that asks for MemberViewModel this way gets this same instance.
            userViewModel = (MemberViewModel) vm.r(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
            // Observers are tied to the view lifecycle, so they stop once onDestroyView runs and
            // are added again on the next onViewCreated.
            userViewModel.state.observe(getViewLifecycleOwner(), new ProductListObserver(this, 0));
            // mode picks which product list is observed: 15 for member products, 17 for discount
            // products. This constructor always sets 15.
            if (this.mode == 15) {
                userViewModel.memberProducts.observe(getViewLifecycleOwner(), new ProductListObserver(this, 1));
            } else if (this.mode == 17) {
                userViewModel.discountProducts.observe(getViewLifecycleOwner(), new ProductListObserver(this, 2));
            }
            // Only the first click in any one-second window reaches the consumer.
            RxView.clicks((AppCompatTextView) this.binding.actionView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new ExportActionConsumer(this, 11)).isDisposed();
        }
    }
}
