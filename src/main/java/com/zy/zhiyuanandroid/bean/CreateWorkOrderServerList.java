/*
 * Wraps a list of server entries, each pairing a string id with a server_number string; the list
 * stays null until setServer_numbers is called.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class CreateWorkOrderServerList {

    private List<ServerNumbersBean> server_numbers;

    public List<ServerNumbersBean> getServer_numbers() {
        return server_numbers;
    }

    public void setServer_numbers(List<ServerNumbersBean> server_numbers) {
        this.server_numbers = server_numbers;
    }

    /**
     * Static nested entry; both fields are strings and start as null.
     */
    public static class ServerNumbersBean {

        private String id;
        private String server_number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServer_number() {
            return server_number;
        }

        public void setServer_number(String server_number) {
            this.server_number = server_number;
        }
    }
}
