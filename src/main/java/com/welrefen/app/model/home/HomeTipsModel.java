/*
 * One tip entry: an int type, a title, an extra String, plus schedule check data and vaccination
 * data objects.
 */
package com.welrefen.app.model.home;

import com.welrefen.app.model.tool.ScheduleItemModel;
import com.welrefen.app.model.tool.VaccinationItemModel;
import com.welrefen.core.model.BaseModel;

public class HomeTipsModel extends BaseModel {

    public int type;
    public String title;
    public String extra;
    
    public ScheduleItemModel check_data;
    public VaccinationItemModel vaccination_data;

}
