/*
 * Holds a user's records, each with a type, a day and a month as ints, a float value and a remark.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class ToolHeightWeightUserRecordList {


	public List<ListEntity> list;

	public static class ListEntity {
		/**
		 * record_type : 1
		 * day : 10
		 * month : 4
		 * record_value : 250.0
		 * remark : 有问题
		 */

		public int record_type;
		public int day;
		public int month;
		public float record_value;
		public String remark;

	}
}
