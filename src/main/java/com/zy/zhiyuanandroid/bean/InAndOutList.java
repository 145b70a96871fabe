/*
 * Holds an in-and-out ledger listing as a single list of ListBean records, with no status or
 * totals at the top level. Each record keeps raw values (ids, balance, type codes, operator id and
 * time, label IPs) next to companion fields such as balance_val, operator_val and currency_true. A
 * record also carries a nested list of LableIpsValBean labels and an int display flag. All members
 * are plain storage reached through getters and setters, so no field is derived from another and
 * each pair must be set separately to stay consistent.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class InAndOutList {

    /**
     * Null until set_list; the leading underscore gives accessors named get_list and set_list.
     */
    private List<ListBean> _list;

    public List<ListBean> get_list() {
        return _list;
    }

    public void set_list(List<ListBean> _list) {
        this._list = _list;
    }

    /**
     * Static nested record that can be built without an enclosing InAndOutList; its fields are
     * declared in two groups, with lable_ips_val declared further down after the accessors.
     */
    public static class ListBean {
        /**
         * balance_true is stored as given rather than computed; no multiplication happens in this
         * class, so balance and balance_true can disagree if set separately.
         */
        private String balance_true;//收益金额*汇率
        private String currency_true;
        private String pay_to_user_id_true;
        /**
         * total, price_val and the other money fields are strings, so any sum needs parsing, and a
         * null or empty value must be handled first.
         */
        private String total;//补收金额
        private String moneyType;//货币
        private String price_val;//补充费用
        private String balance_val;//收益（份）
        private String pay_type_val;//租赁类型
        private String operator_val;//操作者信息
        private String operator_time_val;//操作时间

        private String id;
        private String user_id;
        private String balance;
        /**
         * desc and desc_korean are independent text fields; choosing which one to show is left to
         * the caller.
         */
        private String desc;
        private String operator_id;
        private String operator_time;
        private String desc_korean;

        private String type;
        private String type_number;
        private String serverroom_id;
        private String group_id;
        /**
         * lable_ip and lable_ips are plain strings, while lable_ips_val below is a list of
         * LableIpsValBean; setting one does not split, join or update the others.
         */
        private String lable_ip;
        private String lable_ips;
        /**
         * balance_left is set independently of balance; nothing here subtracts one amount from
         * another.
         */
        private String balance_left;//剩余收益
        /**
         * pay_type keeps the raw code and pay_type_val is its separate companion; changing one
         * leaves the other as it was.
         */
        private String pay_type;
        /**
         * user_user and user_supplier are opaque strings, with no link to user_id enforced here.
         */
        private String user_user;
        private String user_supplier;


        /**
         * Starts at 1 instead of Java's default 0, so a newly created record counts as shown until
         * setIs_show changes it.
         */
        private int is_show = 1;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }

        public String getOperator_time() {
            return operator_time;
        }

        public void setOperator_time(String operator_time) {
            this.operator_time = operator_time;
        }

        public String getDesc_korean() {
            return desc_korean;
        }

        public void setDesc_korean(String desc_korean) {
            this.desc_korean = desc_korean;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_number() {
            return type_number;
        }

        public void setType_number(String type_number) {
            this.type_number = type_number;
        }

        public String getServerroom_id() {
            return serverroom_id;
        }

        public void setServerroom_id(String serverroom_id) {
            this.serverroom_id = serverroom_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getLable_ip() {
            return lable_ip;
        }

        public void setLable_ip(String lable_ip) {
            this.lable_ip = lable_ip;
        }

        public String getLable_ips() {
            return lable_ips;
        }

        public void setLable_ips(String lable_ips) {
            this.lable_ips = lable_ips;
        }

        public String getBalance_left() {
            return balance_left;
        }

        public void setBalance_left(String balance_left) {
            this.balance_left = balance_left;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getUser_user() {
            return user_user;
        }

        public void setUser_user(String user_user) {
            this.user_user = user_user;
        }

        public String getUser_supplier() {
            return user_supplier;
        }

        public void setUser_supplier(String user_supplier) {
            this.user_supplier = user_supplier;
        }

        public String getCurrency_true() {
            return currency_true;
        }

        public void setCurrency_true(String currency_true) {
            this.currency_true = currency_true;
        }

        public String getPay_to_user_id_true() {
            return pay_to_user_id_true;
        }

        public void setPay_to_user_id_true(String pay_to_user_id_true) {
            this.pay_to_user_id_true = pay_to_user_id_true;
        }

        public String getBalance_true() {
            return balance_true;
        }

        public void setBalance_true(String balance_true) {
            this.balance_true = balance_true;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getMoneyType() {
            return moneyType;
        }

        public void setMoneyType(String moneyType) {
            this.moneyType = moneyType;
        }

        public String getPrice_val() {
            return price_val;
        }

        public void setPrice_val(String price_val) {
            this.price_val = price_val;
        }

        public String getBalance_val() {
            return balance_val;
        }

        public void setBalance_val(String balance_val) {
            this.balance_val = balance_val;
        }

        public String getPay_type_val() {
            return pay_type_val;
        }

        public void setPay_type_val(String pay_type_val) {
            this.pay_type_val = pay_type_val;
        }

        public String getOperator_val() {
            return operator_val;
        }

        public void setOperator_val(String operator_val) {
            this.operator_val = operator_val;
        }

        public String getOperator_time_val() {
            return operator_time_val;
        }

        public void setOperator_time_val(String operator_time_val) {
            this.operator_time_val = operator_time_val;
        }

        /**
         * Null until setLable_ips_val runs, so code that walks the labels must check for null
         * first; the list reference is stored as given.
         */
        private List<LableIpsValBean> lable_ips_val;

        public List<LableIpsValBean> getLable_ips_val() {
            return lable_ips_val;
        }

        public void setLable_ips_val(List<LableIpsValBean> lable_ips_val) {
            this.lable_ips_val = lable_ips_val;
        }

        /**
         * Static nested holder for one label string, so a record carries any number of labels
         * through lable_ips_val.
         */
        public static class LableIpsValBean {
            private String lable;

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }
        }
    }
}
