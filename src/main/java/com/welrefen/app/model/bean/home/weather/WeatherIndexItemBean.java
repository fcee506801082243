package com.welrefen.app.model.bean.home.weather;

public class WeatherIndexItemBean {

    /**
     * iname : 洗衣
     * ivalue : 较适宜
     * imsg : 较适宜洗车，未来一天无雨，风力较小，擦洗一新的汽车至少能保持一天。
     */

    public String iname;
    public String ivalue;
    /**
     * iimg is absent from the sample entries; keys missing from the JSON stay null.
     */
    public String iimg;
}
