package com.welrefen.app.model.bean.integral.mall;

import com.welrefen.app.model.bean.tryout.TryoutDetailContentItemBean;
import com.welrefen.app.model.discovery.CommonPictureItemBean;

import java.util.List;

/**
 * MotherIntegralProductBO对象
 * 积分商城列表项
 */

public class IntegralMallProductItemBean {

    public String id;// 商品id
    public String name;// 商品名称
    /**
     * Price is a String but integral is an int, so parse price before comparing amounts.
     */
    public String price; // 人民币价格
    public int integral; // 需要积分
    /**
     * Uses the same codes as IntegralOrderItemBean.type: 1 coupon, 2 physical.
     */
    public int type;// 商品类型, 1兑优惠券 2实物
    public int recommend;// 是否推荐, 1是
    public int num;// 库存数量
    public int exchangeNum;// 已兑换数量
    public String smallPicture;// 小图
    public List<CommonPictureItemBean> bigPicture;// 商品详情图片
    public String freight; // 邮费说明
    public long createTime;
    public long updateTime; // 上下架时间
    public int status; // 状态
    public String spec; //商品规格
    public List<TryoutDetailContentItemBean> content; // 商品介绍
}
