package com.welrefen.app.model.bean.mother;

public class YearCardIntroBean {
    public int id;//	int	年卡id
    public String name;// string	年卡名称
    public String title; //string	/**年卡标题*/
    public String intro;// 年卡介绍
    public String picture; //	年卡图标
    public String icon;// string	年卡icon
    /**
     * Prices are Strings here, so parse them before comparing price with originalPrice.
     */
    public String price; // string	年卡价格
    public String originalPrice; //Str原价
    public int status;// int	/**线上线下状态*/
}
