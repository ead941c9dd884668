/*
 * Carries a pickup-and-receipt record: three nested image groups plus the picked-up and received
 * quantities with a measurement type and unit. ReceiptImgsBean and PickImgsBean each hold three
 * image strings, one set per stage, and UloadImgsBean holds one scene picture. Each accessor
 * stores or returns its value unchanged.
 */
package com.lorvovo.owner.bean;

public class BillLadingBean {

    /**
     * receiptImgs : {"receipts1":"string","receipts2":"string","receipts3":"string"}
     * pickImgs : {"receipts1":"string","receipts2":"string","receipts3":"string"}
     * uloadImgs : {"scenePicture":"string"}
     * pickGoodsNum : 20
     * receiptAmount : 20
     * measurementType : 1
     * unit : T
     */

    private ReceiptImgsBean receiptImgs;
    private PickImgsBean pickImgs;
    private UloadImgsBean uloadImgs;
    /**
     * Quantities are doubles, so fractional amounts such as 20.5 fit; unset values read 0.0.
     */
    private double pickGoodsNum;
    private double receiptAmount;
    /**
     * Text even though the sample shows 1; unit holds a label such as the sample's T.
     */
    private String measurementType;
    private String unit;

    public double getPickGoodsNum() {
        return pickGoodsNum;
    }

    /**
     * Writes pickGoodsNum despite the shorter name; code that sets this field must call
     * setPickGoodsNu.
     */
    public void setPickGoodsNu(double pickGoodsNu) {
        this.pickGoodsNum = pickGoodsNu;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The nested bean is returned as held, so changes made through it show up in this record.
     */
    public ReceiptImgsBean getReceiptImgs() {
        return receiptImgs;
    }

    public void setReceiptImgs(ReceiptImgsBean receiptImgs) {
        this.receiptImgs = receiptImgs;
    }

    public PickImgsBean getPickImgs() {
        return pickImgs;
    }

    public void setPickImgs(PickImgsBean pickImgs) {
        this.pickImgs = pickImgs;
    }

    public UloadImgsBean getUloadImgs() {
        return uloadImgs;
    }

    public void setUloadImgs(UloadImgsBean uloadImgs) {
        this.uloadImgs = uloadImgs;
    }

    /**
     * Three receipt image strings; any may be null when not set.
     */
    public static class ReceiptImgsBean {
        /**
         * receipts1 : string
         * receipts2 : string
         * receipts3 : string
         */

        private String receipts1;
        private String receipts2;
        private String receipts3;

        public String getReceipts1() {
            return receipts1;
        }

        public void setReceipts1(String receipts1) {
            this.receipts1 = receipts1;
        }

        public String getReceipts2() {
            return receipts2;
        }

        public void setReceipts2(String receipts2) {
            this.receipts2 = receipts2;
        }

        public String getReceipts3() {
            return receipts3;
        }

        public void setReceipts3(String receipts3) {
            this.receipts3 = receipts3;
        }
    }

    /**
     * Same three fields as ReceiptImgsBean but a separate type, so the two cannot be passed in
     * place of each other.
     */
    public static class PickImgsBean {
        /**
         * receipts1 : string
         * receipts2 : string
         * receipts3 : string
         */

        private String receipts1;
        private String receipts2;
        private String receipts3;

        public String getReceipts1() {
            return receipts1;
        }

        public void setReceipts1(String receipts1) {
            this.receipts1 = receipts1;
        }

        public String getReceipts2() {
            return receipts2;
        }

        public void setReceipts2(String receipts2) {
            this.receipts2 = receipts2;
        }

        public String getReceipts3() {
            return receipts3;
        }

        public void setReceipts3(String receipts3) {
            this.receipts3 = receipts3;
        }
    }

    /**
     * Holds only one picture string, unlike the three-field image groups.
     */
    public static class UloadImgsBean {
        /**
         * scenePicture : string
         */

        private String scenePicture;

        public String getScenePicture() {
            return scenePicture;
        }

        public void setScenePicture(String scenePicture) {
            this.scenePicture = scenePicture;
        }
    }
}
