/*
 * Represents a city in a side-bar index list. The city name is the field the list indexes by. Its
 * pinyin, supplied through setFieldPinyinIndexBy, decides the letter section the city falls under.
 */
package com.welrefen.app.model.bean.home.weather;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.view.sidebar.IndexAbleEntity;

import java.util.regex.Pattern;

public class CityIndexItemBean implements IndexAbleEntity {

    /**
     * city_name : 曹县
     * city_id : 320
     */

    @SerializedName("city_name")
    public String cityName;
    @SerializedName("city_id")
    public String cityId;
    public boolean isSearch;
    public String pinyin;

    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        // Setting the index field overwrites cityName itself.
        this.cityName = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Returns the first pinyin letter in upper case, or "#" when pinyin is null, empty or starts
     * with a non-letter. For example, "beijing" gives "B" and "1abc" gives "#".
     */
    public String getSection() {
        String section = "#";
        if (TextUtils.isEmpty(pinyin)) {
            return section;
        }
        // Only the first character is tested, and the pattern must match it as one ASCII letter.
        String first = pinyin.substring(0, 1);
        if (Pattern.compile("[a-zA-Z]").matcher(first).matches()) {
            section = first.toUpperCase();
        }
        return section;
    }
}
