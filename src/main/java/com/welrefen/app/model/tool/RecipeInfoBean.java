/*
 * Holds one page of a recipe list with its paging counters. In the sample, totalNumber 22 at
 * pageSize 8 gives totalPage 3, since 22 / 8 = 2.75 rounds up, so pages 1 and 2 hold 8 items and
 * page 3 holds 6.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class RecipeInfoBean {

	/**
	 * currentPage : 1
	 * totalNumber : 22
	 * totalPage : 3
	 * pageSize : 8
	 * list : [{"id":"72","recipe_name":"橄榄菜炒饭","thumb":"","introduction":"橄榄菜具有清淡脱俗的鲜味，和炒饭合二为一，醇厚味美的掠夺者。"},{"id":"77","recipe_name":"猪肉汉堡","thumb":"","introduction":"用心精挑细选，肉入肚，心入脾，主打是保证食材的营养性与安全性。美味只是标配。"},{"id":"92","recipe_name":"滚黄","thumb":"","introduction":"黄酒及酒糟的共同作用，散寒祛湿，析出米香。"},{"id":"96","recipe_name":"安楼老鸭汤","thumb":"","introduction":"要说广东的汤文化源远流长，这汤般要靠料佐味，又要用料醇厚食材而不失汤味的做法，出自行会缘分。"},{"id":"97","recipe_name":"鸡腿蘑菇面","thumb":"","introduction":"面条到底能不能与蛋白质类一道食用，貌似至今仍然存在争议""},{"id":"98","recipe_name":"豌豆皮蛋面","thumb":"","introduction":"蛋白质与面条至今仍有争议，但有几样组合都是没有错的。比如缺了脾胃主运化，大便稀溏频繁的人多食用。"},{"id":"138","recipe_name":"磨菇煮豆腐","thumb":"","introduction":"南方沿海常见的作法，广泛的湿气现在的生活常态，阳气不足，气血亏损的人群，但却还是不愿意听反驳湿气要比寒气对人身体的影响更大的言论，所以此类的食谱我需要更多。"},{"id":"139","recipe_name":"苹果沙拉","thumb":"","introduction":"苹果含有丰富的抗氧化剂，和生菜放在一道，不仅清脆爽口，营养较均衡我也得最。"}]
	 */

	public int currentPage;
	public int totalNumber;
	public int totalPage;
	public int pageSize;
	public List<ListEntity> list;

	/**
	 * Each entry carries only summary fields; the ingredients, steps and tips are fields of
	 * DietaryRecipesDetailBean.
	 */
	public static class ListEntity {
		/**
		 * id : 72
		 * recipe_name : 橄榄菜炒饭
		 * thumb :
		 * introduction : 橄榄菜具有清淡脱俗的鲜味，和炒饭合二为一，醇厚味美的掠夺者。
		 */

		public int id;
		public String recipe_name;
		public String thumb;
		public String introduction;
	}
}
