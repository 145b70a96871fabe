/*
 * Mutable pair of id and data strings with plain getters and setters; nothing here reads or checks
 * either value.
 */
package com.zy.zhiyuanandroid.bean;

public class Change_Peizhi {

    private String id;
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
