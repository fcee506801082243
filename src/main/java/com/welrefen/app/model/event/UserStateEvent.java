/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.welrefen.app.model.event;

public class UserStateEvent {
}
