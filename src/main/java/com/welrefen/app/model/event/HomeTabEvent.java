/*
 * Holds one public int type, set by the only constructor and open to change afterwards.
 */
package com.welrefen.app.model.event;

public class HomeTabEvent {
    public int type;

    public HomeTabEvent(int type) {
        this.type = type;
    }
}
