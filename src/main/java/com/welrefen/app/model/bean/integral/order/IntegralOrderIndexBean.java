package com.welrefen.app.model.bean.integral.order;

import java.util.List;

/**
 * MotherOrderListVO对象
 * 积分商城订单列表
 */

public class IntegralOrderIndexBean {
    public int entityCount;// 实物商品订单数目
    public int couponCount;// 优惠券订单数目
    /**
     * Items choose their view type from type, not status.
     */
    public List<IntegralOrderItemBean> productOrderList; // 其中, status: 0 未发货, 1 已发货, 2 已兑换
}
