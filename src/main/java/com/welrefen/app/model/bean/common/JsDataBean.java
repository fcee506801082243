/*
 * Payload fields a script callback may carry: several ids and a link.
 */
package com.welrefen.app.model.bean.common;

public class JsDataBean {

    public String catId;
    public String id;
    public String link;
    public String preferId;
}
