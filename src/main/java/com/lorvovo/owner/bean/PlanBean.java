/*
 * Holds a page of plan records as a list of nested RecordsBean items. Each item describes one plan
 * with its ids, serial number, route, carrier contact, two times, goods, planned quantity,
 * statuses and freight money.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of findPlanType: one page of plans. */
public class PlanBean {
    /**
     * Starts as an empty list, so getRecords returns a non-null list until setRecords is passed
     * null.
     */
    private List<RecordsBean> records = new ArrayList<>();

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Plain data holder for one plan. All nineteen fields are read and written only through their
     * accessors, with no checks or derived values.
     */
    public static class RecordsBean {
        /**
         * The plan id is an int, while the serial number is a separate string; nothing here keeps
         * them consistent.
         */
        private int orderPlanId;
        /**
         * An int defaulting to 0, so a plan with no carrier set reads carrierId 0.
         */
        private int carrierId;
        private String planSerialNum;
        private String deliveryProvince;
        private String deliveryCity;
        private String receiptProvince;
        private String receiptCity;
        /**
         * A String, not a boolean, so callers test it with equals against whatever value the data
         * uses.
         */
        private String close;
        /**
         * carriersLegalName and carrierName are separate strings. Note the plural carriers in the
         * first name and in its accessors.
         */
        private String carriersLegalName;
        private String carrierName;
        private String carrierPhone;
        /**
         * Both times are longs returned as stored, with no unit conversion or time zone handling
         * here.
         */
        private long asofTime;
        private long commissionTime;
        private String goodsName;
        /**
         * A double, so a whole quantity such as 30 comes back as 30.0 when turned into text.
         */
        private double planNum;
        private String meteringCompany;
        /**
         * status and commissionStatus are independent ints, each defaulting to 0 when unset.
         */
        private int status;
        private int commissionStatus;
        /**
         * A double amount. Summing several plans' freightMoney can show float drift; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double freightMoney;

        public int getOrderPlanId() {
            return orderPlanId;
        }

        public void setOrderPlanId(int orderPlanId) {
            this.orderPlanId = orderPlanId;
        }

        public int getCarrierId() {
            return carrierId;
        }

        public void setCarrierId(int carrierId) {
            this.carrierId = carrierId;
        }

        public String getPlanSerialNum() {
            return planSerialNum;
        }

        public void setPlanSerialNum(String planSerialNum) {
            this.planSerialNum = planSerialNum;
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

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getCarriersLegalName() {
            return carriersLegalName;
        }

        public void setCarriersLegalName(String carriersLegalName) {
            this.carriersLegalName = carriersLegalName;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getCarrierPhone() {
            return carrierPhone;
        }

        public void setCarrierPhone(String carrierPhone) {
            this.carrierPhone = carrierPhone;
        }

        public long getAsofTime() {
            return asofTime;
        }

        public void setAsofTime(long asofTime) {
            this.asofTime = asofTime;
        }

        public long getCommissionTime() {
            return commissionTime;
        }

        public void setCommissionTime(long commissionTime) {
            this.commissionTime = commissionTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getPlanNum() {
            return planNum;
        }

        public void setPlanNum(double planNum) {
            this.planNum = planNum;
        }

        public String getMeteringCompany() {
            return meteringCompany;
        }

        public void setMeteringCompany(String meteringCompany) {
            this.meteringCompany = meteringCompany;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCommissionStatus() {
            return commissionStatus;
        }

        public void setCommissionStatus(int commissionStatus) {
            this.commissionStatus = commissionStatus;
        }

        public double getFreightMoney() {
            return freightMoney;
        }

        public void setFreightMoney(double freightMoney) {
            this.freightMoney = freightMoney;
        }
    }
}
