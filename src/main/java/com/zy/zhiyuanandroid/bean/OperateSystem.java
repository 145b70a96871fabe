/*
 * Gson target for a data list of name and value string pairs; the setters also let entries be
 * built or edited after parsing.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class OperateSystem {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
