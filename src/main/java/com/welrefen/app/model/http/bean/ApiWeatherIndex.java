/*
 * Weather request keyed by city name, with an optional city id.
 */
package com.welrefen.app.model.http.bean;

public class ApiWeatherIndex {

    /**
     * 城市名称
     */
    public String city_name;

    /**
     * 城市id
     */
    public String city_id;

    /**
     * city_id stays null with this constructor.
     */
    public ApiWeatherIndex(String city_name) {
        this.city_name = city_name;
    }

    public ApiWeatherIndex(String city_name, String city_id) {
        this.city_name = city_name;
        this.city_id = city_id;
    }
}
