/*
 * Holds one bedtime entry: id, title, introduce, picture, child_num and click, plus a nested
 * child_play_list of BedtimeStoryBean.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class BedtimeItemBean extends BaseModel {

	/**
	 * id : 1
	 * title : 低幼版
	 * introduce : 经典儿歌、妙音趣味，将听知觉
	 */

	public int id;
	public String title;
	public String introduce;
	public String picture;
	public String child_num;
	public int click;

	public List<BedtimeStoryBean> child_play_list;


}
