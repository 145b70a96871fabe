/*
 * A list of id/name string pairs; data stays null when absent.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class ServerDetailDataDisks {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
