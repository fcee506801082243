/*
 * Holds one measurement with its type, status, min and max bounds, remark and long date, and
 * passes all eight fields through a Parcel.
 */
package com.welrefen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolHeightWeightItemBean implements Parcelable {

	public int id;
	/**
	 * record_value is a float while the bounds are doubles, so a comparison between them widens
	 * the float.
	 */
	public float record_value;
	public int record_type;
	public int status;
	public double min_value;
	public double max_value;
	public String remark;
	public long date;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The types go in as int, float, int, int, double, double, String, long; the constructor
		// reads the same types in this order, and a swapped type reads the wrong bytes.
		dest.writeInt(this.id);
		dest.writeFloat(this.record_value);
		dest.writeInt(this.record_type);
		dest.writeInt(this.status);
		dest.writeDouble(this.min_value);
		dest.writeDouble(this.max_value);
		dest.writeString(this.remark);
		dest.writeLong(this.date);
	}

	public ToolHeightWeightItemBean() {
	}

	protected ToolHeightWeightItemBean(Parcel in) {
		this.id = in.readInt();
		this.record_value = in.readFloat();
		this.record_type = in.readInt();
		this.status = in.readInt();
		this.min_value = in.readDouble();
		this.max_value = in.readDouble();
		this.remark = in.readString();
		this.date = in.readLong();
	}

	public static final Parcelable.Creator<ToolHeightWeightItemBean> CREATOR = new Parcelable.Creator<ToolHeightWeightItemBean>() {
		@Override
		public ToolHeightWeightItemBean createFromParcel(Parcel source) {
			return new ToolHeightWeightItemBean(source);
		}

		@Override
		public ToolHeightWeightItemBean[] newArray(int size) {
			return new ToolHeightWeightItemBean[size];
		}
	};
}
