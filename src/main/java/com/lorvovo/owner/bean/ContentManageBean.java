/*
 * Holds a page of rating records; each record has an int type, order number, driver, plate,
 * creation time as text and a list of labels that carry only text. Records and label lists start
 * empty and are handed out as live references, so callers see and make changes in place.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of manageEvaLuation: one page of ratings. */
public class ContentManageBean {
    private List<RecordsBean> records = new ArrayList<>();

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so records can be created without an outer ContentManageBean.
     */
    public static class RecordsBean {
        private int evaluationType;
        private String orderNo;
        private String driverName;
        private String plateNum;
        /**
         * Kept as text, not a date type, so no parsing or time zone is applied here.
         */
        private String createTime;
        /**
         * Empty list by default, so a record with no labels iterates zero times instead of failing
         * on null.
         */
        private List<EvaluationLabelsBean> evaluationLabels = new ArrayList<>();

        public int getEvaluationType() {
            return evaluationType;
        }

        public void setEvaluationType(int evaluationType) {
            this.evaluationType = evaluationType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<EvaluationLabelsBean> getEvaluationLabels() {
            return evaluationLabels;
        }

        public void setEvaluationLabels(List<EvaluationLabelsBean> evaluationLabels) {
            this.evaluationLabels = evaluationLabels;
        }

        /**
         * A different class from ContentBean's label type of the same simple name: this one has no
         * id field.
         */
        public static class EvaluationLabelsBean {
            private String labelContent;

            public String getLabelContent() {
                return labelContent;
            }

            public void setLabelContent(String labelContent) {
                this.labelContent = labelContent;
            }
        }
    }
}
