package com.welrefen.app.module.note.widget.rich;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发布笔记的正文输入框：@某人、#话题# 整体选中和删除(见 {@link MentionEditText})
 */
public class RichEditText extends MentionEditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
