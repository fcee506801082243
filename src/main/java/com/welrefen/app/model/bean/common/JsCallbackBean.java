/*
 * Message from a page script: a callback name, the payload data and an int type code.
 */
package com.welrefen.app.model.bean.common;

public class JsCallbackBean {

    public String callback;
    public JsDataBean data;
    public int type;
}
