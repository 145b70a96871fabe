/*
 * Holds an order confirmation as plain mutable fields: an outer MakeSureOrder carries an int
 * status, one nested OrderBean and two strings, and each OrderBean carries a list of DataDisksBean
 * entries. Every accessor reads or writes only its own field, so nothing here computes, validates
 * or converts a value, and calls may come in any order. Nearly all order values, including counts,
 * costs, prices and rates, are held as strings, so a caller must parse them before doing
 * arithmetic. The two double fields on OrderBean are set and read on their own; no code here
 * derives them from the string totals.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

/**
 * Top-level holder. Its fields start at their Java defaults (0 for status, null for the rest)
 * until a setter runs, so a reader must handle null for the order and both strings.
 */
public class MakeSureOrder {

    /**
     * An int, unlike the String status inside OrderBean; the two are separate fields and nothing
     * here copies one into the other.
     */
    private int status;
    /**
     * Stored by reference; the getter hands back the same OrderBean, so changes made through it
     * are visible to every holder of this MakeSureOrder.
     */
    private OrderBean _order;
    /**
     * Kept as text, not a number; OrderBean.balance_val is a separate double and is not filled
     * from this string by any code here.
     */
    private String _user_balance;
    private String _sales_title;

    /**
     * Returns null if set_sales_title was never called or was called with null.
     */
    public String get_sales_title() {
        return _sales_title;
    }

    public void set_sales_title(String _sales_title) {
        this._sales_title = _sales_title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null until set_order is called, so get_order().anything throws a
     * NullPointerException on a fresh instance.
     */
    public OrderBean get_order() {
        return _order;
    }

    public void set_order(OrderBean _order) {
        this._order = _order;
    }

    public String get_user_balance() {
        return _user_balance;
    }

    public void set_user_balance(String _user_balance) {
        this._user_balance = _user_balance;
    }

    /**
     * Nested static class, so it can be created without an outer MakeSureOrder. Holding the order
     * line itself, it has about sixty fields, each with a plain getter and setter pair.
     */
    public static class OrderBean {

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
         * Each resource has a paired cost and price string; no code here relates one to the other
         * or checks that either is numeric.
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
         * The three rate fields are strings with no range or format enforced here; a value such as
         * "0.9" must be parsed by the caller.
         */
        private String month_rate;
        private String user_rate;
        private String serverroom_rate;
        private String creater_id;
        private String user_id;
        /**
         * ip_amount, ip_cost and ip_price form another string triple; ip_price_add and ip_cost_add
         * further down are separate fields, not sums of these.
         */
        private String ip_amount;
        private String ip_cost;
        private String ip_price;
        /**
         * disk_amount is a string count; nothing ties it to the size of the dataDisks list, so the
         * two can disagree.
         */
        private String disk_amount;
        /**
         * disk_ids, disk_costs and disk_prices each hold one whole string; this class does not
         * split them into items.
         */
        private String disk_ids;
        private String disk_costs;
        private String disk_prices;
        private String month_amount;
        /**
         * amount and month_amount are strings; multiplying them, for example "2" and "3" into 6,
         * is left to the caller after parsing.
         */
        private String amount;
        /**
         * cost, price and their original_ counterparts are stored side by side; no code here keeps
         * an original_ value above or equal to its current value.
         */
        private String cost;
        private String original_cost;
        private String price;
        private String original_price;
        /**
         * The four totals are strings; price_total is independent of the double price_total_val,
         * so setting one leaves the other unchanged.
         */
        private String cost_total;
        private String original_cost_total;
        private String price_total;
        private String original_price_total;
        /**
         * String status, distinct from the outer int status; comparing them needs a conversion
         * that this class does not provide.
         */
        private String status;
        /**
         * Declared as Object, so any value type may be stored, and a reader must check its runtime
         * type before casting.
         */
        private Object start_time;
        /**
         * end_time, create_time and update_time are plain strings with no date parsing or ordering
         * check here.
         */
        private String end_time;
        private String desc;
        private String create_time;
        private String update_time;
        private String review_desc;
        private String ip_price_add;
        private String ip_cost_add;
        /**
         * salesman and salesman_rate are stored as given; an empty or null value passes through
         * unchanged.
         */
        private String salesman;
        private String salesman_rate;
        /**
         * pay_type is a free string; no set of allowed values is checked here.
         */
        private String pay_type;
        /**
         * The *_name fields are display strings kept alongside the matching id-like fields above;
         * setting cpu does not update cpu_name or the reverse.
         */
        private String cpu_name;
        private String ram_name;
        private String system_name;
        private String opsystem_name;
        private String width_name;
        private String protect_name;
        /**
         * Doubles default to 0.0 rather than null, so an unset value cannot be told apart from a
         * real zero.
         */
        private double price_total_val;
        /**
         * Separate from MakeSureOrder._user_balance; both must be set if a caller relies on both.
         */
        private double balance_val;
        /**
         * Null until setDataDisks is called; iterating a fresh OrderBean without a null check
         * throws.
         */
        private List<DataDisksBean> dataDisks;

        /**
         * Returns 0.0 when setBalance_val was never called.
         */
        public double getBalance_val() {
            return balance_val;
        }

        public void setBalance_val(double balance_val) {
            this.balance_val = balance_val;
        }


        /**
         * Returns 0.0 when unset; it does not fall back to parsing price_total.
         */
        public double getPrice_total_val() {
            return price_total_val;
        }

        public void setPrice_total_val(double price_total_val) {
            this.price_total_val = price_total_val;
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

        /**
         * Return type is Object to match the field; callers cast according to what was stored.
         */
        public Object getStart_time() {
            return start_time;
        }

        /**
         * Accepts any object, including null, with no type check.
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

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        public String getOpsystem_name() {
            return opsystem_name;
        }

        public void setOpsystem_name(String opsystem_name) {
            this.opsystem_name = opsystem_name;
        }

        public String getWidth_name() {
            return width_name;
        }

        public void setWidth_name(String width_name) {
            this.width_name = width_name;
        }

        public String getProtect_name() {
            return protect_name;
        }

        public void setProtect_name(String protect_name) {
            this.protect_name = protect_name;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this OrderBean's disks.
         */
        public List<DataDisksBean> getDataDisks() {
            return dataDisks;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * here.
         */
        public void setDataDisks(List<DataDisksBean> dataDisks) {
            this.dataDisks = dataDisks;
        }

        /**
         * One entry of the dataDisks list, holding just a name string.
         */
        public static class DataDisksBean {
            private String dataDiskName;

            /**
             * Null until setDataDiskName is called.
             */
            public String getDataDiskName() {
                return dataDiskName;
            }

            /**
             * Stores the name as given, including null or an empty string.
             */
            public void setDataDiskName(String dataDiskName) {
                this.dataDiskName = dataDiskName;
            }
        }
    }
}
