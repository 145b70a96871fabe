/*
 * Gson target for one notice: a detail object with its title, body and the ids and titles of the
 * previous and next notices, plus a title image string and a list of recommended title and url
 * pairs.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class NoticeDetail {

    private DetailBean detail;
    private String title_img;
    private List<RecommendsBean> recommends;

    public DetailBean getDetail() {
        return detail;
    }

    public String getTitle_img() {
        return title_img;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public static class DetailBean {
        private String title;
        private String desc;
        /**
         * The previous and next pairs are plain strings, and a missing key yields null; nothing
         * here decides whether a neighbour exists.
         */
        private String pre_id;
        private String pre_title;
        private String next_id;
        private String next_title;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPre_id() {
            return pre_id;
        }

        public String getPre_title() {
            return pre_title;
        }

        public String getNext_id() {
            return next_id;
        }

        public String getNext_title() {
            return next_title;
        }
    }

    public static class RecommendsBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
