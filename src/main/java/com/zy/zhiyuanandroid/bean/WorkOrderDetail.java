/*
 * Holds a work-order detail in three parts: top-level fields such as an int status, a com_count
 * and server-room ids, one nested WorkOrderBean, and a List of CommunicationListBean entries.
 * Every accessor only reads or writes its own field, so nothing links com_count to the size of
 * communication_list, or the top-level serverroom_id and supplier_id to the copies inside
 * WorkOrderBean. Most values are Strings that callers parse themselves, several flags are ints
 * that default to 0, and the nested object and list stay null until their setters run.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

/**
 * A fresh instance has status, com_count and the int flags at 0, and work_order,
 * communication_list and every String field null.
 */
public class WorkOrderDetail {

    /**
     * int status at this level; WorkOrderBean has its own String status that is never kept in step
     * with it.
     */
    private int status;
    /**
     * com_count is stored apart from communication_list, e.g. a count of 3 with a 2-entry list is
     * allowed; use getCommunication_list().size(), after a null check, when the number of loaded
     * entries matters.
     */
    private int com_count;
    private WorkOrderBean work_order;
    private String serverroom_name;
    private String lable_ip;
    /**
     * serverroom_id and supplier_id also exist inside WorkOrderBean; setting one copy leaves the
     * other unchanged.
     */
    private String serverroom_id;
    private String supplier_id;
    /**
     * isShowPay and isShowPayContinue are ints rather than booleans and read as 0 when never set.
     */
    private int isShowPay;
    private int isShowPayContinue;

    /**
     * Starts null, not empty, so looping over getCommunication_list() without a null check throws
     * NullPointerException when no list was set.
     */
    private List<CommunicationListBean> communication_list;

    public int getIsShowPay() {
        return isShowPay;
    }

    public void setIsShowPay(int isShowPay) {
        this.isShowPay = isShowPay;
    }

    public int getIsShowPayContinue() {
        return isShowPayContinue;
    }

    public void setIsShowPayContinue(int isShowPayContinue) {
        this.isShowPayContinue = isShowPayContinue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCom_count() {
        return com_count;
    }

    public void setCom_count(int com_count) {
        this.com_count = com_count;
    }

    /**
     * Returns the same WorkOrderBean object, not a copy, so edits through it change this detail's
     * data.
     */
    public WorkOrderBean getWork_order() {
        return work_order;
    }

    public void setWork_order(WorkOrderBean work_order) {
        this.work_order = work_order;
    }

    public String getServerroom_name() {
        return serverroom_name;
    }

    public void setServerroom_name(String serverroom_name) {
        this.serverroom_name = serverroom_name;
    }

    public String getLable_ip() {
        return lable_ip;
    }

    public void setLable_ip(String lable_ip) {
        this.lable_ip = lable_ip;
    }

    public String getServerroom_id() {
        return serverroom_id;
    }

    public void setServerroom_id(String serverroom_id) {
        this.serverroom_id = serverroom_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this object's list.
     */
    public List<CommunicationListBean> getCommunication_list() {
        return communication_list;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show through
     * the getter.
     */
    public void setCommunication_list(List<CommunicationListBean> communication_list) {
        this.communication_list = communication_list;
    }

    /**
     * Static nested, creatable as new WorkOrderDetail.WorkOrderBean(); its String and Object
     * fields start null and price_val and price_total_val start at 0.0f.
     */
    public static class WorkOrderBean {

        private String server_id;
        private String create_time;
        private String update_time;
        private String creater_id;
        /**
         * price_type and price_type_val are separate Strings; neither is derived from the other
         * here.
         */
        private String price_type;
        private String cost;
        /**
         * cost, price, cost_total and price_total are text and no arithmetic is done, so
         * price_total holds whatever was set, not a computed product.
         */
        private String price;
        private String status;
        private String cost_total;
        private String price_total;
        private String desc;
        private String member_id;
        private String serverroom_id;
        private String supplier_id;
        /**
         * end_time is Object while create_time and update_time are Strings, so check its runtime
         * type before casting.
         */
        private Object end_time;
        private String id;
        private String work_number;
        private String type;
        private String issue_name;
        private String issue_desc;
        private String email;
        private String mobile;
        /**
         * attachment_url is a single String stored exactly as given, with no format check or
         * splitting.
         */
        private String attachment_url;
        private String salesman;
        private String salesman_rate;
        private String question_type;
        private String work_order_type;
        private String user_id;
        private String server_number;
        private String creater;
        private String create_time_val;
        private String price_type_val;
        /**
         * price_val and price_total_val are floats beside the String price and price_total; a
         * float keeps about seven significant digits, so 12345678.91 cannot be held exactly, and
         * this class never reconciles the float and String copies.
         */
        private float price_val;
        private float price_total_val;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWork_number() {
            return work_number;
        }

        public void setWork_number(String work_number) {
            this.work_number = work_number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getServer_id() {
            return server_id;
        }

        public void setServer_id(String server_id) {
            this.server_id = server_id;
        }

        public String getIssue_name() {
            return issue_name;
        }

        public void setIssue_name(String issue_name) {
            this.issue_name = issue_name;
        }

        public String getIssue_desc() {
            return issue_desc;
        }

        public void setIssue_desc(String issue_desc) {
            this.issue_desc = issue_desc;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAttachment_url() {
            return attachment_url;
        }

        public void setAttachment_url(String attachment_url) {
            this.attachment_url = attachment_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreater_id() {
            return creater_id;
        }

        public void setCreater_id(String creater_id) {
            this.creater_id = creater_id;
        }

        public String getPrice_type() {
            return price_type;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCost_total() {
            return cost_total;
        }

        public void setCost_total(String cost_total) {
            this.cost_total = cost_total;
        }

        public String getPrice_total() {
            return price_total;
        }

        public void setPrice_total(String price_total) {
            this.price_total = price_total;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getServerroom_id() {
            return serverroom_id;
        }

        public void setServerroom_id(String serverroom_id) {
            this.serverroom_id = serverroom_id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Object end_time) {
            this.end_time = end_time;
        }

        public String getSalesman() {
            return salesman;
        }

        public void setSalesman(String salesman) {
            this.salesman = salesman;
        }

        public String getSalesman_rate() {
            return salesman_rate;
        }

        public void setSalesman_rate(String salesman_rate) {
            this.salesman_rate = salesman_rate;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public String getWork_order_type() {
            return work_order_type;
        }

        public void setWork_order_type(String work_order_type) {
            this.work_order_type = work_order_type;
        }

        public String getServer_number() {
            return server_number;
        }

        public void setServer_number(String server_number) {
            this.server_number = server_number;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreate_time_val() {
            return create_time_val;
        }

        public void setCreate_time_val(String create_time_val) {
            this.create_time_val = create_time_val;
        }

        public String getPrice_type_val() {
            return price_type_val;
        }

        public void setPrice_type_val(String price_type_val) {
            this.price_type_val = price_type_val;
        }

        /**
         * Returns the float as stored; 0.0f when never set, which cannot be told apart from a real
         * zero.
         */
        public float getPrice_val() {
            return price_val;
        }

        public void setPrice_val(float price_val) {
            this.price_val = price_val;
        }

        /**
         * Returns the stored float with no rounding; it is never recomputed from price_total.
         */
        public float getPrice_total_val() {
            return price_total_val;
        }

        public void setPrice_total_val(float price_total_val) {
            this.price_total_val = price_total_val;
        }
    }

    /**
     * One entry of communication_list; static like the other nested beans, with String fields null
     * and int fields 0 until set.
     */
    public static class CommunicationListBean {

        private String id;
        private String work_number;
        private String desc;
        private String creater_id;
        private String create_time;
        private String update_time;
        private String attachment_url;
        /**
         * is_read_status and is_last are Strings while is_admin_group and is_salesman are ints, so
         * the two kinds of flag need different checks: equals on a String versus == on an int.
         */
        private String is_read_status;
        private String pic;
        private String creater;
        /**
         * time is a separate String from create_time and update_time; none of them is derived from
         * another here.
         */
        private String time;
        private String is_last;
        private int is_admin_group;
        private int is_salesman;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWork_number() {
            return work_number;
        }

        public void setWork_number(String work_number) {
            this.work_number = work_number;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreater_id() {
            return creater_id;
        }

        public void setCreater_id(String creater_id) {
            this.creater_id = creater_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getAttachment_url() {
            return attachment_url;
        }

        public void setAttachment_url(String attachment_url) {
            this.attachment_url = attachment_url;
        }

        public String getIs_read_status() {
            return is_read_status;
        }

        public void setIs_read_status(String is_read_status) {
            this.is_read_status = is_read_status;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIs_last() {
            return is_last;
        }

        public void setIs_last(String is_last) {
            this.is_last = is_last;
        }

        public int getIs_admin_group() {
            return is_admin_group;
        }

        public void setIs_admin_group(int is_admin_group) {
            this.is_admin_group = is_admin_group;
        }

        public int getIs_salesman() {
            return is_salesman;
        }

        public void setIs_salesman(int is_salesman) {
            // Assigns any int without a range check, like every setter in these beans.
            this.is_salesman = is_salesman;
        }
    }
}
