/*
 * Plain holder of an id, a position, a count and an add flag, with no behavior.
 */
package com.welrefen.app.model.bean.note;

public class EmptyBean {
    public String id;
    public int position;
    public int count;
    public boolean isAdd;
}
