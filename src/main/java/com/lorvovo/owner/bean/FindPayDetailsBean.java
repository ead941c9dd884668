/*
 * The outer class has no fields and only scopes RecordsBean, which holds one entry: type and title
 * text, two double amounts and a long creation time.
 */
package com.lorvovo.owner.bean;

/** Holder of RecordsBean, an item of the queryPayDetails list. */
public class FindPayDetailsBean {
    public static class RecordsBean {
        private String type;
        /**
         * Separate from money below; the bean neither relates nor totals the two.
         */
        private double pymoney;
        /**
         * A long here, while other beans keep createTime as text, so formatting it is up to the
         * caller.
         */
        private long createTime;
        private String title;
        private double money;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getPymoney() {
            return pymoney;
        }

        public void setPymoney(double pymoney) {
            this.pymoney = pymoney;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
