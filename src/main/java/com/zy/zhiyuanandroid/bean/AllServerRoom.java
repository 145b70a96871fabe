/*
 * Gson target for a server-room configuration response. It holds a title and description, the CPU,
 * RAM, feature, month-rate and operating-system lists, and the room's own max_ip. Each option
 * records its serverroom_id, and each RAM option also records its cpu_id, so RAM can be matched to
 * its CPU. All values stay the strings sent in the JSON.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class AllServerRoom {

    private String title;
    private String desc;
    /**
     * Each list is null when its key is absent from the JSON.
     */
    private List<CpusBean> _cpus;
    private List<RamsBean> _rams;
    private List<FeaturesBean> _features;
    private List<ListBean> _list;
    private List<OpsystemsBean> _opsystems;
    private ServerRoomBean _server_room;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<CpusBean> get_cpus() {
        return _cpus;
    }

    public List<RamsBean> get_rams() {
        return _rams;
    }

    public List<FeaturesBean> get_features() {
        return _features;
    }

    public List<ListBean> get_list() {
        return _list;
    }

    public List<OpsystemsBean> get_opsystems() {
        return _opsystems;
    }

    public ServerRoomBean get_server_room() {
        return _server_room;
    }

    /**
     * One CPU option; max_disk stays a string as sent.
     */
    public static class CpusBean {
        private String cpu_id;
        private String serverroom_id;
        private String name;
        private String max_disk;

        public String getCpu_id() {
            return cpu_id;
        }

        public String getServerroom_id() {
            return serverroom_id;
        }

        public String getName() {
            return name;
        }

        public String getMax_disk() {
            return max_disk;
        }
    }

    /**
     * One RAM option, tied to a CPU by cpu_id and to a room by serverroom_id.
     */
    public static class RamsBean {
        private String ram_id;
        private String cpu_id;
        private String serverroom_id;
        private String name;

        public String getRam_id() {
            return ram_id;
        }

        public String getCpu_id() {
            return cpu_id;
        }

        public String getServerroom_id() {
            return serverroom_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One feature of a room; type is a string.
     */
    public static class FeaturesBean {
        private String feature_id;
        private String serverroom_id;
        private String type;
        private String name;

        public String getFeature_id() {
            return feature_id;
        }

        public String getServerroom_id() {
            return serverroom_id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One row of the month price list: a month count and its rate, both strings.
     */
    public static class ListBean {
        private String serverroom_id;
        private String month;
        private String rate;

        public String getServerroom_id() {
            return serverroom_id;
        }

        public String getMonth() {
            return month;
        }

        public String getRate() {
            return rate;
        }
    }

    /**
     * One operating system choice with id, name and type as strings.
     */
    public static class OpsystemsBean {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Only max_ip is read from the _server_room object; Gson ignores any other keys in it.
     */
    public static class ServerRoomBean {
        private String max_ip;

        public String getMax_ip() {
            return max_ip;
        }
    }
}
