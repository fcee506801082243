/*
 * Holds three lists for a subject index: category entries, banner items and subject items.
 */
package com.welrefen.app.model.bean.shop.subject;

import com.welrefen.app.model.bean.common.BannerItemBean;

import java.util.List;

/**
 * @package com.welrefen.app.model.bean.shop.subject
 */
public class ShopSubjectIndexBean {

    public List<ShopSubjectCateBean> categoryList;
    public List<BannerItemBean> topicAdv;
    public List<ShopSubjectItemBean> list;

}
