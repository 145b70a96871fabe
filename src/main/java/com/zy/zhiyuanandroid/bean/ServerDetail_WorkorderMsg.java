/*
 * Carries one record's fields, mixing int flags and ids with String text, through plain get/set
 * pairs that store and return values unchanged.
 */
package com.zy.zhiyuanandroid.bean;

public class ServerDetail_WorkorderMsg {

    /**
     * Has no initializer, so it starts at 0, unlike the is_show field in OrderList.DataBean, which
     * starts at 1.
     */
    private int is_show;
    /**
     * An int here, so a record whose id was never set reads 0, while the String fields read null
     * until set.
     */
    private int id;
    private String workorder_num;
    private String status;
    private String workorder_title;
    private String workorder_type;
    private String create_time;

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkorder_num() {
        return workorder_num;
    }

    public void setWorkorder_num(String workorder_num) {
        this.workorder_num = workorder_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkorder_title() {
        return workorder_title;
    }

    public void setWorkorder_title(String workorder_title) {
        this.workorder_title = workorder_title;
    }

    public String getWorkorder_type() {
        return workorder_type;
    }

    public void setWorkorder_type(String workorder_type) {
        this.workorder_type = workorder_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
