/*
 * Carries a single key string, with no other data or behaviour.
 */
package com.welrefen.app.model.user;

import com.welrefen.core.model.BaseModel;

public class SmsKeyModel extends BaseModel {

    public String key;

}
