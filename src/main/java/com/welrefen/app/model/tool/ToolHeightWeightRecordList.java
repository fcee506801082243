/*
 * Holds one page of dated records with paging counters; the sample has one record, so totalNumber
 * 1 at pageSize 10 gives one page.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class ToolHeightWeightRecordList {


	/**
	 * currentPage : 1
	 * totalNumber : 1
	 * totalPage : 1
	 * pageSize : 10
	 * list : [{"date":"1435075564419","age":"0岁3个月2天","data":[{"record_type":2,"record_value":"0.0","max_value":"55.0","min_value":"45.0","status":1,"compare":"-45.0","remark":"正常","id":"5"},{"record_type":1,"record_value":"36","max_value":"55","min_value":"35","status":1,"compare":"1.0","remark":"正常","id":"6"}]}]
	 */

	public int currentPage;
	public int totalNumber;
	public int totalPage;
	public int pageSize;
	public List<ToolHeightWeightRecordItem> list;


}
