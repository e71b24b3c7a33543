/*
 * Fills the member fragment's product area from LiveData updates. Type 0 takes a product list,
 * writes the first three titles and prices into fixed views and wires each option's clicks to a
 * ProductClickConsumer carrying that option's slot index. Every other type writes a product rule's
 * content into the rule text view.
 */
package com.torroro.rag.view.mine.member;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.torroro.rag.model.bean.HttpBeanProduct;
import com.torroro.rag.model.bean.HttpBeanProductRule;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ProductListObserver implements Observer {
    public final MemberFragment binding;
    public final int type;

    public ProductListObserver(MemberFragment memberFragment, int i) {
        this.type = i;
        this.binding = memberFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MemberFragment memberFragment = this.binding;
                // The list must hold at least three products, or a get throws
                // IndexOutOfBoundsException before any click is wired; items past the third are
                // ignored.
                List list = (List) obj;
                ((AppCompatTextView) memberFragment.binding.productTitle0).setText(((HttpBeanProduct) list.get(0)).getTitle());
                ((AppCompatTextView) memberFragment.binding.productPrice0).setText(((HttpBeanProduct) list.get(0)).getPrice());
                ((AppCompatTextView) memberFragment.binding.productTitle1).setText(((HttpBeanProduct) list.get(1)).getTitle());
                ((AppCompatTextView) memberFragment.binding.productPrice1).setText(((HttpBeanProduct) list.get(1)).getPrice());
                ((AppCompatTextView) memberFragment.binding.productTitle2).setText(((HttpBeanProduct) list.get(2)).getTitle());
                ((AppCompatTextView) memberFragment.binding.productPrice2).setText(((HttpBeanProduct) list.get(2)).getPrice());
                // throttleFirst passes the first click and drops further clicks for 1000 ms, so a
                // quick double tap opens one pay dialog. The slot passed to each consumer must
                // match the list index used for that option's title and price above.
                RxView.clicks(memberFragment.binding.firstOption).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ProductClickConsumer(memberFragment, list, 0)).isDisposed();
                RxView.clicks((ConstraintLayout) memberFragment.binding.secondOption).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ProductClickConsumer(memberFragment, list, 1)).isDisposed();
                RxView.clicks((ConstraintLayout) memberFragment.binding.thirdOption).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ProductClickConsumer(memberFragment, list, 2)).isDisposed();
                break;
            case 1:
                ((AppCompatTextView) this.binding.binding.ruleText).setText(((HttpBeanProductRule) obj).getContent());
                break;
            default:
                ((AppCompatTextView) this.binding.binding.ruleText).setText(((HttpBeanProductRule) obj).getContent());
                break;
        }
    }
}
