/*
 * Handles a click on one of three product options. The index picks a product from the list, opens
 * the activity's pay dialog for it and then selects the matching tab in the fragment. The field
 * named binding holds the MemberFragment.
 */
package com.torroro.rag.view.mine.member;

import kotlin.Unit;

import com.torroro.rag.model.bean.HttpBeanProduct;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ProductClickConsumer implements Consumer {
    public final MemberFragment binding;
    public final int index;
    public final List products;

    public ProductClickConsumer(MemberFragment memberFragment, List list, int i) {
        this.index = i;
        this.binding = memberFragment;
        this.products = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        Unit clickEvent = (Unit) obj;
        MemberFragment memberFragment = this.binding;
        // Indexes 0 and 1 use their own slots; any other index uses slot 2, so the list needs at
        // least three items or get throws IndexOutOfBoundsException. The emitted Unit is not used.
        switch (i) {
            case 0:
                HttpBeanProduct httpBeanProduct = (HttpBeanProduct) this.products.get(0);
                memberFragment.activity.showPayDialog(httpBeanProduct);
                memberFragment.selectTab(0);
                break;
            case 1:
                HttpBeanProduct httpBeanProduct2 = (HttpBeanProduct) this.products.get(1);
                memberFragment.activity.showPayDialog(httpBeanProduct2);
                memberFragment.selectTab(1);
                break;
            default:
                HttpBeanProduct httpBeanProduct3 = (HttpBeanProduct) this.products.get(2);
                memberFragment.activity.showPayDialog(httpBeanProduct3);
                memberFragment.selectTab(2);
                break;
        }
    }
}
