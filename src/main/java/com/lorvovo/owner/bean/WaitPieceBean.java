/*
 * Each RecordsBean pairs a waybillNum and vieOrderId with the offering driver's name, phone,
 * plateNum and offer amount, all held by plain accessors.
 */
package com.lorvovo.owner.bean;

import java.util.List;

/** Reply of findOfferOrder: a page of drivers' offers. */
public class WaitPieceBean {
    /**
     * Not initialized, unlike WayBillBean's records. It is null when the data has no records key,
     * so callers must check before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        /**
         * A primitive int, so a missing vieOrderId reads as 0.
         */
        private int vieOrderId;
        private String waybillNum;
        private String driverName;
        private String driverPhone;
        private String plateNum;
        /**
         * A long, so it holds whole amounts only, while WayBillBean keeps offer as a double.
         */
        private long offer;

        public int getVieOrderId() {
            return vieOrderId;
        }

        public void setVieOrderId(int vieOrderId) {
            this.vieOrderId = vieOrderId;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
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

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public long getOffer() {
            return offer;
        }

        public void setOffer(long offer) {
            this.offer = offer;
        }
    }
}
