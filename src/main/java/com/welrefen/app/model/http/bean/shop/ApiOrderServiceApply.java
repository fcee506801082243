/*
 * After-sales request body with no constructor; callers set each public field directly before
 * sending it, and unset fields stay null.
 */
package com.welrefen.app.model.http.bean.shop;

import java.util.List;

/**
 * 售后申请；check 为申请页信息返回的校验串，photoList 为上传后的图片地址
 */
public class ApiOrderServiceApply {
    public String check;
    public String customerServiceType;
    public String receiverMobile;
    public String reason;
    public List<String> photoList;
}
