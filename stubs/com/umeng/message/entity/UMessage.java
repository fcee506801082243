// Stand-in for Umeng push's message (com.umeng.message.entity.UMessage): the custom payload the app reads.
package com.umeng.message.entity;

public class UMessage {

    /** The message's custom content (the app sends a PushMessageModel JSON). */
    public String custom;
}
