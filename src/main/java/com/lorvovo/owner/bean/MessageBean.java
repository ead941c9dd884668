/*
 * Holds a page of message records as a list of nested RecordsBean items. Each item has an int id,
 * a title, an int read flag, a creation time string and a list of content lines.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of findMessageDeatils: one page of messages. */
public class MessageBean {
    /**
     * Starts as an empty list, so getRecords returns non-null until setRecords is given null.
     */
    private List<RecordsBean> records = new ArrayList<>();

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private int pushMessageHistoryId;
        private String title;
        /**
         * An int rather than a boolean; it defaults to 0 when never set.
         */
        private int isRead;
        private String createTime;
        /**
         * Also starts empty. Like records, setFormContent can replace it with any list, including
         * null.
         */
        private List<String> formContent = new ArrayList<>();

        public int getPushMessageHistoryId() {
            return pushMessageHistoryId;
        }

        public void setPushMessageHistoryId(int pushMessageHistoryId) {
            this.pushMessageHistoryId = pushMessageHistoryId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<String> getFormContent() {
            return formContent;
        }

        public void setFormContent(List<String> formContent) {
            this.formContent = formContent;
        }
    }
}
