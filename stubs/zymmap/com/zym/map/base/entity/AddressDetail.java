// Stand-in for com.zym.map's AddressDetail: the picked address (province, city, district, detail) and its coordinates.
package com.zym.map.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressDetail implements Parcelable {
    private final String pname, cityname, adname, detail;
    private final double lng, lat;

    public AddressDetail(String pname, String cityname, String adname, String detail, double lng, double lat) {
        this.pname = pname;
        this.cityname = cityname;
        this.adname = adname;
        this.detail = detail;
        this.lng = lng;
        this.lat = lat;
    }

    public String getPname() { return pname; }

    public String getCityname() { return cityname; }

    public String getAdname() { return adname; }

    public String getDetail() { return detail; }

    public double getLng() { return lng; }

    public double getLat() { return lat; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pname);
        dest.writeString(cityname);
        dest.writeString(adname);
        dest.writeString(detail);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
    }

    public static final Creator<AddressDetail> CREATOR = new Creator<AddressDetail>() {
        @Override
        public AddressDetail createFromParcel(Parcel in) {
            return new AddressDetail(in.readString(), in.readString(), in.readString(), in.readString(), in.readDouble(), in.readDouble());
        }

        @Override
        public AddressDetail[] newArray(int size) {
            return new AddressDetail[size];
        }
    };
}
