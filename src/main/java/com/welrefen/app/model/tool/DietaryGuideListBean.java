/*
 * Holds one dietary guide entry whose type, CHARACTERISTIC or INGREDIENTS, is also its adapter
 * item type. It can carry a list of DietaryGuideIngredientsBean and passes every field through a
 * Parcel.
 */
package com.welrefen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DietaryGuideListBean implements Parcelable, MultiItemEntity,Serializable {
public static final int CHARACTERISTIC = 1;
	public static final int INGREDIENTS = 2;

	/**
	 * Defaults to CHARACTERISTIC (1), so an entry whose type is never set shows as that kind.
	 */
	public int type = CHARACTERISTIC;


	/**
	 * id : 6
	 * title : 夏季
	 * text : 要把祛湿摆在首位
	 */
	public int id;
	public String title;
	public String text;
	public String thumb;

	public List<DietaryGuideIngredientsBean> guideIngredients;

	@Override
	public int getItemType() {
		return type;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeString(this.text);
		dest.writeString(this.thumb);
		// writeList stores each element with its class name, so the reader needs a class loader
		// that can find DietaryGuideIngredientsBean.
		dest.writeList(this.guideIngredients);
	}

	public DietaryGuideListBean() {
	}

	protected DietaryGuideListBean(Parcel in) {
		this.type = in.readInt();
		this.id = in.readInt();
		this.title = in.readString();
		this.text = in.readString();
		this.thumb = in.readString();
		// The list is created before readList fills it, so a null list written above comes back as
		// an empty list, not as null.
		this.guideIngredients = new ArrayList<DietaryGuideIngredientsBean>();
		in.readList(this.guideIngredients, DietaryGuideIngredientsBean.class.getClassLoader());
	}

	public static final Creator<DietaryGuideListBean> CREATOR = new Creator<DietaryGuideListBean>() {
		@Override
		public DietaryGuideListBean createFromParcel(Parcel source) {
			return new DietaryGuideListBean(source);
		}

		@Override
		public DietaryGuideListBean[] newArray(int size) {
			return new DietaryGuideListBean[size];
		}
	};
}
