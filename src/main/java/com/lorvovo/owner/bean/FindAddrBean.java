/*
 * The outer class holds no state; it only scopes the nested RecordsBean, which stores one address:
 * labels, contact name and phone, two address text parts, status and attribution ints, an id,
 * coordinates as text, and province, city and district. RecordsBean implements Serializable and
 * all its fields are String or int, so an instance can be passed through Java serialization on its
 * own.
 */
package com.lorvovo.owner.bean;

import java.io.Serializable;

/** Holder of RecordsBean, an item of the findAddr list (saved addresses). */
public class FindAddrBean {
    /**
     * Static, so instances hold no reference to an outer FindAddrBean, and serializing one does
     * not require the outer class to be Serializable.
     */
    public static class RecordsBean implements Serializable {
        private String addrName;
        private String name;
        private String nameMobile;
        private String ssqAddr;
        private String detailedAddr;
        /**
         * Plain int, 0 until set; nothing here limits its range.
         */
        private int addrStatus;
        private int addrAttribution;
        private int addrId;
        /**
         * Latitude and longitude are Strings here, not doubles as in FindCarLocationBean, so they
         * must be parsed, for example Double.parseDouble("31.2"), before use in math, and a null
         * or non-numeric value throws at that point.
         */
        private String latitude;
        private String longitude;
        private String province;
        private String city;
        private String district;

        public String getAddrName() {
            return addrName;
        }

        public void setAddrName(String addrName) {
            this.addrName = addrName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameMobile() {
            return nameMobile;
        }

        public void setNameMobile(String nameMobile) {
            this.nameMobile = nameMobile;
        }

        public String getSsqAddr() {
            return ssqAddr;
        }

        public void setSsqAddr(String ssqAddr) {
            this.ssqAddr = ssqAddr;
        }

        public String getDetailedAddr() {
            return detailedAddr;
        }

        public void setDetailedAddr(String detailedAddr) {
            this.detailedAddr = detailedAddr;
        }

        public int getAddrStatus() {
            return addrStatus;
        }

        public void setAddrStatus(int addrStatus) {
            this.addrStatus = addrStatus;
        }

        public int getAddrAttribution() {
            return addrAttribution;
        }

        public void setAddrAttribution(int addrAttribution) {
            this.addrAttribution = addrAttribution;
        }

        public int getAddrId() {
            return addrId;
        }

        public void setAddrId(int addrId) {
            this.addrId = addrId;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
