/*
 * Holds one int count; it stays 0 when not set.
 */
package com.welrefen.app.model.bean.home;

public class HomeNurtureTabloidPointBean {

    public int totalNumber;
}
