/*
 * Holds a list of order records, where each record is a DataBean made only of private fields and
 * matching get/set pairs. Values enter only through setters and leave unchanged through getters;
 * nothing is computed, checked or copied along the way. Nearly all values, money amounts and
 * counts included, are stored as Strings, with a few int, double and Object fields, so any
 * arithmetic, formatting or comparison is left to callers. Only is_show starts with a non-default
 * value; every other field stays null, 0 or 0.0 until set.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

/**
 * The record list is the only state, and there is no explicit constructor, so a new instance
 * starts with that list unset.
 */
public class OrderList {

    /**
     * Never initialized here, so it is null until setData runs, and callers iterating it must
     * check for null first. An empty list and a null list stay distinct; the class does not merge
     * them.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, so adding or removing items through the result
     * changes what later calls see.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list object, not a copy; passing null is accepted and makes getData
     * return null again.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean holds no link to an OrderList and can be created or kept on its
     * own. Every setter accepts any value, null included, without validation.
     */
    public static class DataBean {

        /**
         * Reads the total field declared further down; Java allows members in any order within a
         * class, so this placement has no effect at run time.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Starts at 1, so a newly built record returns 1 from getIs_show until setIs_show stores
         * another value.
         */
        private int is_show = 1;
        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        /**
         * Like the other String fields it is null until set; a caller running Double.parseDouble
         * on it gets an exception for null or for text that is not a number.
         */
        private String total ;

        /**
         * Identifiers are held as Strings, so comparing two records by id needs equals rather than
         * ==, and numeric ordering needs parsing first.
         */
        private String id;
        private String order_number;
        private String supplier_id;
        private String serverroom_id;
        private String system;
        private String cpu;
        private String ram;
        private String disk;
        private String bandwidth;
        private String protect;
        /**
         * Each resource has a _cost and a _price String; the class never relates them to each
         * other or to the totals below, so setting cpu_cost leaves cost, cost_total and every
         * other field unchanged.
         */
        private String cpu_cost;
        private String cpu_price;
        private String ram_cost;
        private String ram_price;
        private String disk_cost;
        private String disk_price;
        private String bandwidth_cost;
        private String bandwidth_price;
        private String protect_cost;
        private String protect_price;
        /**
         * Rate values are plain Strings with no unit or range enforced here.
         */
        private String month_rate;
        private String user_rate;
        private String serverroom_rate;
        private String creater_id;
        private String user_id;
        private String ip_amount;
        private String ip_cost;
        private String ip_price;
        private String disk_amount;
        /**
         * disk_ids, disk_costs and disk_prices each hold a single String; the class does not split
         * them into items, so any per-disk handling, and any check against disk_amount, falls to
         * callers.
         */
        private String disk_ids;
        private String disk_costs;
        private String disk_prices;
        /**
         * Amount fields are Strings too, so a value such as "3" must be parsed before it can be
         * multiplied with a price.
         */
        private String month_amount;
        private String amount;
        private String cost;
        /**
         * Each original_ field sits beside its counterpart among cost, price and their totals; the
         * two are stored independently, and either may be null while the other is set.
         */
        private String original_cost;
        private String price;
        private String original_price;
        private String cost_total;
        private String original_cost_total;
        private String price_total;
        private String original_price_total;
        /**
         * A String, so checks against it must compare text; the class does not restrict which
         * values it may hold.
         */
        private String status;
        /**
         * Typed as Object, unlike end_time and the other time fields, so the getter hands back
         * whatever was stored. Callers should test it with instanceof before casting, since a cast
         * to String fails at run time on any other type.
         */
        private Object start_time;
        private String end_time;
        private String desc;
        private String create_time;
        private String update_time;
        private String review_desc;
        private String pay_type;
        private String cpu_name;
        private String ram_name;
        private String disk_name;
        /**
         * create_time_format and create_time are set separately; nothing here derives one from the
         * other.
         */
        private String create_time_format;
        /**
         * The only double field. If a caller sets price_total to "12.50", this field still reads
         * 0.0 until setPrice_total_format is called, for example with 12.5.
         */
        private double price_total_format;

        /**
         * These fields come after the main block but behave the same way: null until set, then
         * stored and returned as given.
         */
        private String ip_price_add;
        private String ip_cost_add;
        private String salesman;
        private String salesman_rate;
        /**
         * Has no initializer and starts at 0, so an unset record reads is_show as 1 but
         * is_show_price as 0.
         */
        private int is_show_price;

        public String getIp_price_add() {
            return ip_price_add;
        }

        public void setIp_price_add(String ip_price_add) {
            this.ip_price_add = ip_price_add;
        }

        public String getIp_cost_add() {
            return ip_cost_add;
        }

        public void setIp_cost_add(String ip_cost_add) {
            this.ip_cost_add = ip_cost_add;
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

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * Spelled with an upper-case R, unlike serverroom_id and serverroom_rate, and its getter
         * and setter keep that spelling, so code referring to them must use it exactly.
         */
        private String serverRoom_name;

        public String getServerRoom_name() {
            return serverRoom_name;
        }

        public void setServerRoom_name(String serverRoom_name) {
            this.serverRoom_name = serverRoom_name;
        }

        public String getCpu_name() {
            return cpu_name;
        }

        public void setCpu_name(String cpu_name) {
            this.cpu_name = cpu_name;
        }

        public String getRam_name() {
            return ram_name;
        }

        public void setRam_name(String ram_name) {
            this.ram_name = ram_name;
        }

        public String getDisk_name() {
            return disk_name;
        }

        public void setDisk_name(String disk_name) {
            this.disk_name = disk_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getServerroom_id() {
            return serverroom_id;
        }

        public void setServerroom_id(String serverroom_id) {
            this.serverroom_id = serverroom_id;
        }

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getCpu() {
            return cpu;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public String getRam() {
            return ram;
        }

        public void setRam(String ram) {
            this.ram = ram;
        }

        public String getDisk() {
            return disk;
        }

        public void setDisk(String disk) {
            this.disk = disk;
        }

        public String getBandwidth() {
            return bandwidth;
        }

        public void setBandwidth(String bandwidth) {
            this.bandwidth = bandwidth;
        }

        public String getProtect() {
            return protect;
        }

        public void setProtect(String protect) {
            this.protect = protect;
        }

        public String getCpu_cost() {
            return cpu_cost;
        }

        public void setCpu_cost(String cpu_cost) {
            this.cpu_cost = cpu_cost;
        }

        public String getCpu_price() {
            return cpu_price;
        }

        public void setCpu_price(String cpu_price) {
            this.cpu_price = cpu_price;
        }

        public String getRam_cost() {
            return ram_cost;
        }

        public void setRam_cost(String ram_cost) {
            this.ram_cost = ram_cost;
        }

        public String getRam_price() {
            return ram_price;
        }

        public void setRam_price(String ram_price) {
            this.ram_price = ram_price;
        }

        public String getDisk_cost() {
            return disk_cost;
        }

        public void setDisk_cost(String disk_cost) {
            this.disk_cost = disk_cost;
        }

        public String getDisk_price() {
            return disk_price;
        }

        public void setDisk_price(String disk_price) {
            this.disk_price = disk_price;
        }

        public String getBandwidth_cost() {
            return bandwidth_cost;
        }

        public void setBandwidth_cost(String bandwidth_cost) {
            this.bandwidth_cost = bandwidth_cost;
        }

        public String getBandwidth_price() {
            return bandwidth_price;
        }

        public void setBandwidth_price(String bandwidth_price) {
            this.bandwidth_price = bandwidth_price;
        }

        public String getProtect_cost() {
            return protect_cost;
        }

        public void setProtect_cost(String protect_cost) {
            this.protect_cost = protect_cost;
        }

        public String getProtect_price() {
            return protect_price;
        }

        public void setProtect_price(String protect_price) {
            this.protect_price = protect_price;
        }

        public String getMonth_rate() {
            return month_rate;
        }

        public void setMonth_rate(String month_rate) {
            this.month_rate = month_rate;
        }

        public String getUser_rate() {
            return user_rate;
        }

        public void setUser_rate(String user_rate) {
            this.user_rate = user_rate;
        }

        public String getServerroom_rate() {
            return serverroom_rate;
        }

        public void setServerroom_rate(String serverroom_rate) {
            this.serverroom_rate = serverroom_rate;
        }

        public String getCreater_id() {
            return creater_id;
        }

        public void setCreater_id(String creater_id) {
            this.creater_id = creater_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIp_amount() {
            return ip_amount;
        }

        public void setIp_amount(String ip_amount) {
            this.ip_amount = ip_amount;
        }

        public String getIp_cost() {
            return ip_cost;
        }

        public void setIp_cost(String ip_cost) {
            this.ip_cost = ip_cost;
        }

        public String getIp_price() {
            return ip_price;
        }

        public void setIp_price(String ip_price) {
            this.ip_price = ip_price;
        }

        public String getDisk_amount() {
            return disk_amount;
        }

        public void setDisk_amount(String disk_amount) {
            this.disk_amount = disk_amount;
        }

        public String getDisk_ids() {
            return disk_ids;
        }

        public void setDisk_ids(String disk_ids) {
            this.disk_ids = disk_ids;
        }

        public String getDisk_costs() {
            return disk_costs;
        }

        public void setDisk_costs(String disk_costs) {
            this.disk_costs = disk_costs;
        }

        public String getDisk_prices() {
            return disk_prices;
        }

        public void setDisk_prices(String disk_prices) {
            this.disk_prices = disk_prices;
        }

        public String getMonth_amount() {
            return month_amount;
        }

        public void setMonth_amount(String month_amount) {
            this.month_amount = month_amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getOriginal_cost() {
            return original_cost;
        }

        public void setOriginal_cost(String original_cost) {
            this.original_cost = original_cost;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getCost_total() {
            return cost_total;
        }

        public void setCost_total(String cost_total) {
            this.cost_total = cost_total;
        }

        public String getOriginal_cost_total() {
            return original_cost_total;
        }

        public void setOriginal_cost_total(String original_cost_total) {
            this.original_cost_total = original_cost_total;
        }

        public String getPrice_total() {
            return price_total;
        }

        public void setPrice_total(String price_total) {
            this.price_total = price_total;
        }

        public String getOriginal_price_total() {
            return original_price_total;
        }

        public void setOriginal_price_total(String original_price_total) {
            this.original_price_total = original_price_total;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getStart_time() {
            return start_time;
        }

        /**
         * Accepts any object, so the stored type is whatever the last caller passed, and
         * getStart_time returns it unchanged.
         */
        public void setStart_time(Object start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        public String getReview_desc() {
            return review_desc;
        }

        public void setReview_desc(String review_desc) {
            this.review_desc = review_desc;
        }

        public String getCreate_time_format() {
            return create_time_format;
        }

        public void setCreate_time_format(String create_time_format) {
            this.create_time_format = create_time_format;
        }

        /**
         * Returns 0.0 for a record whose setter was never called, which cannot be told apart from
         * a real zero.
         */
        public double getPrice_total_format() {
            return price_total_format;
        }

        public void setPrice_total_format(double price_total_format) {
            this.price_total_format = price_total_format;
        }

        /**
         * Returns the int as stored; the setter accepts any int, not only 0 and 1.
         */
        public int getIs_show_price() {
            return is_show_price;
        }

        public void setIs_show_price(int is_show_price) {
            this.is_show_price = is_show_price;
        }
    }
}
