/*
 * Inherits every behaviour of WBShareCallBackActivity and adds nothing of its own.
 */
package com.welrefen.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
