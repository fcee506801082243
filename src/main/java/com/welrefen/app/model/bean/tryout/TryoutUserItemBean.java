/*
 * Holds a user's nickname, photo, an int report count, a province and a city.
 */
package com.welrefen.app.model.bean.tryout;

public class TryoutUserItemBean {

    public String nickname;
    public String photo;
    public int report;
    public String province;
    public String city;

}
