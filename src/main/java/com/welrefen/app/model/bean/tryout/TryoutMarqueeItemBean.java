/*
 * Holds a nickname and a title, both plain strings.
 */
package com.welrefen.app.model.bean.tryout;

/**
 * @package com.welrefen.app.model.bean.tryout
 */
public class TryoutMarqueeItemBean {
    public String nickname;
    public String title;
}
