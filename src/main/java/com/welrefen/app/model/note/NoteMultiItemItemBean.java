/*
 * Base for note list rows. It sets getItemType to 0 by default, and subclasses override it to
 * choose their adapter layout.
 */
package com.welrefen.app.model.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.core.model.BaseModel;

public abstract class NoteMultiItemItemBean extends BaseModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }

    public static final int ITEMTYPE_NOTE = 101;
}
