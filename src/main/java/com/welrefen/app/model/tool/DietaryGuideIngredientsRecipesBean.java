/*
 * Holds one recipe row under an ingredient, returns item type 2 to the adapter, and passes its
 * five fields through a Parcel.
 */
package com.welrefen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DietaryGuideIngredientsRecipesBean implements Parcelable, MultiItemEntity,Serializable {

	@Override
	public int getItemType() {
		// The value 2 equals DietaryGuideListBean.INGREDIENTS, which RecommendRecipes also
		// returns.
		return 2;
	}

	/**
	 * id : 91
	 * recipe_name : 排骨粥
	 * index : 2
	 * introduction : 滋阴润燥，补中益气。虽然不及阿胶补血效果显著，但确实厨房里就有的补血食物。
	 */

	public int id;
	public int index;
	public String recipe_name;
	public String thumb;
	public String introduction;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is id, index, recipe_name, thumb, introduction; id and index are both ints, so
		// reading them in the wrong order swaps them with no error.
		dest.writeInt(this.id);
		dest.writeInt(this.index);
		dest.writeString(this.recipe_name);
		dest.writeString(this.thumb);
		dest.writeString(this.introduction);
	}

	public DietaryGuideIngredientsRecipesBean() {
	}

	protected DietaryGuideIngredientsRecipesBean(Parcel in) {
		this.id = in.readInt();
		this.index = in.readInt();
		this.recipe_name = in.readString();
		this.thumb = in.readString();
		this.introduction = in.readString();
	}

	/**
	 * DietaryGuideIngredientsBean uses this through createTypedArrayList to rebuild its recipes
	 * list.
	 */
	public static final Parcelable.Creator<DietaryGuideIngredientsRecipesBean> CREATOR = new Parcelable.Creator<DietaryGuideIngredientsRecipesBean>() {
		@Override
		public DietaryGuideIngredientsRecipesBean createFromParcel(Parcel source) {
			return new DietaryGuideIngredientsRecipesBean(source);
		}

		@Override
		public DietaryGuideIngredientsRecipesBean[] newArray(int size) {
			return new DietaryGuideIngredientsRecipesBean[size];
		}
	};
}
