package com.welrefen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotherCourseIndexItemBean implements MultiItemEntity {

    public String id; //课程ID
    public String title;//课程名字
    @SerializedName(value = "subTitle", alternate = "sub_title")
    public String subTitle;//	副标题
    public String thumb;// 课程封面图
    public String tags; //	课程标签,多个使用 ‘，’连接
    @SerializedName(value = "originalPrice", alternate = "original_price")
    public String originalPrice; //原价
    public String price; //打折后价格
    public String intro; //	介绍
    public int courseMediaCount;// 音频个数
    public int status; //0：跟新中；1：已完结	不需要关注
    public int use_coupon; // 0,1	是否带优惠券 0：不带，1：带
    public int virtualPlayCount; //虚拟阅读数
    @SerializedName(value = "virtualSaleCount", alternate = "sale_count")
    public int virtualSaleCount; //虚拟销售量
    public List<CouponBean> coupons; //课程适用的优惠券列表
    //----------以下为目录区分字段 ------------
    @SerializedName(value = "type", alternate = {"use_card", "areaId"})
    public int type; //区分课程item, 其中type = 1/2为课程专辑, 类型 1 年卡, 2 专辑信息展示
    public String catId;// 同一个catID, 下面有多个type = 3为热点内容
    public String catName;//	标签名称
    //-----------以下为第一页推荐目录标题信息 --------------
    public int index; //排序位置 1 首次排序, 2 历史-全部课程排序, 3 历史精品音频排序

    /**
     * getItemType returns this, not type, so view selection ignores type.
     */
    public int itemType;//其中, type = 1为大学title, type =2为会议title

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * True if the flag is set or a non-empty coupons list exists. A null list counts as none.
     */
    public boolean canUseCoupon() {
        return use_coupon > 0 || (coupons != null && coupons.size() > 0);
    }
}
