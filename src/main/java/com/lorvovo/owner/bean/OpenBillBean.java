/*
 * Holds a page of waybill records as a list of nested OpenBillDataBean items. Each item carries
 * route, driver, plan, goods and money fields, plus a check flag that is not part of the waybill
 * data.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** One page of waybills to invoice; OpenBillDataBean is also a findWaybillByBatch item. */
public class OpenBillBean {
    /**
     * Starts as an empty list, so getRecords is non-null until setRecords is handed null.
     */
    private List<OpenBillDataBean> records = new ArrayList<>();

    public List<OpenBillDataBean> getRecords() {
        return records;
    }

    public void setRecords(List<OpenBillDataBean> records) {
        this.records = records;
    }

    public static class OpenBillDataBean {
        /**
         * Defaults to false and changes only through setCheck, so a fresh or newly loaded item is
         * unchecked until code marks it.
         */
        private boolean check;
        /**
         * Money values are doubles, so summing them can drift: 0.1 + 0.2 gives
         * 0.30000000000000004, which matters when totals are compared or shown.
         */
        private double countMoney;
        private String waybillNum;
        /**
         * Province and city are kept as separate strings for each end; nothing here joins them
         * into one place name.
         */
        private String deliveryProvince;
        private String deliveryCity;
        private String receiptProvince;
        private String receiptCity;
        /**
         * Driver name and phone are plain strings on each item; no driver object is referenced.
         */
        private String driverName;
        private String driverPhone;
        private String planSerialNum;
        private String goodsName;
        /**
         * Freight is a double held apart from the unit string, and nothing here combines them.
         */
        private double freight;
        private String unit;
        /**
         * A long with no unit or conversion applied here; it is returned exactly as stored.
         */
        private long signInDate;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public double getCountMoney() {
            return countMoney;
        }

        public void setCountMoney(double countMoney) {
            this.countMoney = countMoney;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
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

        public long getSignInDate() {
            return signInDate;
        }

        public void setSignInDate(long signInDate) {
            this.signInDate = signInDate;
        }
    }
}
