/*
 * Holds a month value and a list of dated entries, each with one boolean flag.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class ToolOvulationMarkModel {
    public long month;
    public List<ListEntity> list;

    public static class ListEntity {
        public long date;
        public boolean isFucked;
    }
}
