/*
 * records holds RecodsBean items, each a flat set of route, driver, plan and goods fields plus an
 * order date and a status code. The class only stores values. Nothing here validates, sorts or
 * converts them, so codes and dates are formatted by whatever reads these getters.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of custFindFreezeList and findOrderSettleListCustomer: one page of orders. */
public class WaitPayOrderBean {
    /**
     * Starts as an empty list, so a caller still gets a list to iterate when the parsed data has
     * no records key. An explicit null in the data, or a null passed to setRecords, replaces it
     * with null.
     */
    private List<RecodsBean> records = new ArrayList<>();

    public List<RecodsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecodsBean> records) {
        this.records = records;
    }

    /**
     * One order row. Its fields are plain strings and numbers with no cross-checks, so a delivery
     * city may be set while its province stays null.
     */
    public static class RecodsBean {
        private String deliveryProvince;
        private String deliveryCity;
        /**
         * District codes are stored as strings, so leading zeros in a code survive parsing.
         */
        private String deliveryDistrictCode;
        private String receiptProvince;
        private String receiptCity;
        private String receiptDistrictCode;
        private String driverName;
        private String driverPhone;
        private String planSerialNum;
        private String waybillNum;
        private String goodsName;
        /**
         * descOne and descTwo start as "0", so a row whose data lacks these keys reports "0"
         * instead of null. An explicit null in the data still overrides the default.
         */
        private String descOne = "0";
        private String descTwo = "0";
        /**
         * This is a primitive long, so a missing date reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private long orderDate;
        /**
         * Also primitive, so it defaults to 0 when absent. This class gives no meaning to the
         * status values.
         */
        private int waybillStatus;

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

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDescOne() {
            return descOne;
        }

        public void setDescOne(String descOne) {
            this.descOne = descOne;
        }

        public String getDescTwo() {
            return descTwo;
        }

        public void setDescTwo(String descTwo) {
            this.descTwo = descTwo;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public int getWaybillStatus() {
            return waybillStatus;
        }

        public void setWaybillStatus(int waybillStatus) {
            this.waybillStatus = waybillStatus;
        }
    }
}
