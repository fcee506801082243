/*
 * Groups a long date_info value with its list of breeding items.
 */
package com.welrefen.app.model.bean.home.breeding;

import java.util.List;

public class BreedingIndexItemBean {

    public long date_info;
    public List<BreedingItemBean> data_list;

}
