/*
 * Holds min and max bounds for one age, 45 and 54 in the sample.
 */
package com.welrefen.app.model.tool;

public class ToolHeightWeightDailyStandard {

	/**
	 * age : 0
	 * min_value : 45
	 * max_value : 54
	 */

	public String age;
	public double min_value;
	public double max_value;

}
