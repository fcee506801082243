/*
 * Holds one playable item: its texts, picture, play_url, a play_time string and an int duration.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

public class BedtimeStoryBean extends BaseModel {

	public int id;
	public String title;
	public String introduce;
	public String play_time;
	public String play_url;
	public String picture;
	public int duration;

}
