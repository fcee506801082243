/*
 * Wraps either a measurement or a header for a sectioned list; only the header constructor sets
 * date, which stays 0 for item rows.
 */
package com.welrefen.app.model.tool;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ToolHeightWeightSectionBean extends SectionEntity<ToolHeightWeightItemBean> {
	public long date;

	public ToolHeightWeightSectionBean(boolean isHeader, String header, long date) {
		super(isHeader, header);
		this.date = date;
	}

	public ToolHeightWeightSectionBean(ToolHeightWeightItemBean t) {
		super(t);
	}
}
