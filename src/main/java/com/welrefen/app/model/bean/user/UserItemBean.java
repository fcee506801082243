/*
 * A user record built on the search item base type, carrying profile text, follow state, a nested
 * level group and three counts that each accept either a short key or the user_-prefixed key seen
 * in the sample above.
 */
package com.welrefen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;

public class UserItemBean extends SearchItemTypeBean {

    /**
     * group : {"gid":1,"gname":"默认等级","gphoto":"人","empirical_high":99,"empirical_low":0,"is_show":0}
     * is_follow : 0
     * uid : 1207
     * user_fans_num : 0
     * user_note_count : 0
     */
    public String uid;
    public UserGroupBean group;
    public int is_follow;
    public String nickname;
    public String photo;

    @SerializedName(value = "note_count", alternate = {"user_note_count"})
    public int note_count;

    @SerializedName(value = "signature", alternate = {"user_signature"})
    public String signature;

    /**
     * Filled from user_fans_num when the JSON uses that key, as in the sample, and written back as
     * support_count.
     */
    @SerializedName(value = "support_count", alternate = {"user_fans_num"})
    public int support_count;

    /**
     * Always reports item type 0, whatever the parsed fields hold.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
