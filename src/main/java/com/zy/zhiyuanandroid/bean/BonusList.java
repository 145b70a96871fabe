/*
 * Holds a bonus listing: one double total in _sum_reward and a list of ListBean entries, each a
 * single record with ids, amounts, rate, type and operator details plus a display flag. Values
 * only pass in and out through setters and getters. The total is stored as given and never
 * computed from the list here, so the two can disagree if set separately. Amounts in the entries
 * are strings while the total is a double, so code that adds entries up must parse them first.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class BonusList {

    /**
     * Defaults to 0.0 until set; a double cannot hold every decimal amount exactly, so displayed
     * sums may need rounding.
     */
    private double _sum_reward;
    /**
     * Null until set_list is called; the underscore-prefixed names give accessors like get_list
     * rather than getList.
     */
    private List<ListBean> _list;

    public double get_sum_reward() {
        return _sum_reward;
    }

    public void set_sum_reward(double _sum_reward) {
        this._sum_reward = _sum_reward;
    }

    public List<ListBean> get_list() {
        return _list;
    }

    public void set_list(List<ListBean> _list) {
        this._list = _list;
    }

    /**
     * Static nested, so entries can be created without an enclosing BonusList.
     */
    public static class ListBean {

        private String id;
        private String user_id;
        /**
         * balance, balance_reward and total are plain strings; an empty or non-numeric value fails
         * when parsed as a number, so callers check before doing arithmetic.
         */
        private String balance;
        private String desc;
        private String operator_id;
        private String operator_time;
        private String type;
        private String type_number;
        private String serverroom_id;
        private String group_id;
        /**
         * pay_type, type and type_number keep their raw string codes; this class maps none of them
         * to readable text.
         */
        private String pay_type;
        private String to_user_id;
        /**
         * to_user_rate is a string kept apart from balance_reward; nothing here applies the rate
         * to any amount.
         */
        private String to_user_rate;
        private String balance_reward;
        private String total;
        /**
         * Each _val field below sits beside a raw counterpart (balance and balance_val,
         * balance_reward and balance_reward_val, type_number and type_number_val) and is set
         * independently, so updating a raw field leaves its _val partner unchanged.
         */
        private String user_val;//用户(运营人员)
        private String time_val;//收益时间
        private String type_number_val;//收益批号
        private String balance_val;//收益单准
        private String balance_reward_val;//收益金额

        /**
         * Starts at 1 rather than Java's default 0, so a new entry counts as shown until
         * setIs_show says otherwise; as an int, any other value is accepted too.
         */
        private int is_show = 1;//是否显示

        public String getBalance_reward_val() {
            return balance_reward_val;
        }

        public void setBalance_reward_val(String balance_reward_val) {
            this.balance_reward_val = balance_reward_val;
        }

        public String getBalance_val() {
            return balance_val;
        }

        public void setBalance_val(String balance_val) {
            this.balance_val = balance_val;
        }

        public String getType_number_val() {
            return type_number_val;
        }

        public void setType_number_val(String type_number_val) {
            this.type_number_val = type_number_val;
        }

        public String getUser_val() {
            return user_val;
        }

        public void setUser_val(String user_val) {
            this.user_val = user_val;
        }

        public String getTime_val() {
            return time_val;
        }

        public void setTime_val(String time_val) {
            this.time_val = time_val;
        }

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

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getTo_user_rate() {
            return to_user_rate;
        }

        public void setTo_user_rate(String to_user_rate) {
            this.to_user_rate = to_user_rate;
        }

        public String getBalance_reward() {
            return balance_reward;
        }

        public void setBalance_reward(String balance_reward) {
            this.balance_reward = balance_reward;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
