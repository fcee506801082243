/*
 * Holds standard ranges as a list of ListEntity, one per index, each with float min and max
 * values.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class ToolHeightWeightStandardList extends BaseModel {

	/**
	 * age : 0
	 * list : [{"index":0,"min_value":50.6,"max_value":54.4},{"index":1,"min_value":54.7,"max_value":58.6},{"index":2,"min_value":58.4,"max_value":62.5},{"index":3,"min_value":61.6,"max_value":65.7},{"index":4,"min_value":64.2,"max_value":68.3},{"index":5,"min_value":66.5,"max_value":70.5},{"index":6,"min_value":68.6,"max_value":72.5},{"index":7,"min_value":70.5,"max_value":74.5},{"index":8,"min_value":72.3,"max_value":76.3},{"index":9,"min_value":74,"max_value":78},{"index":10,"min_value":75.6,"max_value":79.6},{"index":11,"min_value":77.2,"max_value":81.2},{"index":12,"min_value":78.7,"max_value":82.7},{"index":13,"min_value":80.2,"max_value":84.3},{"index":14,"min_value":81.7,"max_value":85.8},{"index":15,"min_value":83.1,"max_value":87.2},{"index":16,"min_value":84.5,"max_value":88.6}]
	 */

	public List<ListEntity> list;


	/**
	 * In the sample, index runs from 0 to 16 over 17 entries and matches each entry's list
	 * position, but no code enforces this, so look entries up by index when their order is unsure.
	 */
	public static class ListEntity extends BaseModel {
		/**
		 * index : 0
		 * min_value : 50.6
		 * max_value : 54.4
		 */

		public int index;
		/**
		 * Sample entry 0 spans 50.6 to 54.4, a width of 3.8.
		 */
		public float min_value;
		public float max_value;

	}
}
