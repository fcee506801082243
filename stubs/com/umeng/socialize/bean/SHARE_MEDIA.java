// Stand-in for Umeng Share's platform list (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("微博"),
    FACEBOOK("Facebook");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    /** The name shown on the share board. */
    public String getShowWord() {
        return mShowWord;
    }
}
