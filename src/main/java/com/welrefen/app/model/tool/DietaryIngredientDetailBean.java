/*
 * Holds one ingredient's detail: its names, introduction, thumb, and three lists of crowd,
 * nutrient and recipe records. The nested classes declare only some of the sample's keys, and Gson
 * skips keys that have no matching field, such as recipe_id or ingredient_id. Quoted numbers in
 * the sample, such as "29" or "1", are read into the int fields.
 */
package com.welrefen.app.model.tool;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietaryIngredientDetailBean {

	/**
	 * id : 29
	 * name : 大米
	 * alias_name : 稻米,大米,毫,白米,碎米,粳米,籼米
	 * introduction : 大米味甘，性平，富含蛋白质、脂肪、碳水化合物、维生素B1和烟酸等营养成分。主要功效包括补脾健胃、补充营养、补益气血、止泻等。
	 * thumb : http://pic29.photophoto.cn/20131113/0040038462379229_b.jpg
	 * crowdRecords : [{"id":"697","eatable":"1","introduction":"大米含嘌呤较少，适合痛风患者食用","crowd_id":"22","period":"0","period_name":"成年人"},{"id":"698","eatable":"0","introduction":"糖尿病患者不应吃大米","crowd_id":"23","period":"0","period_name":"成年人"},{"id":"699","eatable":"1","introduction":"高血压患者可以在医生指导下食用大米","crowd_id":"24","period":"0","period_name":"成年人"},{"id":"700","eatable":"0","introduction":"冠心病患者不适合吃大米","crowd_id":"25","period":"0","period_name":"成年人"},{"id":"705","eatable":"0","introduction":"大米尿酸偏高的人，建议不吃为好","crowd_id":"29","period":"0","period_name":"成年人"},{"id":"1158","eatable":"1","introduction":"婴儿在突出牙齿时可以适量吃大米","crowd_id":"36","period":"5","period_name":"婴幼儿"}]
	 * nutrientRecords : [{"id":"92","number":"75.2","unit":"g","ingredient_id":"29","nutrient_id":"30","is_main":"1","nutrient_name":"碳水化合物"},{"id":"97","number":"0.8","unit":"g","ingredient_id":"29","nutrient_id":"31","is_main":"0","nutrient_name":"脂肪"},{"id":"138","number":"0.9","unit":"g","ingredient_id":"29","nutrient_id":"32","is_main":"0","nutrient_name":"膳食纤维"},{"id":"150","number":"3.6","unit":"g","ingredient_id":"29","nutrient_id":"33","is_main":"1","nutrient_name":"蛋白质"},{"id":"179","number":"3.0","unit":"mg","ingredient_id":"29","nutrient_id":"34","is_main":"0","nutrient_name":"胡萝卜素"},{"id":"183","number":"3","unit":"μg","ingredient_id":"29","nutrient_id":"35","is_main":"0","nutrient_name":"维生素A"},{"id":"203","number":"0.19","unit":"mg","ingredient_id":"29","nutrient_id":"36","is_main":"0","nutrient_name":"维生素B1"},{"id":"217","number":"0.10","unit":"mg","ingredient_id":"29","nutrient_id":"40","is_main":"0","nutrient_name":"维生素B2"},{"id":"253","number":"0.04","unit":"mg","ingredient_id":"29","nutrient_id":"41","is_main":"0","nutrient_name":"维生素B6"},{"id":"281","number":"1.40","unit":"mg","ingredient_id":"29","nutrient_id":"42","is_main":"0","nutrient_name":"烟酸"}]
	 * recipeRecords : [{"id":"72","recipe_id":"72","ingredient_id":"29","name":"橄榄菜炒饭","introduction":"橄榄菜具有清淡脱俗的鲜味，和炒饭合二为一，醇厚味美的掠夺者。","thumb":""},{"id":"92","recipe_id":"92","ingredient_id":"29","name":"滚黄","introduction":"黄酒及酒糟的共同作用，散寒祛湿，析出米香。","thumb":""},{"id":"145","recipe_id":"145","ingredient_id":"29","name":"百宝腊八粥 ","introduction":"十几种豆类谷物和干果混合烹制而成，和和美美看天下。","thumb":""}]
	 */

	public int id;
	public String name;
	/**
	 * The sample holds several names joined by commas in this one String, and this class does not
	 * split them.
	 */
	public String alias_name;
	public String introduction;
	public String thumb;
	public List<CrowdRecordsEntity> crowdRecords;
	public List<NutrientRecordsEntity> nutrientRecords;
	public List<RecipeRecordsEntity> recipeRecords;

	public static class RecipeRecordsEntity {
		/**
		 * id : 72
		 * recipe_id : 72
		 * ingredient_id : 29
		 * name : 橄榄菜炒饭
		 * introduction : 橄榄菜具有清淡脱俗的鲜味，和炒饭合二为一，醇厚味美的掠夺者。
		 * thumb :
		 */

		public int id;
		/**
		 * Maps the JSON key name onto recipe_name, the field name RecipeInfoBean and
		 * DietaryRecipesDetailBean also use; renaming the Java field keeps the mapping, but
		 * changing the annotation breaks it.
		 */
		@SerializedName("name")
		public String recipe_name;
		public String introduction;
		public String thumb;
	}

	public static class NutrientRecordsEntity {
		/**
		 * id : 92
		 * number : 75.2
		 * unit : g
		 * ingredient_id : 29
		 * nutrient_id : 30
		 * is_main : 1
		 * nutrient_name : 碳水化合物
		 */

		public String number;
		public String unit;
		public int nutrient_id;
		/**
		 * is_main is 0 or 1 in the sample, where two of the ten nutrient rows are set to 1.
		 */
		public int is_main;
		public String nutrient_name;
	}

	public static class CrowdRecordsEntity {
		/**
		 * id : 697
		 * eatable : 1
		 * introduction : 大米含嘌呤较少，适合痛风患者食用
		 * crowd_id : 22
		 * period : 0
		 * period_name : 成年人
		 */

		public int eatable;
		public String introduction;
		public int period;
		public String period_name;
	}
}
