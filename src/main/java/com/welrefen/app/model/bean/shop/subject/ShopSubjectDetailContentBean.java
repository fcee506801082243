package com.welrefen.app.model.bean.shop.subject;

/**
 * One block of a subject's content. type is the row type (text, image, product JSON); for an image
 * content is its url and width/height its size in pixels.
 */
public class ShopSubjectDetailContentBean {
    public int type;
    public String content;
    public int width;
    public int height;
}
