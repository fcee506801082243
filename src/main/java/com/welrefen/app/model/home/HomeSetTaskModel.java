/*
 * Result holding a single checked value as a String.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

public class HomeSetTaskModel extends BaseModel {

    public String checked;
}
