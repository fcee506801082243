/*
 * Wraps channel lookup and UMeng push setup: reading the install channel, adding or clearing push
 * tags, and binding or unbinding the stored user id as a push alias. Tag and alias calls are
 * asynchronous and report through callbacks. Every method is static and holds no state of its own.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.welrefen.core.util.SpUtil;
import com.leon.channel.helper.ChannelReaderUtil;
import com.sina.weibo.sdk.utils.MD5;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.List;

public class UMengUtil {
    /**
     * 获取当前渠道
     */
    public static String getChannelName(Context context) {
        // A null context returns null rather than a channel name, so callers comparing the result
        // should put the constant first.
        if (context == null) {
            return null;
        }
        String channel = "";
        channel = ChannelReaderUtil.getChannel(context);
        // When the channel reader returns null or an empty string, "official" is returned instead.
        if (TextUtils.isEmpty(channel)) {
            channel = "official";
        }
        return channel;
    }

    /**
     * 增加tag
     */
    public static void addTags(Context context, String... tags) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {

            }
        }, tags);
    }

    /**
     * 清空tag
     */
    public static void clearTags(final Context context) {
        // Clearing happens in two steps: fetch the current tags, then delete exactly those.
        // Nothing is deleted when the fetch fails or returns no tags.
        PushAgent.getInstance(context).getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                if (isSuccess && result.size() > 0) {
                    PushAgent.getInstance(context).getTagManager().deleteTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                        }
                    }, result.toArray(new String[result.size()]));
                }
            }
        });
    }

    public static void getTags(final Context context) {
        PushAgent.getInstance(context).getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final List<String> result) {

            }
        });
    }

    public static void controlUserIdAlias(final Context context, boolean isAdd) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        String userId = SpUtil.getInstance().getString("user_id", null);
        // With no stored user id, nothing is added or removed.
        if (!TextUtils.isEmpty(userId)) {
            if (isAdd) {
                // The alias is the MD5 hex digest of the user id with alias type "user_id".
                // Removal computes the same digest, so it targets the alias added here.
                mPushAgent.addAlias(MD5.hexdigest(userId), "user_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });
            } else {
                mPushAgent.deleteAlias(MD5.hexdigest(userId), "user_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });
            }
        }
    }
}
