package com.welrefen.app.model.bean.integral.mall;

import com.welrefen.app.model.user.AddressItemBean;

/**
 * MotherIntegralQueryProductDetailRetVO
 * 积分商城商品详情
 */

public class IntegralMallProductDetailBean {

    public IntegralMallProductItemBean exchange;
    public int exchange_status;// 0 可以兑换, 1 商品不存在, 2 商品已下架, 3 库存不足, 4 积分不足. 默认0
    /**
     * Only meaningful when exchange_status is 4. Otherwise expect the int default 0.
     */
    public int integral;//用户当前积分,  exchange_status为4时有值
    public String share_url;// 实物商品分享地址
    public AddressItemBean consignee;// 收货地址
}
