/*
 * Recipe task entry with an int id, a name, a percent String and an int checked flag.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

public class HomeSetRecipeTaskModel extends BaseModel {

    public int id;
    public String recipe_name;
    public String percent;
    public int checked;
}
