/*
 * Wraps one image address as a banner item, handing url to the XBanner view through getXBannerUrl.
 */
package com.velnodex.employer.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import java.io.Serializable;

public class GoodsBannerBean extends SimpleBannerInfo implements Serializable {

    private String url;

    public GoodsBannerBean() {
    }

    public GoodsBannerBean(String url) {
        this.url = url;
    }

    /**
     * Yields null if the no-argument constructor ran and setUrl was never called.
     */
    @Override
    public Object getXBannerUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
