// Stand-in for Umeng Share's Weibo callback screen (com.umeng.socialize.media.WBShareCallBackActivity): Weibo
// never calls back here, so the screen closes as soon as it opens.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
