// Stand-in for com.xhb:xbanner's SimpleBannerInfo (no registry serves that library).
package com.stx.xhb.xbanner.entity;

import java.io.Serializable;

public abstract class SimpleBannerInfo implements Serializable {

    public abstract Object getXBannerUrl();
}
