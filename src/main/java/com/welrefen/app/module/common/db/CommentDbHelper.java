/*
 * Keeps temporary comment drafts in Realm, keyed by related type and id, through one shared
 * instance. saveCommentToDb appends a timestamped row and never replaces older ones.
 * getLastedCommentByTypeAndId returns only the newest row, and only while it is under a day old.
 * deleteAllCommentByTypeAndId removes every row for the key.
 */
package com.welrefen.app.module.common.db;

import com.welrefen.app.db.RealmManager;
import com.welrefen.app.db.model.T_CommentTemporary;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class CommentDbHelper {

    /**
     * One day in milliseconds, 86,400,000, the age at which a saved draft counts as expired.
     */
    private static final long DAY_MILLIS=24*60*60*1000;

    private CommentDbHelper(){}

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily without locking.
     */
    private static class SingletonHolder{
        private static final CommentDbHelper instance=new CommentDbHelper();
    }

    public static CommentDbHelper getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * 获取 最后一条评论，超过一天的视为失效
     */
    public T_CommentTemporary getLastedCommentByTypeAndId(int relatedType, String relatedId){
        RealmResults<T_CommentTemporary> result = RealmManager.getRealm()
                .where(T_CommentTemporary.class)
                .equalTo("relatedType", relatedType)
                .equalTo("relatedId", relatedId).
                findAllSorted("updateTime", Sort.DESCENDING);

        T_CommentTemporary comment;
        if(result!=null&&result.size()>0){
             comment= result.first();
            // The age test uses >=, so a draft saved 23 hours ago is returned, but one saved
            // exactly 24 hours ago gives null.
            if(System.currentTimeMillis()-comment.getUpdateTime()>=DAY_MILLIS)
                comment=null;
        }else{
            comment=null;
        }
        return comment;
    }

    public void deleteAllCommentByTypeAndId(int relatedType,String relatedId){
        final RealmResults<T_CommentTemporary> results = RealmManager.getRealm()
                .where(T_CommentTemporary.class)
                .equalTo("relatedType", relatedType)
                .equalTo("relatedId", relatedId).findAll();
        // The query runs outside any transaction; only the deletion needs the write transaction,
        // and it is skipped when nothing matched.
        if(!results.isEmpty()){
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    public void saveCommentToDb(String comment,String relatedId,int relatedType){
        // Realm objects can only be created and set inside a write transaction, so begin must come
        // before createObject and commit must come after the last setter.
        RealmManager.getRealm().beginTransaction();
        T_CommentTemporary temporary = RealmManager.getRealm().createObject(T_CommentTemporary.class);
        temporary.setComment(comment);
        temporary.setRelatedId(relatedId);
        temporary.setRelatedType(relatedType);
        temporary.setUpdateTime(System.currentTimeMillis());
        RealmManager.getRealm().commitTransaction();
    }

}
