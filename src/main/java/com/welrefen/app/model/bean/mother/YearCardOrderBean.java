package com.welrefen.app.model.bean.mother;

/**
 * 年卡购买列表
 */

public class YearCardOrderBean {

    public YearCardIntroBean courArea; //年卡简介
    /**
     * A value missing from JSON reads as 0, meaning not bought.
     */
    public int isBuy;// 是否购买：0：未购买 1：已购买
}
