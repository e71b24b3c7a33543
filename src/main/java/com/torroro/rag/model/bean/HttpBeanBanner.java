/*
 * Supplies banner slides to the XBanner library. Each slide shows the image at picUrl and keeps a
 * link address and a type alongside it.
 */
package com.torroro.rag.model.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class HttpBeanBanner implements BaseBannerInfo
{
    /**
     * outsideChain：链接跳转地址
     * picUrl：图片请求Url
     * urlType：类型
     */
    private String outsideChain;
    private String picUrl;
    private String urlType;

    public String getOutsideChain()
    {
        return outsideChain;
    }

    public String getPicUrl()
    {
        return picUrl;
    }

    public String getUrlType()
    {
        return urlType;
    }

    /**
     * Returning null gives each slide no title.
     */
    @Override
    public String getXBannerTitle()
    {
        return null;
    }

    /**
     * The library loads the slide image from this value, so picUrl is the image that is shown.
     */
    @Override
    public Object getXBannerUrl()
    {
        return picUrl;
    }

    public void setOutsideChain(String outsideChain)
    {
        this.outsideChain = outsideChain;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public void setUrlType(String urlType)
    {
        this.urlType = urlType;
    }
}
