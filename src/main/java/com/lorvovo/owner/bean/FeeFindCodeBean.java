/*
 * Holds a list of code and data text pairs; the list starts empty and the getter returns it
 * directly.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of findFeeCode: the measurement ways. */
public class FeeFindCodeBean {
    /**
     * Upper-case field name; the accessors are getYF and setYF.
     */
    private List<YFBean> YF = new ArrayList<>();

    public List<YFBean> getYF() {
        return YF;
    }

    public void setYF(List<YFBean> YF) {
        this.YF = YF;
    }

    public static class YFBean {
        private String code;
        /**
         * Both fields are null until set.
         */
        private String data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
