/*
 * Serves the home banner as both its adapter and its click listener, and each item model is a
 * banner bean. loadBanner loads the bean's picture URL through Glide into the item's ImageView.
 * onItemClick routes by URL type: "0" opens the outside link with an external viewer, and "1"
 * opens the VIP center.
 */
package app.tools;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.torroro.rag.model.bean.HttpBeanBanner;
import com.torroro.rag.view.home.HomeFragment;
import com.torroro.rag.view.mine.member.VipCenterLauncher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.stx.xhb.androidx.XBanner;

public final class HomeBannerHandler implements XBanner.XBannerAdapter, XBanner.OnItemClickListener {
    public final HomeFragment fragment;

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Tying the Glide request to the fragment lets Glide stop the load when the fragment's
        // lifecycle ends.
        RequestManager requests=Glide.with(fragment);
        RequestBuilder<Drawable> glideRequestBuilder=requests.load(((HttpBeanBanner) model).getPicUrl());
        // One solid color drawable serves as both placeholder and error image, so the slot shows a
        // plain tile while loading and after a failed load.
        glideRequestBuilder.placeholder(new ColorDrawable(-1)).error(new ColorDrawable(-1)).into((ImageView) view);
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int now) {
        HttpBeanBanner httpBeanBanner=(HttpBeanBanner) model;
        // A type "0" banner with no link does nothing, and types other than "0" and "1" are
        // ignored; ACTION_VIEW lets the system choose an app for the URI.
        if ("0".equals(httpBeanBanner.getUrlType()) && httpBeanBanner.getOutsideChain() != null) {
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            HomeFragment homeFragment=fragment;
            intent.setData(Uri.parse(httpBeanBanner.getOutsideChain()));
            homeFragment.startActivity(intent);
        }
        if ("1".equals(httpBeanBanner.getUrlType())) {
            // The launcher is built on the hosting activity; requireActivity throws if the
            // fragment is no longer attached.
            new VipCenterLauncher(this.fragment.requireActivity()).showAt(null);
        }
    }

    public HomeBannerHandler(HomeFragment homeFragment) {
        this.fragment =homeFragment;
    }
}
