/*
 * Shows one tab of membership products as three plan cards, each with a title and price, plus a
 * buy button, and reports the user's choices to a ProductListener. The activity-scoped
 * MemberViewModel supplies the data: tabIndex picks which product list to observe, and planType
 * picks which selected-index LiveData drives the highlighted card. onCreateView builds the binding
 * by hand, onViewCreated wires the observers and the buy click, and onDestroyView clears the
 * binding, so showProducts and selectPlan may only run while the view exists. tabIndex and
 * planType are kept in the arguments so they survive recreation, while the listener is taken back
 * from the host context in onAttach.
 */
package com.torroro.rag.view.mine.member;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.torroro.rag.databinding.FragmentMemberProductBinding;
import com.torroro.rag.model.bean.HttpBeanProduct;
import com.torroro.rag.viewmodel.MemberViewModel;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MemberProductFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * 0 observes firstProducts and 1 observes secondProducts; any other value leaves the cards
     * unfilled.
     */
    public int tabIndex;

    /**
     * 15 ties the highlight to firstSelectedIndex and 17 to secondSelectedIndex; any other value
     * leaves the highlight unchanged.
     */
    public int planType;

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is non-null only between those two
     * calls.
     */
    public FragmentMemberProductBinding binding;

    /**
     * Receives card and buy clicks; it comes from the three-argument constructor or, if still
     * null, from the host in onAttach.
     */
    public ProductListener listener;

    // The fragment manager recreates the fragment through this constructor; onCreate takes tabIndex
    // and planType back from the arguments, and onAttach the listener from the host.
    public MemberProductFragment() {
    }

    /**
     * Stores the values on the instance for immediate use and also in the argument bundle, which
     * onCreate reads back after recreation.
     */
    public MemberProductFragment(int tabIndex, int planType, ProductListener listener) {
        this.tabIndex = tabIndex;
        this.planType = planType;
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putInt("tabIndex", tabIndex);
        arguments.putInt("planType", planType);
        setArguments(arguments);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to the constructor wins; otherwise the host context is used only if it
        // implements ProductListener.
        if (this.listener == null && context instanceof ProductListener) {
            this.listener = (ProductListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields from the arguments, where getInt gives 0 for a missing key;
        // requireArguments throws if no arguments were ever set.
        this.tabIndex = requireArguments().getInt("tabIndex");
        this.planType = requireArguments().getInt("planType");
    }

    /**
     * Fills the cards from the first three list items in order and links each card to its item and
     * index; the list needs at least three entries or get throws IndexOutOfBoundsException, and
     * items after the third are ignored.
     */
    public static void showProducts(MemberProductFragment fragment, List<HttpBeanProduct> list) {
        fragment.binding.title1Text.setText(list.get(0).getTitle());
        fragment.binding.price1Text.setText(list.get(0).getPrice());
        fragment.binding.title2Text.setText(list.get(1).getTitle());
        fragment.binding.price2Text.setText(list.get(1).getPrice());
        fragment.binding.title3Text.setText(list.get(2).getTitle());
        fragment.binding.price3Text.setText(list.get(2).getPrice());
        // throttleFirst passes the first click and drops further clicks within the next second, so
        // a double tap reports one selection.
        RxView.clicks(fragment.binding.plan1Layout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    fragment.listener.onProductSelected(list.get(0), 0);
                })
                .isDisposed();
        RxView.clicks(fragment.binding.plan2Layout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    fragment.listener.onProductSelected(list.get(1), 1);
                })
                .isDisposed();
        RxView.clicks(fragment.binding.plan3Layout)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    fragment.listener.onProductSelected(list.get(2), 2);
                })
                .isDisposed();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, inflate returns the layout's own root, which is cast to
        // ConstraintLayout once every child is found.
        View root = inflater.inflate(2131624032, container, false);
        // id of the child view checked last, reported if it is missing
        int missingId = 2131428038;
        // missingId is advanced before each lookup, so the first lookup that returns null leaves
        // its own id there; for example, if the third plan card is absent, the exception names
        // that card's id.
        ConstraintLayout plan1Layout = ViewBindings.findChildViewById(root, 2131428038);
        if (plan1Layout != null) {
            missingId = 2131428039;
            ConstraintLayout plan2Layout = ViewBindings.findChildViewById(root, 2131428039);
            if (plan2Layout != null) {
                missingId = 2131428040;
                ConstraintLayout plan3Layout = ViewBindings.findChildViewById(root, 2131428040);
                if (plan3Layout != null) {
                    missingId = 2131428041;
                    AppCompatTextView price1Text = ViewBindings.findChildViewById(root, 2131428041);
                    if (price1Text != null) {
                        missingId = 2131428042;
                        AppCompatTextView price2Text = ViewBindings.findChildViewById(root, 2131428042);
                        if (price2Text != null) {
                            missingId = 2131428043;
                            AppCompatTextView price3Text = ViewBindings.findChildViewById(root, 2131428043);
                            if (price3Text != null) {
                                missingId = 2131428044;
                                AppCompatTextView extraText = ViewBindings.findChildViewById(root, 2131428044);
                                if (extraText != null) {
                                    missingId = 2131428045;
                                    AppCompatTextView labelText = ViewBindings.findChildViewById(root, 2131428045);
                                    if (labelText != null) {
                                        missingId = 2131428046;
                                        AppCompatTextView title1Text = ViewBindings.findChildViewById(root, 2131428046);
                                        if (title1Text != null) {
                                            missingId = 2131428047;
                                            AppCompatTextView title2Text = ViewBindings.findChildViewById(root, 2131428047);
                                            if (title2Text != null) {
                                                missingId = 2131428048;
                                                AppCompatTextView title3Text = ViewBindings.findChildViewById(root, 2131428048);
                                                if (title3Text != null) {
                                                    missingId = 2131428049;
                                                    AppCompatTextView buyText = ViewBindings.findChildViewById(root, 2131428049);
                                                    if (buyText != null) {
                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                        binding = new FragmentMemberProductBinding(rootLayout,
                                                                plan1Layout, plan2Layout, plan3Layout, price1Text,
                                                                price2Text, price3Text, extraText, title1Text,
                                                                title2Text, title3Text, buyText);
                                                        return rootLayout;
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
        // Reached only when a lookup fails; getResourceName turns the id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep the destroyed view hierarchy
        // alive.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so this is the same MemberViewModel instance that PayDialog gets
        // from that activity.
        MemberViewModel viewModel = new ViewModelProvider(requireActivity()).get(MemberViewModel.class);
        if (tabIndex == 0) {
            // Observing with the view lifecycle owner stops updates after onDestroyView, when
            // binding is null.
            viewModel.firstProducts.observe(getViewLifecycleOwner(), list -> showProducts(this, list));
        } else if (tabIndex == 1) {
            viewModel.secondProducts.observe(getViewLifecycleOwner(), list -> showProducts(this, list));
        }
        if (planType == 15) {
            viewModel.firstSelectedIndex.observe(getViewLifecycleOwner(), code -> {
                // Only codes 0, 1 and 2 move the highlight; any other code leaves the cards as
                // they were.
                switch (code) {
                    case 0:
                        selectPlan(0);
                        break;
                    case 1:
                        selectPlan(1);
                        break;
                    case 2:
                        selectPlan(2);
                        break;
                }
            });
        } else if (planType == 17) {
            viewModel.secondSelectedIndex.observe(getViewLifecycleOwner(), code -> {
                switch (code) {
                    case 0:
                        selectPlan(0);
                        break;
                    case 1:
                        selectPlan(1);
                        break;
                    case 2:
                        selectPlan(2);
                        break;
                }
            });
        }
        // The buy click is throttled like the card clicks but passes no product or index to the
        // listener.
        RxView.clicks(binding.buyText)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(e -> {
                    listener.onBuyClick();
                })
                .isDisposed();
    }

    /**
     * Gives the chosen card one background and the other two a second one; for example, planIndex
     * 1 marks plan2Layout and resets plan1Layout and plan3Layout. Any other index changes nothing,
     * and a live binding is required.
     */
    public final void selectPlan(int planIndex) {
        if (planIndex == 0) {
            binding.plan1Layout.setBackgroundResource(2131231218);
            binding.plan2Layout.setBackgroundResource(2131231216);
            binding.plan3Layout.setBackgroundResource(2131231216);
        } else if (planIndex == 1) {
            binding.plan1Layout.setBackgroundResource(2131231216);
            binding.plan2Layout.setBackgroundResource(2131231218);
            binding.plan3Layout.setBackgroundResource(2131231216);
        } else if (planIndex == 2) {
            binding.plan1Layout.setBackgroundResource(2131231216);
            binding.plan2Layout.setBackgroundResource(2131231216);
            binding.plan3Layout.setBackgroundResource(2131231218);
        }
    }
}
