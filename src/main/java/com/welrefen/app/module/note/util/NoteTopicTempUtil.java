/*
 * Keeps a process-wide list of topics and checks whether a given topic is already in it, matching
 * on both name and id.
 */
package com.welrefen.app.module.note.util;

import com.welrefen.app.module.note.widget.rich.model.TopicModel;

import java.util.ArrayList;

public class NoteTopicTempUtil {
    public static ArrayList<TopicModel> tempItems = new ArrayList<>();

    public static boolean containTopic(TopicModel item) {
        boolean contains = false;

        for (TopicModel topic : tempItems) {
            if (isSameTopic(topic, item)) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * Both name and id must match, ignoring case. A null name or id on the listed topic throws
     * NullPointerException.
     */
    private static boolean isSameTopic(TopicModel item1, TopicModel item2) {
        return item1.getTopicName().equalsIgnoreCase(item2.getTopicName())
                && item1.getTopicId().equalsIgnoreCase(item2.getTopicId());
    }
}
