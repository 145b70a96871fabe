/*
 * Holds a parsed response in two levels: an outer object with an int status, an untyped
 * sales_title and one nested DataBean, and the DataBean itself with a long run of order fields.
 * Every member is a private field with a public getter and setter that only read or write that
 * field, so nothing here is computed, checked or converted, and there is no order of calls to
 * respect. Most DataBean values, including the money and count fields, are kept as Strings, while
 * the display flags and price_total_val are ints. Callers parse the Strings themselves and must
 * expect null for any field never set.
 */
package com.zy.zhiyuanandroid.bean;

/**
 * A new instance has status 0 and both sales_title and data null until the setters run, so callers
 * should check getData() for null before reading through it.
 */
public class Test {

    /**
     * Top-level int status, separate from the String status inside DataBean; this class never
     * keeps the two in step, so reading one says nothing about the other.
     */
    private int status;
    /**
     * Typed as Object, so it holds whatever value is assigned, whether a String, a number, a map
     * or null; callers must check the runtime type with instanceof before casting.
     */
    private Object sales_title;

    /**
     * Returns the stored reference unchanged with no cast or default, so an unset value comes back
     * as null.
     */
    public Object getSales_title() {
        return sales_title;
    }

    /**
     * Stores the argument as is and replaces any earlier value; passing null clears it.
     */
    public void setSales_title(Object sales_title) {
        this.sales_title = sales_title;
    }

    /**
     * Single nested record; it stays null until setData is called, because the outer class never
     * creates one itself.
     */
    private DataBean data;


    /**
     * Returns the primitive field, so an unset status reads as 0, which a caller cannot tell apart
     * from an explicit 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same DataBean object that was stored, not a copy, so changes made through the
     * result are seen by every holder of this Test.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the reference passed in; a later change to that DataBean by the caller also shows
     * through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an enclosing Test, e.g. new Test.DataBean();
     * it relies on the default constructor, which leaves every String and Object field null and
     * every int field 0.
     */
    public static class DataBean {

        /**
         * Identifiers such as id, supplier_id, serverroom_id and user_id are Strings, not numbers,
         * so compare them with equals rather than ==, since two equal ids are usually different
         * String objects.
         */
        private String id;
        private String order_number;
        private String supplier_id;
        private String serverroom_id;
        private String system;
        /**
         * cpu, ram, disk, bandwidth and protect sit beside matching _name fields further down;
         * setting one never updates the other.
         */
        private String cpu;
        private String ram;
        private String disk;
        private String bandwidth;
        private String protect;
        /**
         * Each component has a paired _cost and _price String, and nothing keeps them consistent
         * with each other or with the totals; any arithmetic, e.g. Double.parseDouble("12.50")
         * giving 12.5, is left to the caller, and parsing a field that is still null throws.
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
         * Rates are text as well; converting them to numbers, and deciding what to do when one is
         * null or not numeric, falls to whoever reads them.
         */
        private String month_rate;
        private String user_rate;
        private String serverroom_rate;
        private String creater_id;
        private String user_id;
        private String ip_amount;
        private String ip_cost;
        private String ip_price;
        /**
         * disk_ids, disk_costs and disk_prices are single Strings despite the plural names, so no
         * list structure is enforced here and any splitting happens in the reader.
         */
        private String disk_amount;
        private String disk_ids;
        private String disk_costs;
        private String disk_prices;
        private String month_amount;
        private String amount;
        private String cost;
        /**
         * The original_ values sit beside cost and price with no link; this class never derives
         * one from the other.
         */
        private String original_cost;
        private String price;
        private String original_price;
        /**
         * The _total Strings are stored, not computed: with amount "2" and price "50", price_total
         * is still whatever was last set, not "100".
         */
        private String cost_total;
        private String original_cost_total;
        private String price_total;
        private String original_price_total;
        /**
         * Order status as a String, distinct from the outer int status; "x".equals(getStatus())
         * style checks stay null-safe when the field is unset.
         */
        private String status;
        /**
         * start_time and end_time are Object while create_time and update_time are String, so the
         * time fields cannot be handled the same way; check the runtime type of these two before
         * use.
         */
        private Object start_time;
        private Object end_time;
        private String desc;
        private String create_time;
        private String update_time;
        private String review_desc;
        private String ip_price_add;
        private String ip_cost_add;
        private String salesman;
        private String salesman_rate;
        private String pay_type;
        private String is_app_pay;
        private String is_special;
        private String special_is_rate;
        private String special_lable_ip;
        private String special_ips;
        private String special_link_servers;
        private String pay_type_val;
        /**
         * The _name fields are stored apart from the ids above; setting serverroom_id does not
         * change serverroom_name.
         */
        private String serverroom_name;
        private String cpu_name;
        private String ram_name;
        private String disk_name;
        /**
         * disks is Object even though the disk fields around it are Strings; its getter returns it
         * uncast.
         */
        private Object disks;
        private String system_name;
        private String bandwidth_name;
        /**
         * isShow_protect, isShow_price and the is_show_ fields are ints, not booleans, and an
         * unset one reads as 0, so a check such as == 1 treats a missing flag exactly like an
         * explicit 0.
         */
        private int isShow_protect;
        private String protect_name;
        private String month_amount_val;
        /**
         * price_total_val is an int while price_total is a String; they are stored independently,
         * and the int drops any fractional part, so an amount with cents cannot be kept exactly
         * here.
         */
        private int price_total_val;
        private int isShow_price;
        /**
         * create_time_val is a second String beside create_time; neither is derived from the other
         * in this class.
         */
        private String create_time_val;
        private int is_show_payBtn;
        private int is_show_continue_pay;
        /**
         * is_show_cancle keeps this spelling in the field, getter and setter, so renaming any of
         * them changes the accessor names that callers use.
         */
        private int is_show_cancle;

        /**
         * Like every DataBean accessor, returns the field directly with no null check or default.
         */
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
         * Returns the stored Object uncast; it may be null or whatever type was set.
         */
        public Object getStart_time() {
            return start_time;
        }

        public void setStart_time(Object start_time) {
            this.start_time = start_time;
        }

        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Object end_time) {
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

        /**
         * Returns the raw Object reference; callers cast it themselves after checking its type.
         */
        public Object getDisks() {
            return disks;
        }

        public void setDisks(Object disks) {
            this.disks = disks;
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

        /**
         * Returns the raw int; an absent flag reads as 0.
         */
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
         * Returns the int as stored; it is not parsed or rounded from price_total.
         */
        public int getPrice_total_val() {
            return price_total_val;
        }

        public void setPrice_total_val(int price_total_val) {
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
         * Returns 0 until setIs_show_payBtn is called with another value.
         */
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

        /**
         * Only assigns, so any int, including negatives, is accepted without a range check.
         */
        public void setIs_show_cancle(int is_show_cancle) {
            this.is_show_cancle = is_show_cancle;
        }
    }
}
