/*
 * Holds a vehicle position as two doubles, a plate text and a location time as a long; all fields
 * start at 0 or null.
 */
package com.lorvovo.owner.bean;

/** Reply of findCarLocation: where the waybill's car is. */
public class FindCarLocationBean {
    private double latitude;
    private double longitude;
    private String plateNum;
    /**
     * A long, so values beyond the int range fit without overflow; no conversion is done here.
     */
    private long locationTime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }
}
