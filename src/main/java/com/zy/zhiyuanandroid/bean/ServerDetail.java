/*
 * Holds one server's detail record as a tree of plain objects: top-level values, single nested
 * objects and lists of small nested beans, all private and read through getters. Nothing here
 * computes or checks values, so when data is absent, object and list fields stay null and numeric
 * fields stay at zero. Only the balance, the _today* strings, _server_start and each work-order
 * row's is_show have setters, so those are the only values code can change after an instance is
 * filled.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

/**
 * Field names keep the odd spelling of the data they hold, including leading underscores and mixed
 * case. Most fields have no constructor or setter, so something must fill the private fields
 * directly, such as a reflective JSON reader. If that reader maps keys by field name, renaming a
 * field can stop it being filled.
 */
public class ServerDetail {

    /**
     * Single nested objects; each is null when its data is absent, so check for null before
     * calling its getters.
     */
    private ServerBean _server;
    private ServerUpdateBean _server_update;
    private ServerRoomBean _server_room;
    private CpuBean _cpu;
    /**
     * Lists stay null, not empty, when absent, so check for null before size() or iteration. The
     * getters hand back the held List itself, so changing a returned list changes this record.
     */
    private List<RamsBean> _rams;
    private List<FeaturesBean> _features;
    private List<ListWorkorderBean> _list_workorder;
    private List<IpsValBean> ips_val;
    private List<DataDisksValBean> dataDisks_val;
    private List<WorkFeaturesValBean> work_features_val;
    private List<PeizhiDataDisksBean> peizhi_dataDisks;
    /**
     * Text values, null when absent.
     */
    private String _cacti_img;
    private String _ipmi_power_status;
    /**
     * Int flags default to 0 when absent, so a 0 cannot be told apart from a missing value.
     */
    private int _is_ipmi_auth;
    private int _is_ipmi_status_show;
    /**
     * Kept as a String, so any arithmetic on the balance needs parsing and must cope with null or
     * non-numeric text.
     */
    private String _user_balance;
    /**
     * Together with the balance and _server_start, these are the settable strings; each set_* call
     * overwrites whatever was loaded.
     */
    private String _today;
    private String _today3;
    private String _today7;
    private String _today30;
    private String _today365;
    private String _server_start;
    /**
     * More int flags, 0 when absent, just like the two above.
     */
    private int flag;
    private int flag_teshu;
    private int is_show_xiajia;
    private int is_child_price_show;
    private int is_showYuanjia;
    private int is_show_input_nickName;
    private int is_can_changeStartTime;
    /**
     * Ready-made *_val strings, read as they arrive; null when absent.
     */
    private String serverroom_name_val;
    private String opsystem_val;
    private String cpu_name_val;
    private String ram_val;
    private String sysDisk_name_val;
    private String bandwidth_val;
    private String protect_val;
    private String first_passWord_val;
    private String system_userName_val;
    /**
     * The only floating-point values, 0.0 when absent; a binary double cannot hold most decimal
     * fractions exactly, so round or format before showing or comparing them.
     */
    private double peizhi_show_price_val;
    private double show_original_price_val;
    private double peizhi_chae_val;
    /**
     * The remaining peizhi_* values go back to String, so only the three doubles above can be used
     * as numbers directly.
     */
    private String peizhi_create_time_val;
    private String peizhi_pay_status_val;
    private String peizhi_bandwidth_val;
    private String peizhi_protect_val;
    private String server_update_ram_val;
    private String server_update_disk_val;
    /**
     * Int count, 0 when absent.
     */
    private int add_ipsCount;

    public ServerBean get_server() {
        return _server;
    }

    public ServerUpdateBean get_server_update() {
        return _server_update;
    }

    public ServerRoomBean get_server_room() {
        return _server_room;
    }

    public CpuBean get_cpu() {
        return _cpu;
    }

    public List<RamsBean> get_rams() {
        return _rams;
    }

    public List<FeaturesBean> get_features() {
        return _features;
    }

    public List<ListWorkorderBean> get_list_workorder() {
        return _list_workorder;
    }

    public List<IpsValBean> getIps_val() {
        return ips_val;
    }

    public List<DataDisksValBean> getDataDisks_val() {
        return dataDisks_val;
    }

    public List<WorkFeaturesValBean> getWork_features_val() {
        return work_features_val;
    }

    public List<PeizhiDataDisksBean> getPeizhi_dataDisks() {
        return peizhi_dataDisks;
    }

    public String get_cacti_img() {
        return _cacti_img;
    }

    public String get_ipmi_power_status() {
        return _ipmi_power_status;
    }

    /**
     * Both IPMI flags are ints, so callers test them against numbers, with 0 also covering the
     * absent case.
     */
    public int get_is_ipmi_auth() {
        return _is_ipmi_auth;
    }

    public int get_is_ipmi_status_show() {
        return _is_ipmi_status_show;
    }

    public String get_user_balance() {
        return _user_balance;
    }

    /**
     * Replaces the loaded balance as given; no format is checked.
     */
    public void set_user_balance(String _user_balance) {
        this._user_balance = _user_balance;
    }

    public String get_today() {
        return _today;
    }

    public void set_today(String _today) {
        this._today = _today;
    }

    public String get_today3() {
        return _today3;
    }

    public void set_today3(String _today3) {
        this._today3 = _today3;
    }

    public String get_today7() {
        return _today7;
    }

    public void set_today7(String _today7) {
        this._today7 = _today7;
    }

    public String get_today30() {
        return _today30;
    }

    public void set_today30(String _today30) {
        this._today30 = _today30;
    }

    public String get_today365() {
        return _today365;
    }

    public void set_today365(String _today365) {
        this._today365 = _today365;
    }

    public String get_server_start() {
        return _server_start;
    }

    public void set_server_start(String _server_start) {
        this._server_start = _server_start;
    }

    public int getFlag() {
        return flag;
    }

    public int getFlag_teshu() {
        return flag_teshu;
    }

    public int getIs_show_xiajia() {
        return is_show_xiajia;
    }

    public int getIs_child_price_show() {
        return is_child_price_show;
    }

    public int getIs_showYuanjia() {
        return is_showYuanjia;
    }

    public int getIs_show_input_nickName() {
        return is_show_input_nickName;
    }

    public int getIs_can_changeStartTime() {
        return is_can_changeStartTime;
    }

    public String getServerroom_name_val() {
        return serverroom_name_val;
    }

    public String getOpsystem_val() {
        return opsystem_val;
    }

    public String getCpu_name_val() {
        return cpu_name_val;
    }

    public String getRam_val() {
        return ram_val;
    }

    public String getSysDisk_name_val() {
        return sysDisk_name_val;
    }

    public String getBandwidth_val() {
        return bandwidth_val;
    }

    public String getProtect_val() {
        return protect_val;
    }

    public String getFirst_passWord_val() {
        return first_passWord_val;
    }

    public String getSystem_userName_val() {
        return system_userName_val;
    }

    public double getPeizhi_show_price_val() {
        return peizhi_show_price_val;
    }

    public double getShow_original_price_val() {
        return show_original_price_val;
    }

    public double getPeizhi_chae_val() {
        return peizhi_chae_val;
    }

    public String getPeizhi_create_time_val() {
        return peizhi_create_time_val;
    }

    public String getPeizhi_pay_status_val() {
        return peizhi_pay_status_val;
    }

    public String getPeizhi_bandwidth_val() {
        return peizhi_bandwidth_val;
    }

    public String getPeizhi_protect_val() {
        return peizhi_protect_val;
    }

    public String getServer_update_ram_val() {
        return server_update_ram_val;
    }

    public String getServer_update_disk_val() {
        return server_update_disk_val;
    }

    public int getAdd_ipsCount() {
        return add_ipsCount;
    }

    /**
     * Every field here is a String, the *_amount ones included, so counting or comparing them as
     * numbers needs parsing first.
     */
    public static class ServerBean {
        private String id;
        private String server_number;
        private String server_nickname;
        private String lable_ip;
        private String status;
        private String ram;
        private String disk;
        private String disk_amount;
        private String ip_amount;
        private String bandwidth;
        private String protect;
        private String start_time;
        private String end_time;
        private String desc;
        private String desc_user;
        private String special_link_servers;

        public String getId() {
            return id;
        }

        public String getServer_number() {
            return server_number;
        }

        public String getServer_nickname() {
            return server_nickname;
        }

        public String getLable_ip() {
            return lable_ip;
        }

        public String getStatus() {
            return status;
        }

        public String getRam() {
            return ram;
        }

        public String getDisk() {
            return disk;
        }

        public String getDisk_amount() {
            return disk_amount;
        }

        public String getIp_amount() {
            return ip_amount;
        }

        public String getBandwidth() {
            return bandwidth;
        }

        public String getProtect() {
            return protect;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_user() {
            return desc_user;
        }

        public String getSpecial_link_servers() {
            return special_link_servers;
        }
    }

    /**
     * Repeats ServerBean's ram, disk, disk_amount, ip_amount, bandwidth and protect names as a
     * separate object, so each set is read on its own and neither overrides the other.
     */
    public static class ServerUpdateBean {
        private String ram;
        private String disk;
        private String disk_amount;
        private String ip_amount;
        private String bandwidth;
        private String protect;

        public String getRam() {
            return ram;
        }

        public String getDisk() {
            return disk;
        }

        public String getDisk_amount() {
            return disk_amount;
        }

        public String getIp_amount() {
            return ip_amount;
        }

        public String getBandwidth() {
            return bandwidth;
        }

        public String getProtect() {
            return protect;
        }
    }

    /**
     * Two strings, both null when absent; max_ip is text, so comparing it with a count such as
     * ServerBean.getIp_amount() means parsing both values.
     */
    public static class ServerRoomBean {
        private String is_protect;
        private String max_ip;

        public String getIs_protect() {
            return is_protect;
        }

        public String getMax_ip() {
            return max_ip;
        }
    }

    /**
     * cpu_id and max_disk both arrive as strings.
     */
    public static class CpuBean {
        private String cpu_id;
        private String max_disk;

        public String getCpu_id() {
            return cpu_id;
        }

        public String getMax_disk() {
            return max_disk;
        }
    }

    /**
     * Shares the cpu_id field name with CpuBean; both are Strings, so any match between them must
     * use equals(), not ==.
     */
    public static class RamsBean {
        private String ram_id;
        private String cpu_id;
        private String name;

        public String getRam_id() {
            return ram_id;
        }

        public String getCpu_id() {
            return cpu_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Three strings per entry; type is text rather than an int, so compare it with equals().
     */
    public static class FeaturesBean {
        private String feature_id;
        private String type;
        private String name;

        public String getFeature_id() {
            return feature_id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One row of _list_workorder; num and is_show are ints, and the rest are text.
     */
    public static class ListWorkorderBean {
        private int num;
        private String work_number;
        private String status;
        private String issue_name;
        private String type_val;
        private String create_time_val;
        private int is_show;

        public int getNum() {
            return num;
        }

        public String getWork_number() {
            return work_number;
        }

        public String getStatus() {
            return status;
        }

        public String getIssue_name() {
            return issue_name;
        }

        public String getType_val() {
            return type_val;
        }

        public String getCreate_time_val() {
            return create_time_val;
        }

        public int getIs_show() {
            return is_show;
        }

        /**
         * is_show is the only mutable value in a row and starts at 0 when absent, whereas
         * WorkOrderList.DataBean's is_show starts at 1.
         */
        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }
    }

    /**
     * Three strings per address entry, each null when absent.
     */
    public static class IpsValBean {
        private String ip_val;
        private String status_closure;
        private String ip_status_closure_val;

        public String getIp_val() {
            return ip_val;
        }

        public String getStatus_closure() {
            return status_closure;
        }

        public String getIp_status_closure_val() {
            return ip_status_closure_val;
        }
    }

    /**
     * Each entry wraps a single string, so showing the list as plain text means mapping every
     * entry through its getter; the same holds for the two beans below.
     */
    public static class DataDisksValBean {
        private String data_disk_val;

        public String getData_disk_val() {
            return data_disk_val;
        }
    }

    public static class WorkFeaturesValBean {
        private String work_feature;

        public String getWork_feature() {
            return work_feature;
        }
    }

    public static class PeizhiDataDisksBean {
        private String disk;

        public String getDisk() {
            return disk;
        }
    }
}
