package com.welrefen.app.model.tool;

import java.util.List;

public class DietaryRecipesDetailBean {

	/**
	 * id : 92
	 * recipe_name : 滚黄
	 * thumb :
	 * introduction : 黄酒及酒糟的共同作用，散寒祛湿，析出米香。
	 * ingredients : 米五小勺（约15g)
	 干糯米淘洗干净后倒入锅中，加五个小勺清水没过米线，把锅置于灶上，大火煮开后转小火煮二十分钟，
	 至水几乎全部吸进米里，此时滚烫的米饭看起来犹如春笋初破，于是上面开一直径一扎的小口，再盖上锅盖煮五分钟后关火备用
	 加1%的老酒酿入锅中，和米饭充分拌匀，使酒曲均匀地散入米饭中，于是在米饭表面再次抖出一个种子粗细深度约2-3层米粒的小洞，
	 切记：一定要用筷子在米饭内部划出一个“十”字，再盖上盖子，将锅置于电饭煲上，用余热保温六-七小时

	 * auxiliary : 盐、酒曲及老酒少许，老酒酿少许
	 * tips :
	 黄酒和酒糟共煮之后，存在一个阳气和阴冷的关系，阴寒之厚，阳气之烈，从几乎各间冒出的蒸汽可见一斑。

	 老酒酿适量也可，放入后应完全与米饭搅拌在一起，还有就是放老酒酿的量不要太多，否则滚黄就偏甜了。

	 * production_steps :
	 1. 淘米
	 米淘干净

	 2. 清水煮饭
	 米五小勺加5小勺清水加盐（谨慎）煮成硬饭。

	 3. 加酒曲汤汁
	 酒曲煮老酒，呈乳白稠状，放一百分之一量的这种汤汁到米饭中。

	 4. 包起来保温
	 煮电饭煲中，保温6-7小时。

	 * effects : [{"effect_id":"2","effect_name":"健脾"},{"effect_id":"5","effect_name":"升阳"},{"effect_id":"7","effect_name":"活血"}]
	 */

	public int id;
	public String recipe_name;
 	public String thumb;
	public String introduction;
	/**
	 * ingredients, tips and production_steps hold multi-line text, as in the sample; the line
	 * breaks are part of the value.
	 */
	public String ingredients;
	public String auxiliary;
	public String tips;
	public String production_steps;
	public List<EffectsEntity> effects;

	/**
	 * Holds the same effect_id and effect_name pair as RecipeEffectsBean, but is not Parcelable.
	 */
	public static class EffectsEntity {
		/**
		 * effect_id : 2
		 * effect_name : 健脾
		 */

		public int effect_id;
		public String effect_name;
	}
}
