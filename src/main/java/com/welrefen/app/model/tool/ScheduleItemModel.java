/*
 * Holds one schedule entry: titles and notes as Strings, a numeric week, and a list of ItemEntity
 * name and description pairs. The entry and each ItemEntity are Parcelable, so a whole entry can
 * travel with its items in one Parcel.
 */
package com.welrefen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrefen.core.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleItemModel extends BaseModel implements Parcelable {

	/**
	 * id : 3
	 * title : 3月龄保健提示
	 * time : 12周
	 * week : 12
	 * key_point : 开始加辅食
	 * note : 搜索所包含的商品
	 * item : [{"item_name":"重点指导","item_desc":"重点指导详情说明..."},{"item_name":"开始加辅食","item_desc":"选择原则"},{"item_name":"搜索所包含的商品","item_desc":"搜索说明说明"}]
	 */

	public String id;
	public String title;
	/**
	 * time is a String for display, while week holds the number itself, 12 in the sample.
	 */
	public String time;
	public String check_date;
	public String recommended_date;
	public String description;
	public String key_point;
	public String note;
	public String action;
	public int week;
	public List<ItemEntity> item;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is id, title, time, week, key_point, note, check_date, recommended_date, description,
		// action, item; the Parcel constructor must read the same order.
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.time);
		// week is the only int here, so reading it with readString or at another position shifts
		// every value read after it.
		dest.writeInt(this.week);
		dest.writeString(this.key_point);
		dest.writeString(this.note);
		dest.writeString(this.check_date);
		dest.writeString(this.recommended_date);
		dest.writeString(this.description);
		dest.writeString(this.action);
		// writeList stores each ItemEntity with its class name, and the constructor passes
		// ItemEntity's class loader so those classes can be found again.
		dest.writeList(this.item);
	}

	public ScheduleItemModel() {
	}

	protected ScheduleItemModel(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.time = in.readString();
		this.week = in.readInt();
		this.key_point = in.readString();
		this.note = in.readString();
		this.check_date = in.readString();
		this.recommended_date = in.readString();
		this.description = in.readString();
		this.action = in.readString();
		// A fresh list is always assigned before readList, so item is never null after
		// unparceling, even when it was null when written.
		this.item = new ArrayList<ItemEntity>();
		in.readList(this.item, ItemEntity.class.getClassLoader());
	}

	public static final Parcelable.Creator<ScheduleItemModel> CREATOR = new Parcelable.Creator<ScheduleItemModel>() {
		@Override
		public ScheduleItemModel createFromParcel(Parcel source) {
			return new ScheduleItemModel(source);
		}

		@Override
		public ScheduleItemModel[] newArray(int size) {
			return new ScheduleItemModel[size];
		}
	};

	public static class ItemEntity extends BaseModel implements Parcelable {
		/**
		 * item_name : 重点指导
		 * item_desc : 重点指导详情说明...
		 */

		public String item_name;
		public String item_desc;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// item_name comes before item_desc, and ItemEntity(Parcel) reads the same two Strings
			// in that order.
			dest.writeString(this.item_name);
			dest.writeString(this.item_desc);
		}

		public ItemEntity() {
		}

		protected ItemEntity(Parcel in) {
			this.item_name = in.readString();
			this.item_desc = in.readString();
		}

		public static final Parcelable.Creator<ItemEntity> CREATOR = new Parcelable.Creator<ItemEntity>() {
			@Override
			public ItemEntity createFromParcel(Parcel source) {
				return new ItemEntity(source);
			}

			@Override
			public ItemEntity[] newArray(int size) {
				return new ItemEntity[size];
			}
		};
	}
}
