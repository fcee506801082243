package com.welrefen.app.module.note.widget.rich;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.welrefen.app.module.note.widget.rich.span.ClickTopicSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MentionEditText extends AppCompatEditText {
    public static final String DEFAULT_MENTION_PATTERN = "@[^(?!@)\\s]+?\\u0008";
    public static final String TOPIC_MENTION_PATTERN = "#[^^(?!#)\\s]+?#\\u0008";
    protected Pattern mPattern;
    protected Pattern mTopicPattern;
    protected List<SelectionRange> mRangeArrayList;
    private OnMentionInputListener mOnMentionInputListener;
    private boolean mIsSelected;
    private SelectionRange mLastSelectedRange;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        collectMentionRanges();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (mLastSelectedRange == null || !mLastSelectedRange.matches(selStart, selEnd)) {
            SelectionRange closestRange = getRangeOfClosestMentionString(selStart, selEnd);
            if (closestRange != null && closestRange.end == selEnd) {
                mIsSelected = false;
            }

            SelectionRange nearbyRange = getRangeOfNearbyMentionString(selStart, selEnd);
            if (nearbyRange != null) {
                if (selStart == selEnd) {
                    setSelection(nearbyRange.nearestEdge(selStart));
                } else {
                    if (selEnd < nearbyRange.end) {
                        setSelection(selStart, nearbyRange.end);
                    }

                    if (selStart > nearbyRange.start) {
                        setSelection(nearbyRange.start, selEnd);
                    }
                }
            }
        }
    }

    private void init() {
        mRangeArrayList = new ArrayList<>(5);
        mPattern = Pattern.compile(DEFAULT_MENTION_PATTERN);
        mTopicPattern = Pattern.compile(TOPIC_MENTION_PATTERN);
    }

    private void collectMentionRanges() {
        mIsSelected = false;
        if (mRangeArrayList != null) {
            mRangeArrayList.clear();
        }

        Editable content = getText();
        if (content != null && !TextUtils.isEmpty(content.toString())) {
            int textLength = getText().length();
            Spannable textContent = getText();
            int mentionEnd;
            if (textContent instanceof SpannableStringBuilder) {
                String text = content.toString();
                Matcher matcher = mTopicPattern.matcher(text);
                mentionEnd = -1;
                while (matcher.find()) {
                    String mention = matcher.group();
                    int mentionStart;
                    if (mentionEnd != -1) {
                        mentionStart = text.indexOf(mention, mentionEnd);
                    } else {
                        mentionStart = text.indexOf(mention);
                    }

                    mentionEnd = mention.length() + mentionStart;
                    mRangeArrayList.add(new SelectionRange(mentionStart, mentionEnd));
                }

            } else {
                for (ClickTopicSpan span : textContent.getSpans(0, textLength, ClickTopicSpan.class)) {
                    mRangeArrayList.add(new SelectionRange(textContent.getSpanStart(span), textContent.getSpanEnd(span)));
                }
            }

            String text = content.toString();
            Matcher matcher = mPattern.matcher(text);
            mentionEnd = -1;
            while (matcher.find()) {
                String mention = matcher.group();
                int mentionStart;
                if (mentionEnd != -1) {
                    mentionStart = text.indexOf(mention, mentionEnd);
                } else {
                    mentionStart = text.indexOf(mention);
                }

                mentionEnd = mention.length() + mentionStart;
                mRangeArrayList.add(new SelectionRange(mentionStart, mentionEnd));
            }
        }
    }

    protected SelectionRange getRangeOfClosestMentionString(int selectionStart, int selectionEnd) {
        if (mRangeArrayList != null) {
            for (SelectionRange range : mRangeArrayList) {
                if (range.contains(selectionStart, selectionEnd)) {
                    return range;
                }
            }
        }

        return null;
    }

    private SelectionRange getRangeOfNearbyMentionString(int selStart, int selEnd) {
        if (mRangeArrayList != null) {
            for (SelectionRange range : mRangeArrayList) {
                if (range.intersects(selStart, selEnd)) {
                    return range;
                }
            }
        }

        return null;
    }

    public interface OnMentionInputListener {
        void onMentionCharacterInput();
    }

    private class MentionInputConnection extends InputConnectionWrapper {
        private EditText editText;

        public MentionInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();

                SelectionRange range = getRangeOfClosestMentionString(selectionStart, selectionEnd);
                if (range == null) {
                    mIsSelected = false;
                    return super.sendKeyEvent(event);
                } else if (mIsSelected || selectionStart == range.start) {
                    mIsSelected = false;
                    return super.sendKeyEvent(event);
                } else {
                    // First delete selects the whole mention; the next one removes it
                    mIsSelected = true;
                    mLastSelectedRange = range;
                    setSelection(range.end, range.start);
                    return true;
                }
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                if (beforeLength < 0 && afterLength == 0) {
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    if (selectionStart == selectionEnd) {
                        setSelection(selectionStart - beforeLength, selectionStart - beforeLength);
                        super.deleteSurroundingText(-beforeLength, afterLength);
                    }
                }

                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }

    private class SelectionRange {
        int start;
        int end;

        public SelectionRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public boolean intersects(int selStart, int selEnd) {
            return selStart > start && selStart < end || selEnd > start && selEnd < end;
        }

        public boolean contains(int selStart, int selEnd) {
            return start <= selStart && end >= selEnd;
        }

        public boolean matches(int selStart, int selEnd) {
            return start == selStart && end == selEnd || start == selEnd && end == selStart;
        }

        public int nearestEdge(int selection) {
            return selection - start - (end - selection) >= 0 ? end : start;
        }
    }
}
