/*
 * Holds the dietary category tree: each ListEntity is a type with a name and its crowds, and each
 * crowd is a DietaryCateItemBean whose type_id repeats its parent's.
 */
package com.welrefen.app.model.tool;

import java.io.Serializable;
import java.util.List;

public class DietaryCateBean implements Serializable{


	public List<ListEntity> list;

	/**
	 * Nested, static and Serializable so the whole list can be serialized, and quoted ids such as
	 * "3" in the sample go into the int type_id.
	 */
	public static class ListEntity implements Serializable {
		/**
		 * type_id : 3
		 * name : 老人
		 * crowds : [{"id":"13","crowd_name":"老年人肠道功能不好，最适合吃高纤维食物","type_id":"3","name":"老年人"},{"id":"14","crowd_name":"老年人骨质疏松症多大，补钙是第一要务，尤其是喝不喝牛奶的老人，更要多吃豆制品，其中豆腐补钙性价比高","type_id":"3","name":"老年人"},{"id":"15","crowd_name":"老年人的饮食宜清淡，也要适量吃点肉，对于肾脏功能下降的老年人，尤嘌呤含量高的食物更应少吃","type_id":"3","name":"老年人"},{"id":"16","crowd_name":"老年人饮食调节的关键是养脾胃","type_id":"3","name":"老年人"},{"id":"17","crowd_name":"老年人饮食调理根本上要远离垃圾食品，如爆米花、薯条、鸡翅等零食","type_id":"3","name":"老年人"}]
		 */

		public int type_id;
		public String name;
		public List<DietaryCateItemBean> crowds;

	}
}
