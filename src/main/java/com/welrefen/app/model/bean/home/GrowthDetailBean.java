/*
 * Declares a class with no fields or methods of its own.
 */
package com.welrefen.app.model.bean.home;

public class GrowthDetailBean {
}
