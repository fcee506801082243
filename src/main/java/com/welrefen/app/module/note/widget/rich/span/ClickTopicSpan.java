/*
 * Marks a #topic# run in note text: it carries its TopicModel for later lookup and draws the run
 * in a fixed RGB colour with no underline, while a click does nothing here.
 */
package com.welrefen.app.module.note.widget.rich.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrefen.app.module.note.widget.rich.model.TopicModel;

/**
 * 正文里的 #话题#：着色、无下划线，整体作为一个话题
 */
public class ClickTopicSpan extends ClickableSpan {

    private TopicModel mTopicModel;

    public ClickTopicSpan(TopicModel topicModel) {
        mTopicModel = topicModel;
    }

    public TopicModel getTopicModel() {
        return mTopicModel;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.rgb(0x4A, 0x90, 0xE2));
        ds.setUnderlineText(false);
    }
}
