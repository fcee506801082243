/*
 * Holds an upload grant: the credentials and expiry in tokenInfo, the destination and callback
 * settings in uploadInfo, and a videoId.
 */
package com.welrefen.app.model.bean;

public class OssTokenBean {

    public TokenInfoBean tokenInfo;
    public String videoId;
    public UploadInfoBean uploadInfo;

    public static class UploadInfoBean {
        public String savePath;
        public String callbackUrl;
        public String bucketName;
        public String requestUrl;
        public String callbackBodyType;
        public String callbackBody;

    }

    public static class TokenInfoBean {
        public String upKeySecret;
        public int cateId;
        public String upToken;
        /**
         * upExpires is kept as a String, so any time comparison must parse it first.
         */
        public String upExpires;
        public String upKeyId;

    }
}
