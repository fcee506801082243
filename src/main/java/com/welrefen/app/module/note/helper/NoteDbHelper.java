/*
 * Keeps local note drafts in Realm, grouped by an integer type. saveNote creates one T_NotePublish
 * with tag, topic and image child objects inside one transaction. If a runtime exception occurs,
 * it cancels that transaction and rethrows. getLastedNoteByType returns the draft of a type with
 * the greatest saveTime, and deleteAllNoteByType removes every draft of that type. One lazily
 * created instance serves all callers, and each method works through RealmManager.getRealm().
 */
package com.welrefen.app.module.note.helper;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.db.RealmManager;
import com.welrefen.app.db.model.T_NoteImage;
import com.welrefen.app.db.model.T_NotePublish;
import com.welrefen.app.db.model.T_NoteTag;
import com.welrefen.app.db.model.T_NoteTopic;
import com.welrefen.app.module.note.widget.rich.model.TopicModel;
import com.welrefen.core.util.LogUtil;
import com.lzy.imagepicker.bean.ImageItem;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NoteDbHelper {

    private NoteDbHelper() {
    }

    /**
     * The nested holder class creates INSTANCE the first time this is called, and JVM class
     * initialization makes that creation happen only once across threads.
     */
    public static NoteDbHelper getInstance() {
        return NoteDbHelper.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final NoteDbHelper INSTANCE = new NoteDbHelper();
    }

    /**
     * 获取最新记录
     */
    public T_NotePublish getLastedNoteByType(int type) {

        // The results are sorted newest first, so first() is the latest save; for drafts saved at
        // 1000 and 2000 ms, the 2000 ms one is returned.
        RealmResults<T_NotePublish> notePublishes = RealmManager.getRealm()
                .where(T_NotePublish.class)
                .equalTo("type", type)
                .findAllSorted("saveTime", Sort.DESCENDING);

        // An empty result returns null instead of calling first(), which throws on empty results.
        if (notePublishes != null && notePublishes.size() > 0) {
            return notePublishes.first();
        }

        return null;
    }

    /**
     * 删除之前的所有暂存
     */
    public void deleteAllNoteByType(int type) {
        final RealmResults<T_NotePublish> results = RealmManager.getRealm().where(T_NotePublish.class).equalTo("type", type).findAll();
        // A write transaction opens only when something matches; the deletion must run inside it
        // because Realm rejects writes outside a transaction.
        if (!results.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        }
    }


    /**
     * 保存笔记
     */
    public void saveNote(String realContent, String content, String video,
                         int isPublic, int type, final int shareType,
                         HashMap<Integer, String> noteTags,
                         List<TopicModel> topicModels,
                         List<ImageItem> imageItems) {

        //开启事务
        RealmManager.getRealm().beginTransaction();
        // Every createObject and setter up to the commit runs inside the transaction opened just
        // above, so a failure anywhere leaves no partial draft.
        try {
        //创建对象
        T_NotePublish notePublish = RealmManager.getRealm().createObject(T_NotePublish.class);
        notePublish.setRealContent(realContent);
        notePublish.setContent(content);
        notePublish.setVideoUrl(video);
        //笔记自己设定的类型
        notePublish.setType(type);
        //笔记分享的类型
        notePublish.setShareType(shareType);
        //是否公开、私密
        notePublish.setIsPublic(isPublic);
        // getLastedNoteByType orders drafts by this value, so the most recent save wins.
        notePublish.setSaveTime(System.currentTimeMillis());

        //如果有标签
        if (noteTags != null && noteTags.size() > 0) {
            RealmList<T_NoteTag> tags = new RealmList<>();
            // Each map entry becomes one tag whose id is the key's decimal string, e.g. key 12
            // gives tagId "12"; tags are added in HashMap iteration order.
            Iterator iterator = noteTags.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = (Integer) iterator.next();
                T_NoteTag t_noteTag = RealmManager.getRealm().createObject(T_NoteTag.class);
                t_noteTag.setTagId(String.valueOf(key));
                t_noteTag.setTagName(noteTags.get(key));
                tags.add(t_noteTag);
            }
            notePublish.setTags(tags);
        }

        //如果有话题
        if (topicModels != null && topicModels.size() > 0) {

            RealmList<T_NoteTopic> topics = new RealmList<>();


            // Topics are stored in the list's order, one T_NoteTopic per model, and each name is
            // logged first.
            for (TopicModel topicModel : topicModels) {
                LogUtil.d(topicModel.getTopicName());
                T_NoteTopic topic = RealmManager.getRealm().createObject(T_NoteTopic.class);
                topic.setTopicId(topicModel.getTopicId());
                topic.setTopicName(topicModel.getTopicName());
                topics.add(topic);
            }

            notePublish.setTopics(topics);
        }

        //如果有图片
        switch (type) {
            //普通笔记
            //图文笔记
            case Constants.NOTE_PUBLISH_TYPE_PHOTO:
            case Constants.NOTE_PUBLISH_TYPE_TRYOUT:
                if (imageItems.size() > 0) {
                    RealmList<T_NoteImage> images = new RealmList<>();
                    for (ImageItem imageItem : imageItems) {
                        T_NoteImage noteImage = RealmManager.getRealm().createObject(T_NoteImage.class);
                        noteImage.setName(imageItem.name);
                        noteImage.setPath(imageItem.path);
                        noteImage.setSize(imageItem.size);
                        noteImage.setWidth(imageItem.width);
                        noteImage.setHeight(imageItem.height);
                        noteImage.setMimeType(imageItem.mimeType);
                        noteImage.setMimeType(imageItem.mimeType);
                        noteImage.setAddTime(imageItem.addTime);
                        noteImage.setUpdate(imageItem.isUpdate);
                        images.add(noteImage);
                    }
                    notePublish.setImages(images);

                }
                break;
            //视频笔记
            case Constants.NOTE_PUBLISH_TYPE_VIDEO:
                notePublish.setVideoUrl(video);
                break;
        }
        // The commit is the last statement in try, so a failing commit also reaches the cancel
        // path.
        RealmManager.getRealm().commitTransaction();
        } catch (RuntimeException e) {
            // The isInTransaction check avoids cancelling when the exception came after the
            // transaction had already ended.
            if (RealmManager.getRealm().isInTransaction()) {
                RealmManager.getRealm().cancelTransaction();
            }
            throw e;
        }
    }


}
