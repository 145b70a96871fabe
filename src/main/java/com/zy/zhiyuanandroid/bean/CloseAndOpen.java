/*
 * Gson target for a list of server rows. Each row holds a number, an ip, a room, two closure time
 * strings and a total, plus one is_show flag that is not required from the JSON.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class CloseAndOpen {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String server_number;
        private String ip;
        private String serverroom_val;
        private String closure_time_val;
        private String closure_open_time_val;
        private String total;
        /**
         * Defaults to 1 because Gson runs the implicit no-argument constructor; an is_show key in
         * the JSON overrides it, and the setter lets a caller change it after parsing.
         */
        private int is_show = 1;

        public String getServer_number() {
            return server_number;
        }

        public String getIp() {
            return ip;
        }

        public String getServerroom_val() {
            return serverroom_val;
        }

        public String getClosure_time_val() {
            return closure_time_val;
        }

        public String getClosure_open_time_val() {
            return closure_open_time_val;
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
    }
}
