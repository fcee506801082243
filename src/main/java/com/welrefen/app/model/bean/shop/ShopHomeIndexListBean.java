/*
 * One entry in a shop home section, with fields for several kinds of content side by side:
 * navigation, category, product, ad, a special with its own products, text content and notice.
 * Which fields an entry fills depends on the server data. Gson maps the alternate keys advTitle,
 * type, apId, advImage and advId onto title, dataType, dataId, imageUrl and adId.
 */
package com.welrefen.app.model.bean.shop;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.shop.product.ProductDetailImageItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

import java.util.List;

public class ShopHomeIndexListBean {

    /**
     * Gson writes the value name and reads either name; if both keys appear in one object, the one
     * read last wins.
     */
    @SerializedName(alternate = "advTitle", value = "title")
    public String title;   //广告模块的title标题

    public ProductDetailImageItemBean pictureVO;

    public String navTitle;
    public String navIcon;
    public String navUrl;
    public String cUrl;
    public String catId;
    public String catName;

    @SerializedName(alternate = "type", value = "dataType")
    public String dataType;

    public String id;

    public String goodsId;
    public String goodsName;
    public String thumb;//商品的图片
    public String marketPrice;
    public String promotionPrice;
    public String goodsCategoryBlockId;
    public String categoryId;
    public String categoryName;

    @SerializedName(alternate = "apId", value = "dataId")
    public String dataId;

    public String adPicture;//广告模块的图片
    @SerializedName(alternate = "advImage", value = "imageUrl")
    public String imageUrl;
    @SerializedName(alternate = "advId", value = "adId")
    public String adId;//广告的id

    public String subTitle;  //专场命名
    public String subPic1;   //专场的图片
    public List<ShopProductItemBean> list;  //商品


    public String intro;  //咨询简介
    public String content;  //内容
    public String tags;  //标签
    public String views;  //点击 评论数量
    public String dataImgUrl;

    public String notice_title;
    public String notice_content;
    public String introduction;
    public String keywords;
    public String wapLink;
}
