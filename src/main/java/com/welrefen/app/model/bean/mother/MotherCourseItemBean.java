package com.welrefen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;

import java.util.List;

/**
 * 课程信息
 */

public class MotherCourseItemBean extends SearchItemTypeBean {

    public String id; //课程ID音频ID
    /**
     * Four JSON keys feed type, and its value also becomes the view type in getItemType.
     */
    @SerializedName(value = "type", alternate = {"use_card", "areaId", "showType"})
    public int type; // 课程样式，1-原始样式（三行），2-专辑样式,3-无标签样式(四行显示)
    public String title;//课程名字
    @SerializedName(value = "subTitle", alternate = "sub_title")
    public String subTitle;// 副标题文案
    @SerializedName(value = "originalPrice", alternate = "original_price")
    public String originalPrice;// 原价文案
    public String thumb;// 课程封面图
    public String tags; //	课程标签,多个使用 ‘，’连接
    public String price; //价格
    public String intro; //	介绍
    public int status; // int	0：跟新中；1：已完结
    public int courseMediaCount;//	int	课程目录中课程个数
    @SerializedName(value = "virtualSaleCount", alternate = "sale_count")
    public int virtualSaleCount;//	int	课程虚拟成销量
    public int virtualPlayCount;// 虚拟阅读数量
    public int use_coupon; // 0,1	是否带优惠券 0：不带，1：带
    public List<CouponBean> coupons;// 可使用优惠券(接口返回众多课程均不含coupons, 需情况而定)
    public int index;// int	排序位置
    //----------------------------本地字段--------------------------
    public String catId; // 专辑id
    public String catName;// 专辑名字
    public int total;// 本目录下面还有多少个课程
    public boolean showTag; // 是否展示tips tag

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Follows the same rule as MotherCourseIndexItemBean. A null coupons list returns false unless
     * use_coupon is set.
     */
    public boolean canUseCoupon() {
        return use_coupon > 0 || (coupons != null && coupons.size() > 0);
    }
}
