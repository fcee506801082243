/*
 * Groups search results by content kind into twelve lists. Gson's @SerializedName maps each JSON
 * key ending in "Datas" to a field ending in "List". Every list is a CommonListItem wrapper, and
 * only its element type differs. User, video, product, course and knowledge reuse beans from other
 * packages. Note, recipe, ingredient, cartoon, douma, cyclopedia and ask use this package's
 * SearchItem beans, each of which reports a fixed item type.
 */
package com.welrefen.app.model.bean.home.search;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.bean.video.VideoItemBean;

/**
 * Gson leaves the field null when its key is absent, so check each list before use. Some keys
 * differ from their field names, such as goodsDatas for productList and parent_askDatas for
 * askList. A field can therefore be renamed freely, but an annotation value must match the server
 * key exactly.
 */
public class SearchIndexBean {
    /**
     * 用户列表
     */
    @SerializedName(value = "userDatas")
    public CommonListItem<UserItemBean> userList;
    /**
     * 视频列表
     */
    @SerializedName(value = "videoDatas")
    public CommonListItem<VideoItemBean> videoList;
    /**
     * 笔记列表
     */
    @SerializedName(value = "notesDatas")
    public CommonListItem<SearchItemNoteBean> noteList;
    /**
     * 菜谱列表
     */
    @SerializedName(value = "recipeDatas")
    public CommonListItem<SearchItemRecipeBean> recipeList;
    /**
     * 食材列表
     */
    @SerializedName(value = "ingredientDatas")
    public CommonListItem<SearchItemIngredientBean> ingredientList;
    /**
     * 漫画动画列表
     */
    @SerializedName(value = "cartoonDatas")
    public CommonListItem<SearchItemCartoonBean> cartoonList;
    /**
     * 豆妈课列表
     */
    @SerializedName(value = "doumaDatas")
    public CommonListItem<SearchItemDouMotherBean> doumaList;
    /**
     * 百科列表
     */
    @SerializedName(value = "cyclopediaDatas")
    public CommonListItem<SearchItemCyclopediaBean> cyclopediaList;
    /**
     * 商品列表
     */
    @SerializedName(value = "goodsDatas")
    public CommonListItem<ShopProductItemBean> productList;
    /**
     * 课程列表
     */
    @SerializedName(value = "courseDatas")
    public CommonListItem<MotherCourseItemBean> courseList;
    /**
     * 知识列表
     */
    @SerializedName(value = "knowledgeDatas")
    public CommonListItem<ToolKnowledgeItemBean> knowledgeList;
    /**
     * 问答列表
     */
    @SerializedName(value = "parent_askDatas")
    public CommonListItem<SearchItemAskBean> askList;
}
