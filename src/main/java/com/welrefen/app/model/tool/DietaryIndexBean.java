/*
 * Holds the guide list and the ingredient list together in one Serializable object.
 */
package com.welrefen.app.model.tool;

import java.io.Serializable;
import java.util.List;

public class DietaryIndexBean implements Serializable{

	public List<DietaryGuideListBean> guideList;
	public List<DietaryGuideIngredientsBean> guideIngredients;


}
