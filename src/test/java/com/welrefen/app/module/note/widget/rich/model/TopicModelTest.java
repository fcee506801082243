package com.welrefen.app.module.note.widget.rich.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TopicModelTest {

    @Test
    public void topicListSurvivesTheIntentToTheTopicScreen() {
        ArrayList<TopicModel> topics = new ArrayList<>();
        topics.add(new TopicModel("#孕期#", "12"));
        topics.add(new TopicModel("#辅食#", "15"));
        Intent intent = new Intent().putParcelableArrayListExtra("topic_list", topics);

        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        received.setExtrasClassLoader(TopicModel.class.getClassLoader());

        ArrayList<TopicModel> copy = received.getParcelableArrayListExtra("topic_list");
        assertEquals(2, copy.size());
        assertEquals("#辅食#", copy.get(1).getTopicName());
        assertEquals("15", copy.get(1).getTopicId());
    }
}
