/*
 * Holds one dietary ingredient as a top-level expandable row whose children are
 * DietaryGuideIngredientsRecipesBean recipes. getLevel returns 0 and getItemType returns 1, so a
 * multi-type adapter can tell it from recipe rows, which return 2. The fields go into a Parcel in
 * the order id, title, thumb, introduction, recipes, and the Parcel constructor reads them back in
 * that same order.
 */
package com.welrefen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class DietaryGuideIngredientsBean extends AbstractExpandableItem<DietaryGuideIngredientsRecipesBean>implements Parcelable, MultiItemEntity,Serializable {

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public int getItemType() {
		return 1;
	}

	/**
	 * id : 10
	 * title : 小米
	 * introduction : 小米味甘、咸，性凉。主要功效包括健脾、和胃、安神、清热解毒。
	 */

	public int id;
	public String title;
	public String thumb;
	public String introduction;
	public List<DietaryGuideIngredientsRecipesBean> recipes;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeString(this.thumb);
		dest.writeString(this.introduction);
		// writeTypedList writes a count and then each recipe through its own writeToParcel;
		// createTypedArrayList in the constructor reverses this, and a null list comes back as
		// null.
		dest.writeTypedList(this.recipes);
	}

	public DietaryGuideIngredientsBean() {
	}

	protected DietaryGuideIngredientsBean(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.thumb = in.readString();
		this.introduction = in.readString();
		this.recipes = in.createTypedArrayList(DietaryGuideIngredientsRecipesBean.CREATOR);
	}

	public static final Creator<DietaryGuideIngredientsBean> CREATOR = new Creator<DietaryGuideIngredientsBean>() {
		@Override
		public DietaryGuideIngredientsBean createFromParcel(Parcel source) {
			return new DietaryGuideIngredientsBean(source);
		}

		@Override
		public DietaryGuideIngredientsBean[] newArray(int size) {
			return new DietaryGuideIngredientsBean[size];
		}
	};
}
