/*
 * Holds an analysis result for one baby: advice texts, age, user and baby names, a photo, share
 * info, measurement rows and a list of knowledge items.
 */
package com.welrefen.app.model.tool;

import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;

import java.util.List;

public class ToolHeightWeightAnalysisBean {

	public String expert_advice;
	public String age;
	public ShareInfoEntity share_info;
	public String uid;
	public String food_advice;
	/**
	 * date is an int here, while ToolHeightWeightItemBean keeps its date as a long.
	 */
	public int date;
	public String nickname;
	public String babyname;
	public String photo;
	public List<DataEntity> data;
	public List<ToolKnowledgeItemBean> hot_knowledge;

	public static class ShareInfoEntity {
		/**
		 * url : http://www.baidu.com/
		 * picture :
		 * desc : 分享后再次点击神奇百宝抽取有惊喜哦！
		 * title : 父母的点赞太少了！
		 */

		public String url;
		public String picture;
		public String desc;
		public String title;
	}

	public static class DataEntity {
		/**
		 * record_type : 1
		 * record_value : 100.0
		 * max_value : 98.0
		 * min_value : 99.0
		 * status : 1
		 * compare : -1.0
		 * remark : 不正常
		 * id : 1191
		 */

		public int record_type;
		/**
		 * The values are Strings such as 100.0, so they must be parsed before they can be compared
		 * with each other.
		 */
		public String record_value;
		public String max_value;
		public String min_value;
		public int status;
		public String compare;
		public String remark;
		public int id;
	}

	public static class HotListEntity {

		public String id;
		public String thumb;
		public String title;
		public String url;
	}
}
