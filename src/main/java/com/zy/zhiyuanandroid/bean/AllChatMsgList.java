/*
 * Holds a chat message listing: an int status next to a list of AllDataBean entries, each carrying
 * ids, creator, times, attachment and read details. The class only stores and returns values
 * through getters and setters. Nothing here checks, converts or links the fields, so every field
 * stays null, false or 0 until a setter fills it. Consumers read getAll_data and then each entry's
 * accessors.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class AllChatMsgList {

    /**
     * Left at 0 until set; this class gives its values no meaning.
     */
    private int status;
    /**
     * Null until setAll_data is called, so callers check it before iterating.
     */
    private List<AllDataBean> all_data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AllDataBean> getAll_data() {
        return all_data;
    }

    public void setAll_data(List<AllDataBean> all_data) {
        this.all_data = all_data;
    }

    /**
     * Static nested, so entries need no enclosing AllChatMsgList and can be built on their own.
     */
    public static class AllDataBean {

        /**
         * Ids, work number and times are kept as strings, so comparing them numerically or by time
         * needs parsing first.
         */
        private String id;
        private String work_number;
        private String desc;
        private String creater_id;
        private boolean is_login;
        private String create_time;
        private String update_time;
        private boolean is_admin_group;
        /**
         * attachment_url and the is_have_url_att flag are independent, as are pic and is_have_pic;
         * nothing keeps a flag in step with whether its string is set.
         */
        private String attachment_url;
        private boolean is_have_pic;
        /**
         * is_read_status and is_last are strings, unlike the boolean flags beside them, so they
         * are tested by string comparison rather than as true or false.
         */
        private String is_read_status;
        private String pic;
        private String creater;
        private String is_last;
        private boolean is_salesman;
        private boolean is_have_url_att;
        /**
         * workorder_status and workorder_status_val are stored separately; setting one never
         * updates the other.
         */
        private String workorder_status;
        private String workorder_status_val;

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

        public String getIs_last() {
            return is_last;
        }

        public void setIs_last(String is_last) {
            this.is_last = is_last;
        }

        /**
         * Boolean accessors follow the JavaBean is/set pattern applied to field names that already
         * start with is_, which gives names like isIs_login. Renaming a field means renaming its
         * pair of accessors with it.
         */
        public boolean isIs_login() {
            return is_login;
        }

        public void setIs_login(boolean is_login) {
            this.is_login = is_login;
        }

        public boolean isIs_have_pic() {
            return is_have_pic;
        }

        public void setIs_have_pic(boolean is_have_pic) {
            this.is_have_pic = is_have_pic;
        }

        public boolean isIs_admin_group() {
            return is_admin_group;
        }

        public void setIs_admin_group(boolean is_admin_group) {
            this.is_admin_group = is_admin_group;
        }

        public boolean isIs_salesman() {
            return is_salesman;
        }

        public void setIs_salesman(boolean is_salesman) {
            this.is_salesman = is_salesman;
        }

        public boolean isIs_have_url_att() {
            return is_have_url_att;
        }

        public void setIs_have_url_att(boolean is_have_url_att) {
            this.is_have_url_att = is_have_url_att;
        }

        public String getWorkorder_status() {
            return workorder_status;
        }

        public void setWorkorder_status(String workorder_status) {
            this.workorder_status = workorder_status;
        }

        public String getWorkorder_status_val() {
            return workorder_status_val;
        }

        public void setWorkorder_status_val(String workorder_status_val) {
            this.workorder_status_val = workorder_status_val;
        }
    }
}
