/*
 * Gson target for a list response whose rows carry a server-room name and three numeric amounts
 * keyed day, month and year.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class CaiWuMsg {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String serverRoomName;
        /**
         * Doubles, so a missing key leaves 0.0 rather than null.
         */
        private double day;
        private double month;
        private double year;

        public String getServerRoomName() {
            return serverRoomName;
        }

        public double getDay() {
            return day;
        }

        public double getMonth() {
            return month;
        }

        public double getYear() {
            return year;
        }
    }
}
