/*
 * Groups a date and an age text with the measurements taken then; the sample shows two rows under
 * one date.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class ToolHeightWeightRecordItem {

	/**
	 * date : 1435075564419
	 * age : 0岁3个月2天
	 * data : [{"record_type":2,"record_value":"0.0","max_value":"55.0","min_value":"45.0","status":1,"compare":"-45.0","remark":"正常","id":"5"},{"record_type":1,"record_value":"36","max_value":"55","min_value":"35","status":1,"compare":"1.0","remark":"正常","id":"6"}]
	 */

	public long date;
	public String age;
	public List<ToolHeightWeightItemBean> data;

}
