/*
 * Wraps one string, UpdatePhoto, set by the constructor and reached through its getter and setter;
 * the field itself is package-private.
 */
package com.welrefen.app.model.event;

public class UpdatePhotoEvent {
    public String getUpdatePhoto() {
        return UpdatePhoto;
    }

    public void setUpdatePhoto(String updatePhoto) {
        UpdatePhoto = updatePhoto;
    }

    String UpdatePhoto;
    public UpdatePhotoEvent(String updatePhoto){
        this.UpdatePhoto=updatePhoto;
    }
}
