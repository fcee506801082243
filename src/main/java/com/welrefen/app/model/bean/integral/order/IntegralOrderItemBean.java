package com.welrefen.app.model.bean.integral.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MotherProductOrder对象
 * 积分商城订单列表项
 */

public class IntegralOrderItemBean implements MultiItemEntity {

    public String id; //兑换id
    public String uid;
    public String name; // 兑换的商品名称
    public String smallPicture;// 兑换的商品图片
    public String code; // 兑换码, 可能未空
    /**
     * An absent expiry arrives as 0.
     */
    public long expiryTime; // 兑换码过期时间, 可能为空
    public int type; // 兑换的商品类型, 1兑优惠券 2实物
    public int source; // 兑换来源, 0未知, 1兑优惠券
    public int sourceId; // 兑换来源的id
    public String consigneeId; // 收货地址id
    public int status; // 0未发货, 1已发货 2已兑换
    public long createTime; //创建时间
    public String expressCompany; //物流公司, null时客户端显示"无"
    public String expressNum; //物流单号, null时客户端显示"无"

    /**
     * The adapter picks the layout by type, so 1 (coupon) and 2 (physical) each need a registered
     * layout.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
