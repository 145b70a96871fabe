/*
 * Gson target for a messages response: an int status, an int count and a list of messages, each
 * with an id, text, link and creation time as strings. count is read as its own field, so it is
 * not derived from the size of the list.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class Message {

    /**
     * int fields default to 0 when their keys are absent.
     */
    private int status;
    private int count;
    private List<MessagesBean> messages;

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {
        private String message_id;
        private String desc;
        private String message_link;
        private String create_time;

        public String getMessage_id() {
            return message_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getMessage_link() {
            return message_link;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
