/*
 * Holds two int values and a level name read from the JSON key gname.
 */
package com.welrefen.app.model.triggerEvent;

import com.google.gson.annotations.SerializedName;

public class TriggerEventBean {

    public int integral;
    public int upgrade;
    @SerializedName("gname")
    public String levelName;
}
