/*
 * Holds a list of work-order rows as text, plus an unread count and a mutable is_show flag per
 * row. The data list stays null when absent.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class WorkOrderList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String work_number;
        private String server_number;
        private String serverroom_name;
        private String lable_ip;
        private String issue_name;
        private String question_type_val;
        private String workType;
        private String create_time_val;
        private String status;
        /**
         * An int, so 0 when absent; total stays text.
         */
        private int no_read_count;
        private String total;
        /**
         * Starts at 1 when a row is built through its constructor, and setIs_show changes it
         * afterwards. ListWorkorderBean's is_show starts at 0 instead.
         */
        private int is_show = 1;

        public String getWork_number() {
            return work_number;
        }

        public String getServer_number() {
            return server_number;
        }

        public String getServerroom_name() {
            return serverroom_name;
        }

        public String getLable_ip() {
            return lable_ip;
        }

        public String getIssue_name() {
            return issue_name;
        }

        public String getQuestion_type_val() {
            return question_type_val;
        }

        public String getWorkType() {
            return workType;
        }

        public String getCreate_time_val() {
            return create_time_val;
        }

        public String getStatus() {
            return status;
        }

        public int getNo_read_count() {
            return no_read_count;
        }

        public String getTotal() {
            return total;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }
    }
}
