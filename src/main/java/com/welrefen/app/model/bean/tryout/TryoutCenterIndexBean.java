/*
 * Holds two lists: try-out reports and try-out products.
 */
package com.welrefen.app.model.bean.tryout;

import java.util.List;

public class TryoutCenterIndexBean {

    public List<TryoutReportItemBean> tryReports;
    public List<TryoutProductItemBean> tryProducts;

}
