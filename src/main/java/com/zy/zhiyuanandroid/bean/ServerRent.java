/*
 * Holds a list of rentable configurations, all as text, including price; data stays null when
 * absent.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class ServerRent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String desc;
        /**
         * Upper-case field name, read through getCPU().
         */
        private String CPU;
        private String ram;
        private String disk;
        private String width;
        private String protect;
        /**
         * Price is a String, so it must be parsed before any arithmetic or numeric sorting.
         */
        private String price;
        private String data_cpu;
        private String data_ram;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCPU() {
            return CPU;
        }

        public String getRam() {
            return ram;
        }

        public String getDisk() {
            return disk;
        }

        public String getWidth() {
            return width;
        }

        public String getProtect() {
            return protect;
        }

        public String getPrice() {
            return price;
        }

        public String getData_cpu() {
            return data_cpu;
        }

        public String getData_ram() {
            return data_ram;
        }
    }
}
