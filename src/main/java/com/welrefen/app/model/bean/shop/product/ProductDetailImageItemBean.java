/*
 * Describes one product picture through four string fields. It is Parcelable so it can travel
 * inside the product and SKU objects that nest it. The four strings are written and read in the
 * same order, and changing one side alone would swap their values.
 */
package com.welrefen.app.model.bean.shop.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品图片
 *
 */
public class ProductDetailImageItemBean implements Parcelable {
    public String picId;
    public String picName;
    public String picSpec;
    public String picCover;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picId);
        dest.writeString(this.picName);
        dest.writeString(this.picSpec);
        dest.writeString(this.picCover);
    }

    public ProductDetailImageItemBean() {
    }

    protected ProductDetailImageItemBean(Parcel in) {
        this.picId = in.readString();
        this.picName = in.readString();
        this.picSpec = in.readString();
        this.picCover = in.readString();
    }

    /**
     * readParcelable and readList in the enclosing beans locate this CREATOR by class name to
     * rebuild instances.
     */
    public static final Parcelable.Creator<ProductDetailImageItemBean> CREATOR = new Parcelable.Creator<ProductDetailImageItemBean>() {
        @Override
        public ProductDetailImageItemBean createFromParcel(Parcel source) {
            return new ProductDetailImageItemBean(source);
        }

        @Override
        public ProductDetailImageItemBean[] newArray(int size) {
            return new ProductDetailImageItemBean[size];
        }
    };
}
