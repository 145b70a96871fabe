/*
 * Gson target for notices grouped into four lists, keyed three_days_gg, week_gg, month_gg and
 * month_ago_gg. The four nested types have the same fields (id, title, update_time_val), but they
 * are separate classes, so an item of one type cannot be used where another is expected without
 * copying. Each list is null when its key is absent.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class NewsAndNotice {

    private List<ThreeDaysGgBean> three_days_gg;
    private List<WeekGgBean> week_gg;
    private List<MonthGgBean> month_gg;
    private List<MonthAgoGgBean> month_ago_gg;

    public List<ThreeDaysGgBean> getThree_days_gg() {
        return three_days_gg;
    }

    public List<WeekGgBean> getWeek_gg() {
        return week_gg;
    }

    public List<MonthGgBean> getMonth_gg() {
        return month_gg;
    }

    public List<MonthAgoGgBean> getMonth_ago_gg() {
        return month_ago_gg;
    }

    /**
     * update_time_val is kept as text exactly as received; nothing here parses it.
     */
    public static class ThreeDaysGgBean {
        private String id;
        private String title;
        private String update_time_val;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time_val() {
            return update_time_val;
        }
    }

    public static class WeekGgBean {
        private String id;
        private String title;
        private String update_time_val;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time_val() {
            return update_time_val;
        }
    }

    public static class MonthGgBean {
        private String id;
        private String title;
        private String update_time_val;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time_val() {
            return update_time_val;
        }
    }

    public static class MonthAgoGgBean {
        private String id;
        private String title;
        private String update_time_val;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time_val() {
            return update_time_val;
        }
    }
}
