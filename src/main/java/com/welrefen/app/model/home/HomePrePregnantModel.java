/*
 * Pre-pregnancy data: a lastDate long plus cycle and length ints.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

/**
 * 孕前准备
 */
public class HomePrePregnantModel extends BaseModel {

    public long lastDate;
    public int cycle;
    public int length;

}
