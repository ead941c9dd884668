/*
 * records holds RecordsBean items. Each item bundles the waybill's numbers and status, route
 * addresses and coordinates, driver and vehicle, prices, and the date of each stage. Besides the
 * data fields, each row carries two booleans, check and showClick, that nothing here derives from
 * other fields. Every member is a plain accessor, so no rule linking fields is enforced, not even
 * a bound between offerLow and offerHigh.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of findWayBill: one page of waybills; money in cents, dates in ms. */
public class WayBillBean {
    /**
     * Defaults to an empty list, so a page whose data lacks records still iterates as empty. A
     * null from the data or from setRecords replaces it.
     */
    private List<RecordsBean> records = new ArrayList<>();

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One waybill row. When Gson builds it, Gson writes the fields directly rather than calling
     * these setters, so logic added to a setter would not run during parsing.
     */
    public static class RecordsBean {
        /**
         * check and showClick default to false. Gson fills them only if the data has keys with
         * these exact names; otherwise they change only through setCheck and setShowClick.
         */
        private boolean check;
        private boolean showClick;
        /**
         * Starts as an empty string, so getWaybillNum returns "" rather than null when the key is
         * absent. An explicit null in the data still yields null.
         */
        private String waybillNum = "";
        private int waybillId;
        /**
         * Two status fields exist side by side: waybillStatus is an int that reads 0 when absent,
         * and status is free text. Nothing here keeps them consistent.
         */
        private int waybillStatus;
        private String status;
        /**
         * Both ints default to 0 when the data omits them.
         */
        private int waybillSrc;
        private int whetherToCommission;
        private String deliveryProvince;
        private String deliveryCity;
        /**
         * District codes are strings, so any leading zeros stay intact.
         */
        private String deliveryDistrictCode;
        private String receiptProvince;
        private String receiptCity;
        private String receiptDistrictCode;
        private String driverName;
        private String driverPhone;
        private String planSerialNum;
        private String goodsName;
        private String plateNum;
        /**
         * offer, offerLow and offerHigh are doubles, so fractional amounts survive parsing. A
         * missing value reads 0.0, the same as a real zero.
         */
        private double offer;
        private double offerLow;
        private double offerHigh;
        /**
         * Stored as a double like the offers, with unit kept beside it as free text. This class
         * never combines the two.
         */
        private double freight;
        private String unit;
        /**
         * The five date fields are primitive longs, so an absent date reads 0 and cannot be told
         * from an explicit 0.
         */
        private long deliveryStartDate;
        private long deliveryEndDate;
        private long pickGoodsDate;
        private long unloadDate;
        private long signInDate;
        /**
         * Coordinates are doubles that default to 0.0, so a missing point looks the same as one at
         * longitude or latitude 0.
         */
        private double deliveryLongitude;
        private double deliveryLatitude;
        private double receiptLongitude;
        private double receiptLatitude;
        /**
         * pickGoodsNum and receiptAmount are strings, unlike freight, so their text is kept
         * exactly as sent with no number parsing.
         */
        private String pickGoodsNum;
        private String receiptAmount;
        /**
         * Free text that stays null unless the data includes it.
         */
        private String cancelNote;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShowClick() {
            return showClick;
        }

        /**
         * Returns the same field as isShowClick. With both getters present, Kotlin code can read
         * this value as either showClick or isShowClick.
         */
        public boolean getShowClick() {
            return showClick;
        }

        public void setShowClick(boolean showClick) {
            this.showClick = showClick;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        /**
         * A null passed here replaces the "" default. The empty-string guarantee holds only while
         * this setter is not given null.
         */
        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        public int getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(int waybillId) {
            this.waybillId = waybillId;
        }

        public int getWaybillStatus() {
            return waybillStatus;
        }

        public void setWaybillStatus(int waybillStatus) {
            this.waybillStatus = waybillStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getWaybillSrc() {
            return waybillSrc;
        }

        public void setWaybillSrc(int waybillSrc) {
            this.waybillSrc = waybillSrc;
        }

        public int getWhetherToCommission() {
            return whetherToCommission;
        }

        public void setWhetherToCommission(int whetherToCommission) {
            this.whetherToCommission = whetherToCommission;
        }

        public String getDeliveryProvince() {
            return deliveryProvince;
        }

        public void setDeliveryProvince(String deliveryProvince) {
            this.deliveryProvince = deliveryProvince;
        }

        public String getDeliveryCity() {
            return deliveryCity;
        }

        public void setDeliveryCity(String deliveryCity) {
            this.deliveryCity = deliveryCity;
        }

        public String getDeliveryDistrictCode() {
            return deliveryDistrictCode;
        }

        public void setDeliveryDistrictCode(String deliveryDistrictCode) {
            this.deliveryDistrictCode = deliveryDistrictCode;
        }

        public String getReceiptProvince() {
            return receiptProvince;
        }

        public void setReceiptProvince(String receiptProvince) {
            this.receiptProvince = receiptProvince;
        }

        public String getReceiptCity() {
            return receiptCity;
        }

        public void setReceiptCity(String receiptCity) {
            this.receiptCity = receiptCity;
        }

        public String getReceiptDistrictCode() {
            return receiptDistrictCode;
        }

        public void setReceiptDistrictCode(String receiptDistrictCode) {
            this.receiptDistrictCode = receiptDistrictCode;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getPlanSerialNum() {
            return planSerialNum;
        }

        public void setPlanSerialNum(String planSerialNum) {
            this.planSerialNum = planSerialNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        /**
         * Returns the stored value unchanged; no unit conversion happens in this class.
         */
        public double getOffer() {
            return offer;
        }

        public void setOffer(double offer) {
            this.offer = offer;
        }

        public double getOfferLow() {
            return offerLow;
        }

        public void setOfferLow(double offerLow) {
            this.offerLow = offerLow;
        }

        public double getOfferHigh() {
            return offerHigh;
        }

        public void setOfferHigh(double offerHigh) {
            this.offerHigh = offerHigh;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public long getDeliveryStartDate() {
            return deliveryStartDate;
        }

        public void setDeliveryStartDate(long deliveryStartDate) {
            this.deliveryStartDate = deliveryStartDate;
        }

        public long getDeliveryEndDate() {
            return deliveryEndDate;
        }

        public void setDeliveryEndDate(long deliveryEndDate) {
            this.deliveryEndDate = deliveryEndDate;
        }

        public long getPickGoodsDate() {
            return pickGoodsDate;
        }

        public void setPickGoodsDate(long pickGoodsDate) {
            this.pickGoodsDate = pickGoodsDate;
        }

        public long getUnloadDate() {
            return unloadDate;
        }

        public void setUnloadDate(long unloadDate) {
            this.unloadDate = unloadDate;
        }

        public long getSignInDate() {
            return signInDate;
        }

        public void setSignInDate(long signInDate) {
            this.signInDate = signInDate;
        }

        public double getDeliveryLongitude() {
            return deliveryLongitude;
        }

        public void setDeliveryLongitude(double deliveryLongitude) {
            this.deliveryLongitude = deliveryLongitude;
        }

        public double getDeliveryLatitude() {
            return deliveryLatitude;
        }

        public void setDeliveryLatitude(double deliveryLatitude) {
            this.deliveryLatitude = deliveryLatitude;
        }

        public double getReceiptLongitude() {
            return receiptLongitude;
        }

        public void setReceiptLongitude(double receiptLongitude) {
            this.receiptLongitude = receiptLongitude;
        }

        public double getReceiptLatitude() {
            return receiptLatitude;
        }

        public void setReceiptLatitude(double receiptLatitude) {
            this.receiptLatitude = receiptLatitude;
        }

        public String getPickGoodsNum() {
            return pickGoodsNum;
        }

        public void setPickGoodsNum(String pickGoodsNum) {
            this.pickGoodsNum = pickGoodsNum;
        }

        public String getReceiptAmount() {
            return receiptAmount;
        }

        public void setReceiptAmount(String receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public String getCancelNote() {
            return cancelNote;
        }

        public void setCancelNote(String cancelNote) {
            this.cancelNote = cancelNote;
        }
    }
}
