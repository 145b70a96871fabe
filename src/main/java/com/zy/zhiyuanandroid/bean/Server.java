/*
 * Gson target for the server list. Each ListMsgBean row carries a server's identity, room, IPs,
 * disk, status, end time and prices, plus int flags that the screens read. Every value comes from
 * the JSON except is_show, which defaults to 1. is_show and user_balance_val also have setters, so
 * callers can change them after parsing.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class Server {

    private List<ListMsgBean> _list_msg;

    public List<ListMsgBean> get_list_msg() {
        return _list_msg;
    }

    public static class ListMsgBean {
        private String id;
        private String server_number;
        private String server_nickname;
        private String serverroom_name_val;
        /**
         * A list of single-field objects; lable_ip is a separate string.
         */
        private List<IpsBean> ips;
        private String lable_ip;
        private String systemDisk_val;
        private String status;
        private String end_time_val;
        /**
         * Prices and the balance are doubles and default to 0.0 when absent; total stays a string.
         */
        private double showPrice;
        private double show_original_price;
        private double user_balance_val;
        private String total;
        /**
         * Defaults to 1 because Gson runs the implicit no-argument constructor; an is_show key in
         * the JSON overrides it.
         */
        private int is_show = 1;
        /**
         * These int flags default to 0 when their keys are absent; nothing here interprets them.
         */
        private int show_input_nickName;
        private int is_show_yuanjia;
        private int is_show_renew;
        private int is_show_submitWorkOrder;
        private int is_child_price_show;

        public String getId() {
            return id;
        }

        public String getServer_number() {
            return server_number;
        }

        public String getServer_nickname() {
            return server_nickname;
        }

        public String getServerroom_name_val() {
            return serverroom_name_val;
        }

        public List<IpsBean> getIps() {
            return ips;
        }

        public String getLable_ip() {
            return lable_ip;
        }

        public String getSystemDisk_val() {
            return systemDisk_val;
        }

        public String getStatus() {
            return status;
        }

        public String getEnd_time_val() {
            return end_time_val;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public double getShow_original_price() {
            return show_original_price;
        }

        public double getUser_balance_val() {
            return user_balance_val;
        }

        public void setUser_balance_val(double user_balance_val) {
            this.user_balance_val = user_balance_val;
        }

        public String getTotal() {
            return total;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getShow_input_nickName() {
            return show_input_nickName;
        }

        public int getIs_show_yuanjia() {
            return is_show_yuanjia;
        }

        public int getIs_show_renew() {
            return is_show_renew;
        }

        public int getIs_show_submitWorkOrder() {
            return is_show_submitWorkOrder;
        }

        public int getIs_child_price_show() {
            return is_child_price_show;
        }

        /**
         * Wraps one IP string and matches a JSON array of objects that each have an ip key.
         */
        public static class IpsBean {
            private String ip;

            public String getIp() {
                return ip;
            }
        }
    }
}
