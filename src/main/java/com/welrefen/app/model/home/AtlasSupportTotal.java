package com.welrefen.app.model.home;

/**
 * 图集点赞结果；只看 code/msg，data 无内容
 */
public class AtlasSupportTotal {

    public static class DataBean {
    }
}
