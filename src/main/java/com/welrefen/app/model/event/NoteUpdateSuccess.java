/*
 * Wraps one string passed to the constructor; the field is package-private and is otherwise
 * reached through its getter and setter.
 */
package com.welrefen.app.model.event;

public class NoteUpdateSuccess {
    public String getIsUpdateSuccess() {
        return isUpdateSuccess;
    }

    public void setIsUpdateSuccess(String isUpdateSuccess) {
        this.isUpdateSuccess = isUpdateSuccess;
    }

    String isUpdateSuccess;
    public NoteUpdateSuccess(String isUpdateSuccess){
        this.isUpdateSuccess=isUpdateSuccess;
    }
}
