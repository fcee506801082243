// Stand-in for Pgyer's update info (com.pgyersdk.update.javabean.AppBean).
package com.pgyersdk.update.javabean;

public class AppBean {

    /**
     * Nothing sets these here, so getters give null.
     */
    private String mVersionCode;
    private String mReleaseNote;
    private String mDownloadURL;

    public String getVersionCode() {
        return mVersionCode;
    }

    public String getReleaseNote() {
        return mReleaseNote;
    }

    public String getDownloadURL() {
        return mDownloadURL;
    }
}
