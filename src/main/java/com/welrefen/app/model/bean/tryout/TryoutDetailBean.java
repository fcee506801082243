/*
 * Combines one try-out product detail with recommended reports and a list of UserItemBean winners.
 */
package com.welrefen.app.model.bean.tryout;

import com.welrefen.app.model.bean.user.UserItemBean;

import java.util.List;

public class TryoutDetailBean {

    public TryoutDetailProductBean tryProduct;
    public List<TryoutReportItemBean> recommendReports;
    public List<UserItemBean> winnings;

}
