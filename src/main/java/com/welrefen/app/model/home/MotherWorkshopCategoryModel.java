/*
 * List of workshop categories, each an id and a name.
 */
package com.welrefen.app.model.home;

import java.util.List;

public class MotherWorkshopCategoryModel {

    public List<ListEntity> list;

    public static class ListEntity {

        public String catid;
        public String catname;
    }
}
