/*
 * Holds the delivery and receipt coordinates as four strings, a longitude and a latitude for each
 * end, with no parsing or checks.
 */
package com.lorvovo.owner.bean;

/** Reply of findWaybillPickU: the two ends of a waybill. */
public class NowAddressBean {
    /**
     * Coordinates stay text here. A caller turning them into numbers with Double.parseDouble gets
     * a NullPointerException for null and a NumberFormatException for non-numeric text, so both
     * cases need handling.
     */
    private String deliveryLongitude;
    private String deliveryLatitude;
    private String receiptLongitude;
    private String receiptLatitude;

    public String getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public void setDeliveryLongitude(String deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public String getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public void setDeliveryLatitude(String deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public String getReceiptLongitude() {
        return receiptLongitude;
    }

    public void setReceiptLongitude(String receiptLongitude) {
        this.receiptLongitude = receiptLongitude;
    }

    public String getReceiptLatitude() {
        return receiptLatitude;
    }

    public void setReceiptLatitude(String receiptLatitude) {
        this.receiptLatitude = receiptLatitude;
    }
}
