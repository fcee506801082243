/*
 * Holds one effect's id and name and passes both through a Parcel, id first and then name.
 */
package com.welrefen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrefen.core.model.BaseModel;

public class RecipeEffectsBean extends BaseModel implements Parcelable {
	/**
	 * effect_id : 1
	 * effect_name : 安神
	 */

	public int effect_id;
	public String effect_name;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.effect_id);
		dest.writeString(this.effect_name);
	}

	public RecipeEffectsBean() {
	}

	/**
	 * Reads in the same order writeToParcel writes; the int must be read before the String, or
	 * both values come out wrong.
	 */
	protected RecipeEffectsBean(Parcel in) {
		this.effect_id = in.readInt();
		this.effect_name = in.readString();
	}

	/**
	 * Lets Parcel readers rebuild instances and arrays of this type.
	 */
	public static final Parcelable.Creator<RecipeEffectsBean> CREATOR = new Parcelable.Creator<RecipeEffectsBean>() {
		@Override
		public RecipeEffectsBean createFromParcel(Parcel source) {
			return new RecipeEffectsBean(source);
		}

		@Override
		public RecipeEffectsBean[] newArray(int size) {
			return new RecipeEffectsBean[size];
		}
	};
}
