/*
 * Gson target for the promotions list response: a top-level _list of ListBean rows. Each row holds
 * a promotion's display text and the preset ids passed on when a purchase screen opens. Field
 * names must match the JSON keys, because Gson maps fields by name and there are no annotations.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class Activities {

    /**
     * Null when the response has no _list key.
     */
    private List<ListBean> _list;

    public List<ListBean> get_list() {
        return _list;
    }

    public static class ListBean {
        private String title;
        private String cpu_val;
        private String serverroom_name_val;
        private String max_count;
        private String time_between;
        private String status;
        /**
         * Numeric, unlike the other fields; ActivityFragment makes a row clickable only when this
         * is 2 and status is not "0".
         */
        private int is_count_down_time;
        /**
         * Kept as a string; ActivityFragment parses it to an int before passing it on.
         */
        private String serverroom_id;
        private String cpu_id;
        private String ram_id;
        private String month;

        public String getTitle() {
            return title;
        }

        public String getCpu_val() {
            return cpu_val;
        }

        public String getServerroom_name_val() {
            return serverroom_name_val;
        }

        public String getMax_count() {
            return max_count;
        }

        public String getTime_between() {
            return time_between;
        }

        public String getStatus() {
            return status;
        }

        public int getIs_count_down_time() {
            return is_count_down_time;
        }

        public String getServerroom_id() {
            return serverroom_id;
        }

        public String getCpu_id() {
            return cpu_id;
        }

        public String getRam_id() {
            return ram_id;
        }

        public String getMonth() {
            return month;
        }
    }
}
