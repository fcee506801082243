// Stand-in for the Baidu map SDK's hand-over to the Baidu Map app (com.baidu.mapapi.navi.BaiduMapNavigation):
// that app can't be run here, so opening navigation reports that it can't open by throwing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        throw new IllegalStateException("Baidu Map navigation can't be opened");
    }
}
