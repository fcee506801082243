package com.welrefen.app.model.bean.integral.order;

/**
 * CustomerCouponRO 积分商城订单详情
 */

public class IntegralOrderDetailBean {
    public String id; //兑换id
    public int uid;//用户ID
    public String name;// 兑换的商品名称
    public String smallPicture;// 兑换的商品图片
    public String instruction; // 兑换说明, 可能为空
    public String code; // 兑换码, 可能未空
    /**
     * A long cannot be null, so an absent expiry arrives as 0. Treat 0 as no expiry.
     */
    public long expiryTime; // 兑换码过期时间, 可能为空
    public String useCondition; // 使用条件, 可能为空
    public String useMethod; // 使用方法, 可能为空
    public int type; // 兑换的商品类型, 1兑优惠券商品, 2实物
    public int source; // 兑换来源, 0未知, 1兑优惠券
    public int sourceId; // 兑换来源的id
    public String consigneeId; // 收货地址id
    public String consignee; // 收货人, 可能为空
    public String mobile;// 手机号, 可能为空
    public String province; // 省
    public String city; // 市
    public String county; // 区
    public String address; // 详细地址
    public long createTime; // 创建时间

    /**
     * Only 0 and 1 are listed here, while list items also use 2.
     */
    public int status; // 0 未发货 1 已发货
    public String integral; //扣除积分
}
