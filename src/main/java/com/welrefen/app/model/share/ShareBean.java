/*
 * Holds share content: a title, body text, a target url and an image.
 */
package com.welrefen.app.model.share;

public class ShareBean {

    public String title;
    public String content;
    public String url;
    public String img;
}
