/*
 * One year card: id, name, picture and start and end times, read from JSON.
 */
package com.welrefen.app.model.bean.user;

import com.welrefen.core.model.BaseModel;

public class UserYearCardBean extends BaseModel {

    public int id;
    public String name;
    public String picture;
    public int start_time;
    public long end_time;
}
