/*
 * Holds one order-detail result as plain mutable state. The outer class has an int status code, an
 * untyped sales title and a DataBean payload. DataBean carries the order's identifiers, resource
 * choices, cost and price figures, show flags and a list of DisksBean entries. Every member is a
 * field with a pass-through getter and setter. Nothing validates, converts or derives a value, so
 * any parsing, arithmetic or consistency between related figures is left to whoever reads these
 * objects.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

/**
 * A fresh instance has status 0 and null sales_title and data until a setter runs, so getData()
 * must be null-checked before any payload field is read. The class declares no equals, hashCode or
 * toString, so two instances with equal contents still compare as different objects.
 */
public class OrderDetail {

    /**
     * Response-level status as a primitive int, so it can never be null and reads 0 when unset.
     * DataBean.status is a String, so the two can't be compared without converting one of them.
     */
    private int status;
    /**
     * Declared as Object, so the compiler enforces no type here. A reader has to test with
     * instanceof or cast, and a wrong cast throws ClassCastException at run time.
     */
    private Object sales_title;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored Object unchanged, which may be null or any runtime type.
     */
    public Object getSales_title() {
        return sales_title;
    }

    public void setSales_title(Object sales_title) {
        this.sales_title = sales_title;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without copying it, so later changes made through the caller's
     * DataBean show up here too; passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it is created without any OrderDetail instance. Every String, Object
     * and List field starts null, the int flags start at 0 and price_total_val starts at 0.0.
     */
    public static class DataBean {

        /**
         * Identifiers and most quantities and money values below are Strings, not numbers. Any
         * arithmetic needs parsing first, which throws on null or non-numeric text, so a caller
         * should check before converting.
         */
        private String id;
        private String order_number;
        private String supplier_id;
        private String serverroom_id;
        private String system;
        private String cpu;
        private String ram;
        private String disk;
        /**
         * The bandwidth selection and the IP fields that follow are independent Strings; nothing
         * here links ip_amount to ip_price or ip_cost.
         */
        private String bandwidth;
        private String ip_price;
        private String ip_amount;
        private String ip_cost;
        /**
         * These four disk fields are single Strings even though three names are plural. The class
         * does no splitting or index alignment, so any pairing of entries across them is the
         * caller's job.
         */
        private String disk_ids;
        private String disk_amount;
        private String disk_prices;
        private String disk_costs;
        private String protect;
        /**
         * Each resource has a separate cost and price String. No method keeps a price consistent
         * with its cost or with the totals further down, so changing one never updates another.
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
         * The three rate values are also kept as text, so applying one to an amount means parsing
         * both operands first.
         */
        private String month_rate;
        private String user_rate;
        private String serverroom_rate;
        private String creater_id;
        private String user_id;
        private String month_amount;
        /**
         * Amount, cost, price, their original counterparts and the four totals are stored side by
         * side. Nothing recomputes a total from its parts, so a setter can leave them disagreeing.
         */
        private String amount;
        private String cost;
        private String original_cost;
        private String price;
        private String original_price;
        private String cost_total;
        private String original_cost_total;
        private String price_total;
        private String original_price_total;
        /**
         * String status, unlike the int status on OrderDetail, so equality checks here need equals
         * rather than ==.
         */
        private String status;
        /**
         * Typed as Object while end_time is a String, so the two time fields can't be handled the
         * same way. start_time needs an instanceof check or cast before use.
         */
        private Object start_time;
        private String end_time;
        private String create_time;
        private String update_time;
        private String desc;
        private String review_desc;
        private String salesman;
        private String salesman_rate;
        private String pay_type;
        private String pay_type_val;
        /**
         * Int display flag; the class gives no meaning to particular values, and an unset flag
         * reads 0.
         */
        private int isShow_protect;
        private String protect_name;
        /**
         * Same int convention as isShow_protect. It defaults to 0 when never set and is not tied
         * to price_total_val or the price Strings.
         */
        private int isShow_price;
        private String create_time_val;
        private String serverroom_name;
        private String cpu_name;
        private String ram_name;
        private String disk_name;
        private String system_name;
        private String bandwidth_name;
        /**
         * month_amount_val is a String, but price_total_val below is a primitive double.
         */
        private String month_amount_val;
        /**
         * A primitive double can't hold null, so an unset value is 0.0 and can't be told apart
         * from a real zero. Binary floating point may also represent a decimal money amount
         * inexactly.
         */
        private double price_total_val;
        /**
         * These three int flags default to 0 and are stored exactly as set; the class doesn't
         * check that combinations of them make sense together.
         */
        private int is_show_payBtn;
        private int is_show_continue_pay;
        private int is_show_cancle;
        private String ip_cost_add;
        private String ip_price_add;
        /**
         * Unlike the int show-flags, these is_* and special_* values are Strings. Compare them
         * with equals, since == tests reference identity and can fail even for matching text.
         */
        private String is_special;
        private String special_is_rate;
        private String special_lable_ip;
        private String special_ips;
        private String special_link_servers;
        private String is_app_pay;
        /**
         * Null until setDisks runs, so iterating getDisks() on a fresh DataBean throws
         * NullPointerException without a null check.
         */
        private List<DisksBean> disks;

        /**
         * The accessors that follow are not in field declaration order, which has no effect on
         * behavior.
         */
        public String getIs_app_pay() {
            return is_app_pay;
        }

        public void setIs_app_pay(String is_app_pay) {
            this.is_app_pay = is_app_pay;
        }

        public String getIs_special() {
            return is_special;
        }

        public void setIs_special(String is_special) {
            this.is_special = is_special;
        }

        public String getSpecial_is_rate() {
            return special_is_rate;
        }

        public void setSpecial_is_rate(String special_is_rate) {
            this.special_is_rate = special_is_rate;
        }

        public String getSpecial_lable_ip() {
            return special_lable_ip;
        }

        public void setSpecial_lable_ip(String special_lable_ip) {
            this.special_lable_ip = special_lable_ip;
        }

        public String getSpecial_ips() {
            return special_ips;
        }

        public void setSpecial_ips(String special_ips) {
            this.special_ips = special_ips;
        }

        public String getSpecial_link_servers() {
            return special_link_servers;
        }

        public void setSpecial_link_servers(String special_link_servers) {
            this.special_link_servers = special_link_servers;
        }

        public int getIs_show_payBtn() {
            return is_show_payBtn;
        }

        public void setIs_show_payBtn(int is_show_payBtn) {
            this.is_show_payBtn = is_show_payBtn;
        }

        public int getIs_show_continue_pay() {
            return is_show_continue_pay;
        }

        public void setIs_show_continue_pay(int is_show_continue_pay) {
            this.is_show_continue_pay = is_show_continue_pay;
        }

        public int getIs_show_cancle() {
            return is_show_cancle;
        }

        public void setIs_show_cancle(int is_show_cancle) {
            this.is_show_cancle = is_show_cancle;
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
         * Returns Object because the field is untyped, so each caller must handle whatever runtime
         * type was stored.
         */
        public Object getStart_time() {
            return start_time;
        }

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

        public String getPay_type_val() {
            return pay_type_val;
        }

        public void setPay_type_val(String pay_type_val) {
            this.pay_type_val = pay_type_val;
        }

        public String getServerroom_name() {
            return serverroom_name;
        }

        public void setServerroom_name(String serverroom_name) {
            this.serverroom_name = serverroom_name;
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

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        public String getBandwidth_name() {
            return bandwidth_name;
        }

        public void setBandwidth_name(String bandwidth_name) {
            this.bandwidth_name = bandwidth_name;
        }

        public int getIsShow_protect() {
            return isShow_protect;
        }

        public void setIsShow_protect(int isShow_protect) {
            this.isShow_protect = isShow_protect;
        }

        public String getProtect_name() {
            return protect_name;
        }

        public void setProtect_name(String protect_name) {
            this.protect_name = protect_name;
        }

        public String getMonth_amount_val() {
            return month_amount_val;
        }

        public void setMonth_amount_val(String month_amount_val) {
            this.month_amount_val = month_amount_val;
        }

        /**
         * Returns the primitive directly, so this getter never yields null and reports 0.0 when no
         * value was set.
         */
        public double getPrice_total_val() {
            return price_total_val;
        }

        public void setPrice_total_val(double price_total_val) {
            this.price_total_val = price_total_val;
        }

        public int getIsShow_price() {
            return isShow_price;
        }

        public void setIsShow_price(int isShow_price) {
            this.isShow_price = isShow_price;
        }

        public String getCreate_time_val() {
            return create_time_val;
        }

        public void setCreate_time_val(String create_time_val) {
            this.create_time_val = create_time_val;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this DataBean's disks.
         */
        public List<DisksBean> getDisks() {
            return disks;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list by the caller are
         * visible through getDisks().
         */
        public void setDisks(List<DisksBean> disks) {
            this.disks = disks;
        }

        /**
         * Static nested type for a single element of the disks list. Each of its six fields is a
         * String that starts null and is read and written without checks.
         */
        public static class DisksBean {

            /**
             * Separate from DataBean.disk_ids; nothing here checks that a DisksBean id appears in
             * that String.
             */
            private String id;
            private String name;
            /**
             * type is free text. The class has no fixed set of allowed values, so any String,
             * including null or empty, is kept.
             */
            private String type;
            /**
             * The create and update times are Strings like DataBean's, so ordering or comparing
             * them as instants requires parsing.
             */
            private String create_time;
            private String update_time;
            /**
             * Per-disk status, a String independent of DataBean.status and of the int status on
             * OrderDetail.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            /**
             * Returns the raw String status, possibly null, exactly as last set.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
