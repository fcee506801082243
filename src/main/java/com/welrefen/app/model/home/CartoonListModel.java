/*
 * One page of comic entries together with the total page count.
 */
package com.welrefen.app.model.home;

import java.util.List;

public class CartoonListModel {

    public int totalPage;
    public List<CartoonItemModel> list;
}
