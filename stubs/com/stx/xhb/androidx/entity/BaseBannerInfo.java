// Stand-in for XBanner's com.stx.xhb.androidx.entity.BaseBannerInfo (the XBanner library is not served).
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
