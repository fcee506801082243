/*
 * Holds a city's current weather: temperature, date, weekday, air quality, condition text and
 * image, a fromDetail flag and a list of living-index entries. Every value except fromDetail and
 * index is a string, so a temperature such as 21.9 stays text and must be parsed before any
 * arithmetic.
 */
package com.welrefen.app.model.bean.home.weather;

import java.util.List;

public class WeatherIndexBean {

    /**
     * city : 北京
     * temp : 21.9
     * date : 2017-02-06 15:07
     * week : 周一
     * air_pollution : 优
     * weather : 多云
     * index : [{"iname":"洗衣","ivalue":"较适宜","imsg":"较适宜洗车，未来一天无雨，风力较小，擦洗一新的汽车至少能保持一天。"},{"iname":"感冒","ivalue":" 极易发","imsg":"昼夜温差极大，容易诱发呼吸道疾病，请注意防护。在人员密集场合需要佩戴口罩以防人传人感染疾病！"},{"iname":"紫外线","ivalue":"中等","imsg":"属中等强度紫外线辐射天气，外出时建议涂擦SPF高于15、PA+的防晒护肤品。尽量避免暴露于烈日下，以免皮肤灼伤。"},{"iname":"运动","ivalue":"较适宜","imsg":"较适宜户外运动，风稍有点大会给您带来一丝凉意，但仍感比较舒适。在户外运动之余，饮水不可忽略。推荐饮用淡盐水。"},{"iname":"穿衣","imsg":"早晨有点冷，需要穿外套等厚实的衣服。中午可温度偏高，需要穿短袖。"}]
     * fromDetail : true
     */

    public String city;
    public String temp;
    public String date;
    public String week;
    public String air_pollution;
    public String weather_img;
    public String weather;
    public boolean fromDetail;
    public List<WeatherIndexItemBean> index;
}
