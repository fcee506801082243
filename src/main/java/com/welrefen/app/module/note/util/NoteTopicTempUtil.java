package com.welrefen.app.module.note.util;

import com.welrefen.app.module.note.widget.rich.model.TopicModel;

import java.util.ArrayList;

public class NoteTopicTempUtil {
    /**
     * One static list shared by every caller.
     */
    public static ArrayList<TopicModel> tempItems = new ArrayList<>();

    /**
     * True if any stored topic has the same name and id, ignoring case; false on an empty list.
     */
    public static boolean containImageItem(TopicModel item) {
        boolean flag = false;

        for (TopicModel textModel : tempItems) {
            if (isSameTopic(textModel, item)) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    private static boolean isSameTopic(TopicModel item1, TopicModel item2) {
        return item1.getTopicName().equalsIgnoreCase(item2.getTopicName())
                && item1.getTopicId().equalsIgnoreCase(item2.getTopicId());
    }
}
