/*
 * Groups banner ads, free try-out products and marquee items into one index object.
 */
package com.welrefen.app.model.bean.tryout;

import com.welrefen.app.model.bean.common.BannerItemBean;

import java.util.List;

public class TryoutWelfareAreaIndexBean {

    public List<BannerItemBean> ads;
    public List<TryoutProductItemBean> freeTryData;
    public List<TryoutMarqueeItemBean> rollData;
}
