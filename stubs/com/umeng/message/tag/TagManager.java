// Stand-in for Umeng push's device tags (com.umeng.message.tag.TagManager): there is no push server to keep tags,
// so every request fails through its callback (isSuccess false), on the main thread.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.List;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        fail(callBack);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        fail(callBack);
    }

    public void getTags(final TagListCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(false, Collections.<String>emptyList());
            }
        });
    }

    private void fail(final TCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(false, new ITagManager.Result());
            }
        });
    }
}
