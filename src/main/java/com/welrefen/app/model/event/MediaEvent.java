/*
 * Event with a code, a text value and an optional voiceId. The two-argument constructor leaves
 * voiceId null, so receivers that match on voiceId must handle null.
 */
package com.welrefen.app.model.event;

/**
 * 语音播放事件：code 1 停止，code 2 倒计时文字 value，属于 voiceId 对应的语音
 */
public class MediaEvent {
    private int code;
    private String value;
    private String voiceId;

    public MediaEvent(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public MediaEvent(int code, String value, String voiceId) {
        this.code = code;
        this.value = value;
        this.voiceId = voiceId;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
