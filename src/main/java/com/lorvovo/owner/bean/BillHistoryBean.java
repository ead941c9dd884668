/*
 * Holds a list of invoice-request records, each a flat set of ids, counts, a money total, a status
 * and text fields. The outer object only carries the list; all detail sits in the nested
 * RecordsBean, which has no link back to its holder and can be built on its own.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of findApplyForBillhistory: one page of invoice requests. */
public class BillHistoryBean {
    /**
     * Starts as an empty list, so an instance whose records were never set yields size 0 rather
     * than null; setRecords can still replace it with null.
     */
    private List<RecordsBean> records = new ArrayList<>();

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private int orderBillId;
        private int orderBillType;
        private String createTime;
        private int orderCount;
        /**
         * Kept as a double with no unit conversion here; adding many such values can pick up
         * binary rounding error, for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double countMoney;
        private String descTwo;
        private String descOne;
        /**
         * Plain int with no range check; 0 until set, like orderBillType.
         */
        private int orderBillStatus;
        private String orderBillNum;

        public String getOrderBillNum() {
            return orderBillNum;
        }

        public void setOrderBillNum(String orderBillNum) {
            this.orderBillNum = orderBillNum;
        }

        public int getOrderBillId() {
            return orderBillId;
        }

        public void setOrderBillId(int orderBillId) {
            this.orderBillId = orderBillId;
        }

        public int getOrderBillType() {
            return orderBillType;
        }

        public void setOrderBillType(int orderBillType) {
            this.orderBillType = orderBillType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public double getCountMoney() {
            return countMoney;
        }

        public void setCountMoney(double countMoney) {
            this.countMoney = countMoney;
        }

        public String getDescTwo() {
            return descTwo;
        }

        public void setDescTwo(String descTwo) {
            this.descTwo = descTwo;
        }

        public String getDescOne() {
            return descOne;
        }

        public void setDescOne(String descOne) {
            this.descOne = descOne;
        }

        public int getOrderBillStatus() {
            return orderBillStatus;
        }

        public void setOrderBillStatus(int orderBillStatus) {
            this.orderBillStatus = orderBillStatus;
        }
    }
}
