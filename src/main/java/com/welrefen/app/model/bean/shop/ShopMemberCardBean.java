/*
 * Member card data for a baby's name, sex and birthday, plus a phone and an attached adviser
 * record; the constructor fills only the first three.
 */
package com.welrefen.app.model.bean.shop;

public class ShopMemberCardBean {
    public String babyName;
    public String babySex;
    public String babyBirthday;
    public String phone;
    public ShopStoreAdviserItemBean saleInfo;

    public ShopMemberCardBean(String babyName, String babySex, String babyBirthday) {
        this.babyName = babyName;
        this.babySex = babySex;
        this.babyBirthday = babyBirthday;
    }
}
