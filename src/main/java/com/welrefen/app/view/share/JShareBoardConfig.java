/*
 * Chainable settings read directly by JShareBoard through package-private fields: the web content
 * and listener a share needs, whether the action row shows, and a share type passed through to
 * ShareManager.
 */
package com.welrefen.app.view.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMWeb;

public class JShareBoardConfig {
    UMWeb umWeb;
    UMShareListener shareListener;
    boolean actionVisible;
    /**
     * Not cleared by reset, so it stays at the int default of 0 unless setShareType is called.
     */
    int shareType;

    public JShareBoardConfig(){
        reset();
    }

    private void reset(){
        actionVisible = false;
        umWeb = null;
        shareListener = null;
    }

    /**
     * Each setter returns this, so a config can be built in one chained expression.
     */
    public JShareBoardConfig setActionVisibility(boolean visibility) {
        this.actionVisible = visibility;
        return this;
    }

    public JShareBoardConfig setUMWeb(UMWeb umWeb) {
        this.umWeb = umWeb;
        return this;
    }

    public JShareBoardConfig setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public JShareBoardConfig setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

}
