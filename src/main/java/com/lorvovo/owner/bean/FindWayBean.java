/*
 * The outer class only scopes RecordsBean, which describes one route: names, ids and coordinates
 * for both ends, a distance and a way text, two status ints and an int id. All coordinates, end
 * ids and the distance are Strings, so any arithmetic on them needs parsing first. RecordsBean is
 * Serializable and holds only String and int fields, so it can pass through Java serialization on
 * its own.
 */
package com.lorvovo.owner.bean;

import java.io.Serializable;

/** Holder of RecordsBean, an item of the finWay list (common routes). */
public class FindWayBean {
    /**
     * Static nested, so it carries no hidden reference to a FindWayBean, and its serialization
     * does not depend on the outer class.
     */
    public static class RecordsBean implements Serializable {
        private String deliveryAddrName;
        private String receiptAddrName;
        /**
         * Text, not a number: comparing two distances as Strings orders them by characters, so "9"
         * sorts after "10"; parse before comparing.
         */
        private String deliveryReceiptDistance;
        private String deliveryReceiptWay;
        /**
         * Two separate int status fields; the bean keeps them independent and sets neither from
         * the other.
         */
        private int commonRouteStatus;
        private int status;
        /**
         * The end ids are text here, while addrId in FindAddrBean is an int, so matching one
         * against the other needs a conversion.
         */
        private String deliveryAddrId;
        private String receiptAddrId;
        /**
         * Four coordinate Strings, null until set; Double.parseDouble throws on null or
         * non-numeric text, so check before converting.
         */
        private String deliveryLatitude;
        private String deliveryLongitude;
        private String receiptLatitude;
        private String receiptLongitude;
        private int wayId;

        public String getDeliveryAddrName() {
            return deliveryAddrName;
        }

        public void setDeliveryAddrName(String deliveryAddrName) {
            this.deliveryAddrName = deliveryAddrName;
        }

        public String getReceiptAddrName() {
            return receiptAddrName;
        }

        public void setReceiptAddrName(String receiptAddrName) {
            this.receiptAddrName = receiptAddrName;
        }

        public String getDeliveryReceiptDistance() {
            return deliveryReceiptDistance;
        }

        public void setDeliveryReceiptDistance(String deliveryReceiptDistance) {
            this.deliveryReceiptDistance = deliveryReceiptDistance;
        }

        public String getDeliveryReceiptWay() {
            return deliveryReceiptWay;
        }

        public void setDeliveryReceiptWay(String deliveryReceiptWay) {
            this.deliveryReceiptWay = deliveryReceiptWay;
        }

        public int getCommonRouteStatus() {
            return commonRouteStatus;
        }

        public void setCommonRouteStatus(int commonRouteStatus) {
            this.commonRouteStatus = commonRouteStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDeliveryAddrId() {
            return deliveryAddrId;
        }

        public void setDeliveryAddrId(String deliveryAddrId) {
            this.deliveryAddrId = deliveryAddrId;
        }

        public String getReceiptAddrId() {
            return receiptAddrId;
        }

        public void setReceiptAddrId(String receiptAddrId) {
            this.receiptAddrId = receiptAddrId;
        }

        public String getDeliveryLatitude() {
            return deliveryLatitude;
        }

        public void setDeliveryLatitude(String deliveryLatitude) {
            this.deliveryLatitude = deliveryLatitude;
        }

        public String getDeliveryLongitude() {
            return deliveryLongitude;
        }

        public void setDeliveryLongitude(String deliveryLongitude) {
            this.deliveryLongitude = deliveryLongitude;
        }

        public String getReceiptLatitude() {
            return receiptLatitude;
        }

        public void setReceiptLatitude(String receiptLatitude) {
            this.receiptLatitude = receiptLatitude;
        }

        public String getReceiptLongitude() {
            return receiptLongitude;
        }

        public void setReceiptLongitude(String receiptLongitude) {
            this.receiptLongitude = receiptLongitude;
        }

        public int getWayId() {
            return wayId;
        }

        public void setWayId(int wayId) {
            this.wayId = wayId;
        }
    }
}
