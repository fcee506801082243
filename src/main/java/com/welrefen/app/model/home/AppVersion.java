/*
 * Holds the update_info block of an app version response: channel key, version name, build number,
 * message, download link, update time and a must-update flag.
 */
package com.welrefen.app.model.home;

public class AppVersion {

    public UpdateInfoEntity update_info;

    public static class UpdateInfoEntity {
        public String channel_key;
        public String app_version;
        public int build_number;
        public String update_msg;
        public String down_url;
        public int update_time;
        public int is_must_update;
    }
}
