/*
 * Holds one vaccination entry with its list of vaccines, and makes both classes Parcelable so they
 * can be passed inside an Android Intent or Bundle. Each class writes its fields in writeToParcel
 * and reads them back, in the same order, in its Parcel constructor. Android calls the CREATOR
 * field to rebuild an instance. The outer class writes the vaccine list with writeTypedList and
 * reads it with createTypedArrayList, which hands each element to VaccineEntity.CREATOR.
 */
package com.welrefen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class VaccinationItemModel extends BaseModel implements Parcelable
{
    public int    month;
    public String vaccination_id;
    public String title;
    public String vaccination_date;
    public String actuallyDate;
    public String recommended_date;
    public String recommendDate;
    public List<VaccineEntity> vaccine;

    public static class VaccineEntity extends BaseModel implements Parcelable
    {
        public String note;
        public String dosage;
        public String vaccine_id;
        public String vaccination_id;
        public String target;
        public String prevent_disease;
        public String name;
        public String introduction;

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The eight strings are written in this order, which differs from the order the fields
            // are declared in. The constructor below must read them in exactly the same order, or
            // values end up in the wrong fields.
            dest.writeString(this.vaccine_id);
            dest.writeString(this.vaccination_id);
            dest.writeString(this.name);
            dest.writeString(this.dosage);
            dest.writeString(this.introduction);
            dest.writeString(this.prevent_disease);
            dest.writeString(this.target);
            dest.writeString(this.note);
        }

        public VaccineEntity()
        {
        }

        protected VaccineEntity(Parcel in)
        {
            this.vaccine_id = in.readString();
            this.vaccination_id = in.readString();
            this.name = in.readString();
            this.dosage = in.readString();
            this.introduction = in.readString();
            this.prevent_disease = in.readString();
            this.target = in.readString();
            this.note = in.readString();
        }

        public static final Creator<VaccineEntity> CREATOR = new Creator<VaccineEntity>() {
            @Override
            public VaccineEntity createFromParcel(Parcel source)
            {
                return new VaccineEntity(source);
            }

            @Override
            public VaccineEntity[] newArray(int size)
            {
                return new VaccineEntity[size];
            }
        };
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is id, title, month, vaccine list, recommended_date, vaccination_date, and the
        // Parcel constructor reads the same sequence. Any new field has to be added at the same
        // position in both.
        dest.writeString(this.vaccination_id);
        dest.writeString(this.title);
        dest.writeInt(this.month);
        // A null list is written as a length marker of -1, and createTypedArrayList then returns
        // null instead of an empty list.
        dest.writeTypedList(this.vaccine);
        dest.writeString(this.recommended_date);
        dest.writeString(this.vaccination_date);
    }

    public VaccinationItemModel()
    {
    }

    protected VaccinationItemModel(Parcel in)
    {
        this.vaccination_id = in.readString();
        this.title = in.readString();
        this.month = in.readInt();
        this.vaccine = in.createTypedArrayList(VaccineEntity.CREATOR);
        this.recommended_date = in.readString();
        this.vaccination_date = in.readString();
    }

    public static final Creator<VaccinationItemModel> CREATOR = new Creator<VaccinationItemModel>()
    {
        @Override
        public VaccinationItemModel createFromParcel(Parcel source)
        {
            return new VaccinationItemModel(source);
        }

        @Override
        public VaccinationItemModel[] newArray(int size)
        {
            return new VaccinationItemModel[size];
        }
    };
}
