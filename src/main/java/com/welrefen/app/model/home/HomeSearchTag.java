/*
 * One popular search tag whose only field is keywords.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

public class HomeSearchTag extends BaseModel {


    public String keywords;
}
