/*
 * Holds a comment's photo, nickname and content, all set by its one constructor.
 */
package com.welrefen.app.model.user;

public class UserCommentItem
{
    public String photo;
    public String nickname;
    public String content;

    public UserCommentItem(String photo, String nickname, String content)
    {
        this.photo = photo;
        this.nickname = nickname;
        this.content = content;
    }
}
