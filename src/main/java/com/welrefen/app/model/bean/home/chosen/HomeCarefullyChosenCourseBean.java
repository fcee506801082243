/*
 * Course card for the chosen feed with view type 8, filled by Gson from several JSON key
 * spellings; canUseCoupon combines use_coupon and coupons.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.mother.CouponBean;

import java.util.List;

public class HomeCarefullyChosenCourseBean implements MultiItemEntity {

    public String id;
    public String title;
    public String intro;
    public String price;
    public String thumb;

    /**
     * Any of these keys fills type; when several appear, the last one read wins.
     */
    @SerializedName(value = "type", alternate = {"use_card", "areaId","showType"})
    public int type;

    public int status;  //状态1: 收费  2: 会员免费  3：限时会员免费    4： 大会员免费

    public String tags;

    @SerializedName(value = "originalPrice",alternate = "original_price")
    public String originalPrice;

    @SerializedName(value = "subTitle", alternate = "sub_title")
    public String subTitle;

    @SerializedName(value = "virtualSaleCount", alternate = "sale_count")
    public int virtualSaleCount;

    public int courseMediaCount;

    public int virtualPlayCount;

    public List<CouponBean> coupons;
    public String catName;
    public String catId;
    public int use_coupon;

    /**
     * True when use_coupon is positive, otherwise true only if coupons is non-null and non-empty;
     * for example use_coupon 0 with one coupon gives true, and use_coupon 0 with null coupons
     * gives false.
     */
    public boolean canUseCoupon(){
        if (use_coupon>0){
            return  true;
        }else{
            if (coupons!=null&&coupons.size()>0){
                 return  true;
            }else{
                return  false;
            }
        }
    }

    @Override
    public int getItemType() {
        return 8;
    }

}
