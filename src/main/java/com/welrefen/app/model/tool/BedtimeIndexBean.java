/*
 * Wraps the bedtime item list; the sample entries carry only id, title and introduce, so the other
 * item fields keep their defaults.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class BedtimeIndexBean {

	/**
	 * list : [{"id":"1","title":"低幼版","introduce":"经典儿歌、妙音趣味，将听知觉"},{"id":"2","title":"进阶版","introduce":"神秘建档可续传，播放设置贴心换，倍速练习速度快，功听双修能力高"},{"id":"3","title":"成长版","introduce":"早起床、早到校，静坐半小时，即能获得掌声一片，我的赞溢于言表"},{"id":"4","title":"贴心版","introduce":"情景交付常听讲，适应性强听理效，不论在外和在家，就寝前听，甜甜入眠"}]
	 */

	public List<BedtimeItemBean> list;

}
