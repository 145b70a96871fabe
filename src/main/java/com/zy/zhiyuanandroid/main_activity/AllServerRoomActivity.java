/*
 * Builds the order form for renting a configured server in one server room. On start, two GET
 * requests run: getSystemTop fills the operating-system categories, and rent returns the room's
 * CPUs, RAM sizes, disk, bandwidth and protection features, IP limit and rental-period discounts.
 * Each option gets a default and goes into a collapsible list panel. Picks are kept as id fields,
 * and changes to CPU, RAM, disks, IP, bandwidth, protection, period or quantity call getTotal,
 * which posts that configuration to the pricing endpoint and redraws the price labels. Submitting
 * posts the same configuration, plus the chosen OS and the last quoted total, to createOrder.
 */
package com.zy.zhiyuanandroid.main_activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.NetUtils;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.Utils;
import com.zy.zhiyuanandroid.bean.AllServerRoom;
import com.zy.zhiyuanandroid.bean.OperateSystem;
import com.zy.zhiyuanandroid.main_adapter.CpuAdapter;
import com.zy.zhiyuanandroid.main_adapter.RamAdapter;
import com.zy.zhiyuanandroid.main_adapter.SystemAdapter;
import com.zy.zhiyuanandroid.mine_activity.LoginActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All panel headers and buttons share this activity as their click listener; onClick tells them
 * apart by view id. Item clicks inside the lists use separate anonymous listeners set up in
 * initData.
 */
public class AllServerRoomActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout relative_back;

    private RelativeLayout relative_cpu;
    private ImageView img_bottom_cpu;
    private ImageView img_right_cpu;
    private ListView listView_cpu;
    private CpuAdapter cpuAdapter;
    private TextView tv_cpu;
    /**
     * Holds only the CPUs of the current server room. It is cleared and refilled in place so that
     * cpuAdapter, which was built on this same list instance, sees the changes after
     * notifyDataSetChanged.
     */
    private List<AllServerRoom.CpusBean> cpuList = new ArrayList<>();

    private RelativeLayout relative_ram;
    private ImageView img_bottom_ram;
    private ImageView img_right_ram;
    private ListView listView_ram;
    private TextView tv_ram;
    /**
     * Holds the RAM entries matching both the server room and the selected CPU. It is rebuilt
     * whenever the CPU changes.
     */
    private List<AllServerRoom.RamsBean> ramList = new ArrayList<>();
    private RamAdapter myAdapter_ram;

    private RelativeLayout relative_systemDisk;
    private ImageView img_bottom_systemDisk;
    private ImageView img_right_systemDisk;
    private ListView listView_systemDisk;
    private TextView tv_systemDisk;
    /**
     * Holds the room's features of type "2", shown as system-disk choices.
     */
    List<AllServerRoom.FeaturesBean> systemDiskList = new ArrayList<>();
    private SystemAdapter systemAdapter;

    private RelativeLayout relative_dataDisk;
    private ImageView img_bottom_dataDisk;
    private ImageView img_right_dataDisk;
    private LinearLayout linear_dataDisk;

    private LinearLayout linear_add;
    private LinearLayout linear_sure;
    private RelativeLayout relative_dataDisk_hide;
    private LinearLayout linear_addDataDisk;
    private TextView tv_count_canAdd;
    private int dataDiskAdded = 0;
    /**
     * Holds the data-disk choices. Each added data-disk row clears and refills this one list and
     * builds its own adapter over it.
     */
    List<AllServerRoom.FeaturesBean> dataDiskList = new ArrayList<>();

    private RelativeLayout relative_systemOperate;
    private ImageView img_bottom_systemOperate;
    private ImageView img_right_systemOperate;
    private ListView listView_systemOperate_top;
    private ListView listView_systemOperate_bottom;
    private RelativeLayout relative_systemOperate_show;
    private TextView tv_systemOperate_top;
    private TextView tv_systemOperate_bottom;
    private RelativeLayout relative_systemOperate_hide;
    private TextView tv_systemOperate_choose;
    private ImageView img_bottom;
    private ImageView img_right;
    /**
     * Counts the data-disk rows added so far. Each new row and its summary line in linear_dataDisk
     * get this value as their tag, and the tag lets a row find its summary line again on change or
     * delete.
     */
    private int flag = 0;
    /**
     * Holds the display names of the OS categories. Index 0 is a placeholder entry, so list
     * position i corresponds to systemOperateTopList_first position i - 1.
     */
    List<String> systemOperateTopList = new ArrayList<>();
    /**
     * Holds the category beans from getSystemTop. Each bean's value is compared against the type
     * of the room's opsystems.
     */
    List<OperateSystem.DataBean> systemOperateTopList_first = new ArrayList<>();
    /**
     * Holds the names of the OS versions in the chosen category. It runs parallel to
     * systemOperatebottomList_first by index.
     */
    List<String> systemOperatebottomList = new ArrayList<>();
    /**
     * Holds one DataBean per OS version, reused as a name/id pair: the name is the display name
     * and the value is the OS id sent as opsystem.
     */
    List<OperateSystem.DataBean> systemOperatebottomList_first = new ArrayList<>();
    private MyAdapter myAdapter_systemOperate_top;
    private RelativeLayout relative_bottom_show_operate;
    private RelativeLayout relative_top_show_operate;
    private ImageView img_bottom1;
    private ImageView img_right1;
    private TextView tv_systemOperate_choose_bottom;

    private RelativeLayout relative_ip;
    private ImageView img_bottom_ip;
    private ImageView img_right_ip;
    private ListView listView_ip;
    private TextView tv_ip;
    /**
     * Holds the selectable IP counts as strings "1" up to the room's max_ip.
     */
    List<String> ipList = new ArrayList<>();
    private MyAdapter myAdapter_ip;

    private RelativeLayout relative_width;
    private ImageView img_bottom_width;
    private ImageView img_right_width;
    private ListView listView_width;
    private TextView tv_width;
    List<AllServerRoom.FeaturesBean> widthList = new ArrayList<>();
    private SystemAdapter myAdapter_width;

    private RelativeLayout relative_protect;
    private ImageView img_bottom_protect;
    private ImageView img_right_protect;
    private ListView listView_protect;
    private TextView tv_protect;
    List<AllServerRoom.FeaturesBean> protectList = new ArrayList<>();
    private SystemAdapter myAdapter_protect;

    private RelativeLayout relative_buyTime;
    private ImageView img_bottom_buyTime;
    private ImageView img_right_buyTime;
    private ListView listView_buyTime;
    private TextView tv_buyTime;
    /**
     * Holds the rental-period labels as shown to the user. Discounted entries carry a suffix in
     * parentheses ending in 折.
     */
    List<String> buyTimeList = new ArrayList<>();
    /**
     * Holds the month count for each entry of buyTimeList at the same index. This value, not the
     * label, is what goes into monthCount.
     */
    List<String> buyTimeList_hide = new ArrayList<>();
    private MyAdapter myAdapter_buyTime;

    private RelativeLayout relative_buyCount;
    private ImageView img_bottom_buyCount;
    private ImageView img_right_buyCount;
    private RelativeLayout relative_buyCount_hide;
    private LinearLayout linear_count_sure;
    private ImageView img_add_count;
    private ImageView img_minus;
    private TextView tv_buyCount;

    private TextView tv_count;
    private TextView tv_endTime;
    private RelativeLayout relative_endTime;

    private LinearLayout linear_submitOrder;

    private TextView tv_title;
    private TextView tv_desc;
    private TextView tv_line_protect;

    private TextView tv_totalPrice;
    private TextView tv_originalPrice;
    private TextView tv_line_endTime;
    /**
     * Holds the last total returned by getTotal. createOrder sends it as the price; it stays 0.0
     * until a pricing response with status 1 has arrived.
     */
    private double total;
    private TextView tv_sales_title;

    /**
     * Counts the CPUs found for this room in the second pass over the rent response, so the first
     * one can be used as a fallback.
     */
    private int cpu_i;
    /**
     * Holds the numeric id of the initially selected CPU. The first load uses it to filter RAM
     * entries, comparing it as a string with each RAM's cpu_id.
     */
    private int init_cup_id;
    /**
     * Holds the max_disk of the initially selected CPU. It seeds max_disk and the "can add"
     * counter once the rent response arrives.
     */
    private int init_cup_max_disk;
    /**
     * Sets the current cap on data-disk rows. It comes from the selected CPU and is replaced
     * whenever another CPU is picked.
     */
    private int max_disk;
    private AllServerRoom allServerRoom;
    private OperateSystem operateSystem;
    /**
     * Counts how many CPUs in this room match the cpu_id extra. Zero makes both selection passes
     * fall back to the room's first CPU.
     */
    private int cpuMatchCount;
    /**
     * These four values come from the launching intent. cpu_id, ram_id and month may be null, in
     * which case the first matching entries become the defaults.
     */
    private int serverRoom_id;
    private String cpu_id = "";
    private String ram_id = "";
    private String month = "";

    /**
     * Counts the data-disk rows currently shown. The linear_add case keeps it between 0 and
     * max_disk.
     */
    int disk_added = 0;
    /**
     * Holds one feature id per data-disk row, in the order the rows were added. It is joined as
     * "id|id|" into the disks parameter of both pricing and order requests.
     */
    private List<String> dataDiskSelectedIds = new ArrayList<>();
    /**
     * "0" means no OS has been chosen. Submitting is refused while it holds "0", and choosing the
     * category placeholder resets it to "0".
     */
    private String operateSystem_selected_id = "0";
    private String ipCount;
    private String id_cpu;
    private String id_ram;
    private String id_system;
    private String id_bandWidth;
    private String id_protect;
    /**
     * Holds the purchase quantity as a string. It starts at "1" and the minus button never lets it
     * drop below 1.
     */
    private String buyCount = "1";
    /**
     * Holds the rental length in months as a string, taken from buyTimeList_hide. The rent
     * response sets it to "1", or to the month extra if one was passed.
     */
    private String monthCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kts);
        // The translucent status bar flag needs API level 19 (KITKAT) or higher, so older devices
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // serverRoom_id falls back to 0 when the extra is missing. The three string extras stay
        // null when absent, which selects the fallback branches in the rent response handler.
        Intent intent = getIntent();
        serverRoom_id = intent.getIntExtra("serverRoom_id", 0);
        cpu_id = intent.getStringExtra("cpu_id");
        ram_id = intent.getStringExtra("ram_id");
        month = intent.getStringExtra("month");

        // initView must run first because initData registers listeners and adapters on the views
        // that initView looks up; in the other order, initData would dereference null fields.
        initView();
        initData();
    }

    /**
     * Wires the click listeners and list adapters, then starts both network requests. Everything
     * that depends on server data is filled in inside the asynchronous callbacks, so the lists
     * start out empty.
     */
    private void initData() {
        relative_back.setOnClickListener(this);
        relative_cpu.setOnClickListener(this);
        relative_ram.setOnClickListener(this);
        relative_systemDisk.setOnClickListener(this);
        relative_dataDisk.setOnClickListener(this);
        linear_sure.setOnClickListener(this);
        linear_add.setOnClickListener(this);
        relative_systemOperate.setOnClickListener(this);
        relative_top_show_operate.setOnClickListener(this);
        relative_bottom_show_operate.setOnClickListener(this);
        relative_ip.setOnClickListener(this);
        relative_width.setOnClickListener(this);
        relative_protect.setOnClickListener(this);
        relative_buyTime.setOnClickListener(this);
        relative_buyCount.setOnClickListener(this);
        linear_count_sure.setOnClickListener(this);
        img_add_count.setOnClickListener(this);
        img_minus.setOnClickListener(this);
        linear_submitOrder.setOnClickListener(this);

        //cpu
        cpuList.clear();
        // The adapter is built over cpuList itself, so later in-place refills only need
        // notifyDataSetChanged.
        cpuAdapter = new CpuAdapter(cpuList, this);
        listView_cpu.setAdapter(cpuAdapter);
        // Picking a CPU changes the allowed RAM and the data-disk cap. The handler collapses the
        // panel, stores the CPU id, resets the data-disk rows and counters to the new max_disk,
        // refilters RAM and preselects its first match, clears the chosen data disks and reprices.
        listView_cpu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_cpu.setText(cpuList.get(i).getName());
                img_bottom_cpu.setVisibility(View.GONE);
                img_right_cpu.setVisibility(View.VISIBLE);
                listView_cpu.setVisibility(View.GONE);
                id_cpu = cpuList.get(i).getCpu_id();
                // max_disk must be a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException and the click handler aborts.
                int maxDisk = Integer.parseInt(cpuList.get(i).getMax_disk());
                tv_count_canAdd.setText("" + (maxDisk));
                // Existing data-disk rows were added under the old CPU's cap, so both containers
                // are emptied and the counter restarts at the new cap. For example, with max_disk
                // "4" the counter shows 4 and no rows remain.
                disk_added = 0;
                max_disk = maxDisk;
                linear_dataDisk.removeAllViews();
                linear_addDataDisk.removeAllViews();

                // allServerRoom is only set once the rent response has arrived; before that
                // cpuList is empty, so this handler cannot run earlier.
                if (allServerRoom.get_rams() != null) {
                    int ram_i = 0;
                    List<AllServerRoom.RamsBean> rams = allServerRoom.get_rams();
                    for (int i1 = 0; i1 < rams.size(); i1++) {
                        // A RAM entry qualifies only when both its server room and its cpu_id
                        // match. serverRoom_id is converted to a string because the bean fields
                        // are strings.
                        if (rams.get(i1).getServerroom_id().equals(serverRoom_id + "") && rams.get(i1).getCpu_id().equals(id_cpu)) {
                            ram_i++;
                            // Only the first qualifying RAM becomes the label and id_ram, so a CPU
                            // change always leaves a valid default RAM when one exists.
                            if (ram_i == 1) {
                                tv_ram.setText(rams.get(i1).getName());
                                id_ram = rams.get(i1).getRam_id();
                            }

                        }
                    }
                    // The qualifying RAM entries are rebuilt into ramList in place so the existing
                    // RamAdapter shows the new set.
                    ramList.clear();
                    for (int i1 = 0; i1 < rams.size(); i1++) {
                        if (rams.get(i1).getServerroom_id().equals(serverRoom_id + "") && rams.get(i1).getCpu_id().equals(id_cpu)) {
                            ramList.add(rams.get(i1));
                        }
                    }
                    myAdapter_ram.notifyDataSetChanged();
                }
                // The matching rows were removed above, so the id list is emptied as well. The
                // next getTotal then sends an empty disks value.
                dataDiskSelectedIds.clear();

                // Reprices with the new CPU, its default RAM and no data disks.
                getTotal();
            }
        });
        //ram
        ramList.clear();
        // Like cpuList, ramList is filled only by in-place updates, so this single adapter serves
        // every refilter.
        myAdapter_ram = new RamAdapter(ramList, this);
        listView_ram.setAdapter(myAdapter_ram);
        // Picking a RAM size stores its ram_id and reprices. It does not affect data disks.
        listView_ram.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_ram.setText(ramList.get(i).getName());
                img_bottom_ram.setVisibility(View.GONE);
                img_right_ram.setVisibility(View.VISIBLE);
                listView_ram.setVisibility(View.GONE);
                id_ram = ramList.get(i).getRam_id();
                getTotal();
            }
        });

        //systemDisk
        systemDiskList.clear();
        // SystemAdapter is shared by system disk, bandwidth and protection, since all three are
        // lists of FeaturesBean.
        systemAdapter = new SystemAdapter(systemDiskList, this);
        listView_systemDisk.setAdapter(systemAdapter);
        listView_systemDisk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_systemDisk.setText(systemDiskList.get(i).getName());
                img_bottom_systemDisk.setVisibility(View.GONE);
                img_right_systemDisk.setVisibility(View.VISIBLE);
                listView_systemDisk.setVisibility(View.GONE);
                // The feature_id of the chosen system disk is sent as disk_system.
                id_system = systemDiskList.get(i).getFeature_id();
                getTotal();
            }
        });

        //systemOperateTop
        systemOperateTopList.clear();
        // All four OS lists start empty. They are filled by the getSystemTop response and by
        // clicks in the top list.
        systemOperateTopList_first.clear();
        systemOperatebottomList.clear();
        systemOperatebottomList_first.clear();

        // The top OS list gets its item listener further down, after both requests have been
        // started.
        myAdapter_systemOperate_top = new MyAdapter(systemOperateTopList);
        listView_systemOperate_top.setAdapter(myAdapter_systemOperate_top);

        //ip
        ipList.clear();
        // MyAdapter renders plain strings, which suits IP counts because none of them contains the
        // discount marker.
        myAdapter_ip = new MyAdapter(ipList);
        listView_ip.setAdapter(myAdapter_ip);
        // Picking an IP count stores the displayed string itself as ipCount, which is sent as
        // ip_amount.
        listView_ip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_ip.setText(ipList.get(i));
                img_bottom_ip.setVisibility(View.GONE);
                img_right_ip.setVisibility(View.VISIBLE);
                listView_ip.setVisibility(View.GONE);

                // ipList holds plain counts such as "3", so the label and the request value are
                // the same string.
                ipCount = ipList.get(i);
                getTotal();
            }
        });
        //width
        widthList.clear();
        myAdapter_width = new SystemAdapter(widthList, this);
        listView_width.setAdapter(myAdapter_width);
        listView_width.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_width.setText(widthList.get(i).getName());
                img_bottom_width.setVisibility(View.GONE);
                img_right_width.setVisibility(View.VISIBLE);
                listView_width.setVisibility(View.GONE);
                // The feature_id of the chosen bandwidth is sent as bandwidth.
                id_bandWidth = widthList.get(i).getFeature_id();
                getTotal();
            }
        });
        //protect
        protectList.clear();
        myAdapter_protect = new SystemAdapter(protectList, this);
        listView_protect.setAdapter(myAdapter_protect);
        listView_protect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_protect.setText(protectList.get(i).getName());
                img_bottom_protect.setVisibility(View.GONE);
                img_right_protect.setVisibility(View.VISIBLE);
                listView_protect.setVisibility(View.GONE);
                // The feature_id of the chosen protection is sent as protect.
                id_protect = protectList.get(i).getFeature_id();
                getTotal();
            }
        });

        //buyTime
        buyTimeList.clear();
        // buyTimeList and buyTimeList_hide must stay the same length with matching order, because
        // a click position indexes both.
        buyTimeList_hide.clear();
        myAdapter_buyTime = new MyAdapter(buyTimeList);
        listView_buyTime.setAdapter(myAdapter_buyTime);
        // Picking a rental period copies its label to the header, shows the discount part in red
        // when present, and takes the month count from the parallel hidden list.
        listView_buyTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                String str = buyTimeList.get(i);
                // Entries containing 折 carry a discount suffix, for example a label followed by
                // "(8.5折)". The span runs from the first "(" to the end of the string, so only
                // that suffix turns red.
                if (str.contains("折")) {
                    int length = str.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(str);
                    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    int index = str.indexOf("(");
                    builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_buyTime.setText(builder);
                } else {
                    tv_buyTime.setText(str);
                }
                img_bottom_buyTime.setVisibility(View.GONE);
                img_right_buyTime.setVisibility(View.VISIBLE);
                listView_buyTime.setVisibility(View.GONE);
                // The label is only for display; the hidden list supplies the numeric month string
                // that the price request needs.
                monthCount = buyTimeList_hide.get(i);
                getTotal();
            }
        });

        // Fetches the OS categories with no query parameters. The response replaces the top list,
        // puts the placeholder first and resets the OS selection to none.
        NetUtils.getInstance().get(Constant.httpUrl + "getSystemTop", this, null, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                operateSystem = gson.fromJson(result, OperateSystem.class);
                // Both lists are cleared before filling, so a repeated response replaces the
                // entries rather than appending to them.
                systemOperateTopList_first.clear();
                systemOperateTopList_first.addAll(operateSystem.getData());

                systemOperateTopList.clear();
                // The placeholder at index 0 is what the top-list click handler treats as "no OS
                // chosen".
                systemOperateTopList.add("请选择");
                for (int i = 0; i < systemOperateTopList_first.size(); i++) {
                    systemOperateTopList.add(systemOperateTopList_first.get(i).getName());
                }
                myAdapter_systemOperate_top.notifyDataSetChanged();
                // Shows the placeholder and marks no OS as chosen, so submitting will ask the user
                // to pick one.
                tv_systemOperate_choose.setText(systemOperateTopList.get(0));
                operateSystem_selected_id = "0";
            }

            @Override
            public void onFail(String result) {
            }
        });

        // Sends the room id and the CPU and RAM ids passed by the caller. The response lists the
        // options; the two ids are also used on the client side to pick the defaults.
        Map<String, String> map = new HashMap<>();
        map.put("serverroom_id", serverRoom_id + "");
        map.put("cpu_id", cpu_id);
        map.put("ram_id", ram_id);

        // Most of the form's initial state is derived from this response. Selection fields such as
        // id_cpu, id_ram, id_system and id_bandWidth stay null until it arrives.
        NetUtils.getInstance().get(Constant.httpUrl + "rent", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                // Gson maps the JSON onto AllServerRoom. Missing arrays come back as null, hence
                // the null checks before each section.
                allServerRoom = gson.fromJson(result, AllServerRoom.class);

                // Title and description are shown as returned.
                tv_title.setText(allServerRoom.getTitle());
                tv_desc.setText(allServerRoom.getDesc());

                //cpu
                if (allServerRoom.get_cpus() != null) {
                    // First CPU pass, which sets the label and id_cpu. With cpu_id given, any CPU
                    // in this room with that id is chosen; if none matches, or no cpu_id was
                    // passed, the first CPU of the room is used.
                    List<AllServerRoom.CpusBean> cpus = allServerRoom.get_cpus();
                    if (cpu_id != null) {
                        cpuMatchCount = 0;
                        for (int i = 0; i < cpus.size(); i++) {
                            // Example: in room 5 with CPUs (room 4, id 1), (room 5, id 2) and
                            // (room 5, id 3), a cpu_id of "3" selects id 3, while a cpu_id of "9"
                            // finds no match and falls back to id 2.
                            if (cpus.get(i).getServerroom_id().equals(serverRoom_id + "") && cpus.get(i).getCpu_id().equals(cpu_id)) {
                                cpuMatchCount++;
                                tv_cpu.setText(cpus.get(i).getName());
                                id_cpu = cpus.get(i).getCpu_id();
                            }
                        }
                        // The local flag here shadows the field flag, so this counting does not
                        // disturb the data-disk row tags.
                        if (cpuMatchCount == 0) {
                            int flag = 0;
                            for (int i = 0; i < cpus.size(); i++) {
                                if (cpus.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                    flag++;
                                    if (flag == 1) {
                                        tv_cpu.setText(cpus.get(i).getName());
                                        id_cpu = cpus.get(i).getCpu_id();
                                    }
                                }
                            }
                        }
                    } else {
                        int flag = 0;
                        for (int i = 0; i < cpus.size(); i++) {
                            if (cpus.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                flag++;
                                if (flag == 1) {
                                    tv_cpu.setText(cpus.get(i).getName());
                                    id_cpu = cpus.get(i).getCpu_id();
                                }
                            }
                        }
                    }
                    // Second pass: it collects this room's CPUs into cpuList and records the
                    // initial CPU's numeric id and max_disk, using the same matching and fallback
                    // rules as the first pass.
                    cpu_i = 0;
                    init_cup_id = 0;
                    init_cup_max_disk = 0;
                    cpuList.clear();
                    for (int i = 0; i < cpus.size(); i++) {
                        if (cpus.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                            cpu_i++;
                            // When cpu_id matches, its entry sets the initial values. Otherwise,
                            // only when nothing matched at all does the room's first CPU (cpu_i ==
                            // 1) supply them.
                            if (cpu_id != null) {
                                if (cpu_id.equals(cpus.get(i).getCpu_id())) {
                                    // cpu_id must be a decimal integer string here, or
                                    // Integer.parseInt throws and the rest of the response
                                    // handling stops.
                                    init_cup_id = Integer.parseInt(cpu_id);
                                    init_cup_max_disk = Integer.parseInt(cpus.get(i).getMax_disk());
                                } else if (cpuMatchCount == 0 && cpu_i == 1) {
                                    init_cup_id = Integer.parseInt(cpus.get(i).getCpu_id());
                                    init_cup_max_disk = Integer.parseInt(cpus.get(i).getMax_disk());
                                }
                            } else if (cpu_i == 1) {
                                init_cup_id = Integer.parseInt(cpus.get(i).getCpu_id());
                                init_cup_max_disk = Integer.parseInt(cpus.get(i).getMax_disk());
                            }

                            // Every CPU of this room is listed, whichever one is preselected.
                            cpuList.add(cpus.get(i));
                        }
                    }
                    // The CPU list now shows only this room's CPUs.
                    cpuAdapter.notifyDataSetChanged();
                }
                //ram
                if (allServerRoom.get_rams() != null) {
                    // RAM defaults follow the initial CPU. With a ram_id extra, the qualifying
                    // entry with that id is chosen; without one, the first qualifying entry is
                    // chosen. If ram_id matches nothing, id_ram keeps its earlier value.
                    List<AllServerRoom.RamsBean> rams = allServerRoom.get_rams();
                    if (ram_id != null) {
                        int ram_i = 0;
                        for (int i = 0; i < rams.size(); i++) {
                            // init_cup_id is turned back into a string for the comparison, so a
                            // CPU id of 7 matches the cpu_id "7".
                            if (rams.get(i).getServerroom_id().equals(serverRoom_id + "") && rams.get(i).getCpu_id().equals(init_cup_id + "")) {
                                ram_i++;
                                if (rams.get(i).getRam_id().equals(ram_id)) {
                                    tv_ram.setText(rams.get(i).getName());
                                    id_ram = rams.get(i).getRam_id();
                                }

                            }
                        }
                    } else {
                        int ram_i = 0;
                        for (int i = 0; i < rams.size(); i++) {
                            if (rams.get(i).getServerroom_id().equals(serverRoom_id + "") && rams.get(i).getCpu_id().equals(init_cup_id + "")) {
                                ram_i++;
                                if (ram_i == 1) {
                                    tv_ram.setText(rams.get(i).getName());
                                    id_ram = rams.get(i).getRam_id();
                                }

                            }
                        }
                    }
                    // The RAM list shows every entry for this room and initial CPU, whichever one
                    // is preselected.
                    int ram_i = 0;
                    ramList.clear();
                    for (int i = 0; i < rams.size(); i++) {
                        if (rams.get(i).getServerroom_id().equals(serverRoom_id + "") && rams.get(i).getCpu_id().equals(init_cup_id + "")) {
                            ram_i++;
                            ramList.add(rams.get(i));
                        }
                    }
                    myAdapter_ram.notifyDataSetChanged();
                }
                //systemDisk
                if (allServerRoom.get_features() != null) {
                    // Features with type "2" are treated as system disks. The first one for this
                    // room becomes the default label and id_system.
                    List<AllServerRoom.FeaturesBean> featuresList = allServerRoom.get_features();
                    int disk_system_i = 0;
                    for (int i = 0; i < featuresList.size(); i++) {
                        if (featuresList.get(i).getServerroom_id().equals(serverRoom_id + "") && featuresList.get(i).getType().equals("2")) {
                            disk_system_i++;
                            if (disk_system_i == 1) {
                                tv_systemDisk.setText(featuresList.get(i).getName());
                                id_system = featuresList.get(i).getFeature_id();
                            }
                        }
                    }
                    // Fills the system-disk list with the same type "2" features of this room.
                    int disk_system_i1 = 0;
                    systemDiskList.clear();
                    for (int i = 0; i < featuresList.size(); i++) {
                        if (featuresList.get(i).getServerroom_id().equals(serverRoom_id + "") && featuresList.get(i).getType().equals("2")) {
                            disk_system_i1++;

                            systemDiskList.add(featuresList.get(i));
                        }
                    }
                    systemAdapter.notifyDataSetChanged();
                }
                //cpu
                tv_count_canAdd.setText(init_cup_max_disk + "");
                // The data-disk cap starts at the initial CPU's max_disk. It stays 0 when no CPU
                // matched the room, so no data disk can be added.
                max_disk = init_cup_max_disk;
                //ip
                if (allServerRoom.get_server_room() != null) {
                    // max_ip must be a decimal integer string. For example, "3" produces the
                    // choices "1", "2" and "3", and "1" is preselected.
                    int maxIpCount = Integer.parseInt(allServerRoom.get_server_room().getMax_ip());
                    for (int i = 0; i < maxIpCount; i++) {
                        ipList.add((i + 1) + "");
                    }
                    myAdapter_ip.notifyDataSetChanged();
                    // With max_ip of 0 or less the list stays empty and ipCount keeps its earlier
                    // value.
                    if (ipList.size() > 0) {
                        ipCount = ipList.get(0);
                    }
                }
                //width
                if (allServerRoom.get_features() != null) {
                    // Features with type "3" are listed as bandwidth options, and the first one of
                    // this room becomes the default.
                    List<AllServerRoom.FeaturesBean> featuresWidthList = allServerRoom.get_features();
                    int bandwidth_i = 0;
                    for (int i = 0; i < featuresWidthList.size(); i++) {
                        if (featuresWidthList.get(i).getServerroom_id().equals(serverRoom_id + "") && featuresWidthList.get(i).getType().equals("3")) {
                            bandwidth_i++;
                            if (bandwidth_i == 1) {
                                tv_width.setText(featuresWidthList.get(i).getName());
                                id_bandWidth = featuresWidthList.get(i).getFeature_id();
                            }
                        }
                    }
                    // The bandwidth list holds all type "3" features of this room.
                    int bandwidth_i1 = 0;
                    widthList.clear();
                    for (int i = 0; i < featuresWidthList.size(); i++) {
                        if (featuresWidthList.get(i).getServerroom_id().equals(serverRoom_id + "") && featuresWidthList.get(i).getType().equals("3")) {
                            bandwidth_i1++;
                            widthList.add(featuresWidthList.get(i));
                        }
                    }
                    myAdapter_width.notifyDataSetChanged();
                }
                //protect
                if (allServerRoom.get_features() != null) {
                    // Features with type "4" are listed as protection options, and the first one
                    // of this room becomes the default.
                    List<AllServerRoom.FeaturesBean> featuresProtectList = allServerRoom.get_features();
                    int protect_i = 0;
                    for (int i = 0; i < featuresProtectList.size(); i++) {
                        if (featuresProtectList.get(i).getServerroom_id().equals(serverRoom_id + "") && featuresProtectList.get(i).getType().equals("4")) {
                            protect_i++;
                            if (protect_i == 1) {
                                tv_protect.setText(featuresProtectList.get(i).getName());
                                id_protect = featuresProtectList.get(i).getFeature_id();
                            }
                        }
                    }
                    // Appends this room's type "4" features to protectList.
                    int protect_i1 = 0;
                    for (int i = 0; i < featuresProtectList.size(); i++) {
                        if (featuresProtectList.get(i).getServerroom_id().equals(serverRoom_id + "") && featuresProtectList.get(i).getType().equals("4")) {
                            protect_i1++;
                            protectList.add(featuresProtectList.get(i));
                        }
                    }
                    myAdapter_protect.notifyDataSetChanged();

                    // When the room has no protection feature, the protection row and its divider
                    // are hidden and id_protect stays unset.
                    if (protect_i == 0) {
                        relative_protect.setVisibility(View.GONE);
                        tv_line_protect.setVisibility(View.GONE);
                    } else {
                        relative_protect.setVisibility(View.VISIBLE);
                        tv_line_protect.setVisibility(View.VISIBLE);
                    }
                    // The rental-period list is only built when the features array is also
                    // present, because it sits inside that null check.
                    if (allServerRoom.get_list() != null) {
                        List<AllServerRoom.ListBean> list = allServerRoom.get_list();
                        // The pattern "###.####" drops trailing zeros and keeps at most four
                        // decimals. For example, 8.5 prints as "8.5" and 9.0 prints as "9".
                        DecimalFormat df = new DecimalFormat("###.####");
                        //buy_time
                        int a = 0, b = 0;
                        // Each of the following blocks handles one term length (1–9, 12, 24 and 36
                        // months). It counts rows of other rooms in a and discounted rows of this
                        // room added for that term in b. Every discounted row adds its own entry;
                        // if no row applied, a single plain entry is added instead.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("1")) {
                                    // A row's rate becomes the discount shown with 折 as (100 -
                                    // rate) / 10. For example, rate "15" gives 8.5 and rate "0"
                                    // gives 10; rate must parse as a double.
                                    buyTimeList.add(Utils.get_month(1) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("1");
                                    b++;
                                }
                            } else {
                                a++;
                            }
                        }
                        // If the room has no discount rows at all (every row belongs to another
                        // room, or the list is empty so 0 == 0), the plain one-month entry is
                        // added.
                        if (a == list.size()) {
                            buyTimeList.add(Utils.get_month(1));
                            buyTimeList_hide.add("1");
                        } else {
                            // If the room has discount rows but none for this term, the plain
                            // entry is added, so every term always contributes at least one entry.
                            if (b == 0) {
                                buyTimeList.add(Utils.get_month(1));
                                buyTimeList_hide.add("1");
                            }
                        }

                        // Same scan for the two-month term.
                        int a1 = 0, b1 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("2")) {
                                    buyTimeList.add(Utils.get_month(2) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("2");
                                    b1++;
                                }
                            } else {
                                a1++;
                            }
                        }
                        if (a1 == list.size()) {
                            buyTimeList.add(Utils.get_month(2));
                            buyTimeList_hide.add("2");
                        } else {
                            if (b1 == 0) {
                                buyTimeList.add(Utils.get_month(2));
                                buyTimeList_hide.add("2");
                            }
                        }
                        // Same scan for the three-month term.
                        int a2 = 0, b2 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("3")) {
                                    buyTimeList.add(Utils.get_month(3) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("3");
                                    b2++;
                                }
                            } else {
                                a2++;
                            }
                        }
                        if (a2 == list.size()) {
                            buyTimeList.add(Utils.get_month(3));
                            buyTimeList_hide.add("3");
                        } else {
                            if (b2 == 0) {
                                buyTimeList.add(Utils.get_month(3));
                                buyTimeList_hide.add("3");
                            }
                        }

                        // Same scan for the four-month term.
                        int a3 = 0, b3 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("4")) {
                                    buyTimeList.add(Utils.get_month(4) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("4");
                                    b3++;
                                }
                            } else {
                                a3++;
                            }
                        }
                        if (a3 == list.size()) {
                            buyTimeList.add(Utils.get_month(4));
                            buyTimeList_hide.add("4");
                        } else {
                            if (b3 == 0) {
                                buyTimeList.add(Utils.get_month(4));
                                buyTimeList_hide.add("4");
                            }
                        }

                        // Same scan for the five-month term.
                        int a4 = 0, b4 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("5")) {
                                    buyTimeList.add(Utils.get_month(5) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("5");
                                    b4++;
                                }
                            } else {
                                a4++;
                            }
                        }
                        if (a4 == list.size()) {
                            buyTimeList.add(Utils.get_month(5));
                            buyTimeList_hide.add("5");
                        } else {
                            if (b4 == 0) {
                                buyTimeList.add(Utils.get_month(5));
                                buyTimeList_hide.add("5");
                            }
                        }

                        // Same scan for the six-month term.
                        int a5 = 0, b5 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("6")) {
                                    buyTimeList.add(Utils.get_month(6) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("6");
                                    b5++;
                                }
                            } else {
                                a5++;
                            }
                        }
                        if (a5 == list.size()) {
                            buyTimeList.add(Utils.get_month(6));
                            buyTimeList_hide.add("6");
                        } else {
                            if (b5 == 0) {
                                buyTimeList.add(Utils.get_month(6));
                                buyTimeList_hide.add("6");
                            }
                        }

                        // Same scan for the seven-month term.
                        int a6 = 0, b6 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("7")) {
                                    buyTimeList.add(Utils.get_month(7) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("7");
                                    b6++;
                                }
                            } else {
                                a6++;
                            }
                        }
                        if (a6 == list.size()) {
                            buyTimeList.add(Utils.get_month(7));
                            buyTimeList_hide.add("7");
                        } else {
                            if (b6 == 0) {
                                buyTimeList.add(Utils.get_month(7));
                                buyTimeList_hide.add("7");
                            }
                        }

                        // Same scan for the eight-month term.
                        int a7 = 0, b7 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("8")) {
                                    buyTimeList.add(Utils.get_month(8) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("8");
                                    b7++;
                                }
                            } else {
                                a7++;
                            }
                        }
                        if (a7 == list.size()) {
                            buyTimeList.add(Utils.get_month(8));
                            buyTimeList_hide.add("8");
                        } else {
                            if (b7 == 0) {
                                buyTimeList.add(Utils.get_month(8));
                                buyTimeList_hide.add("8");
                            }
                        }

                        // Same scan for the nine-month term.
                        int a8 = 0, b8 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("9")) {
                                    buyTimeList.add(Utils.get_month(9) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("9");
                                    b8++;
                                }
                            } else {
                                a8++;
                            }
                        }
                        if (a8 == list.size()) {
                            buyTimeList.add(Utils.get_month(9));
                            buyTimeList_hide.add("9");
                        } else {
                            if (b8 == 0) {
                                buyTimeList.add(Utils.get_month(9));
                                buyTimeList_hide.add("9");
                            }
                        }

                        // Same scan for the twelve-month term.
                        int a11 = 0, b11 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("12")) {
                                    buyTimeList.add(Utils.get_month(12) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("12");
                                    b11++;
                                }
                            } else {
                                a11++;
                            }
                        }
                        if (a11 == list.size()) {
                            buyTimeList.add(Utils.get_month(12));
                            buyTimeList_hide.add("12");
                        } else {
                            if (b11 == 0) {
                                buyTimeList.add(Utils.get_month(12));
                                buyTimeList_hide.add("12");
                            }
                        }

                        // Same scan for the twenty-four-month term.
                        int a12 = 0, b12 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("24")) {
                                    buyTimeList.add(Utils.get_month(24) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("24");
                                    b12++;
                                }
                            } else {
                                a12++;
                            }
                        }
                        if (a12 == list.size()) {
                            buyTimeList.add(Utils.get_month(24));
                            buyTimeList_hide.add("24");
                        } else {
                            if (b12 == 0) {
                                buyTimeList.add(Utils.get_month(24));
                                buyTimeList_hide.add("24");
                            }
                        }

                        // Same scan for the thirty-six-month term, the last one offered.
                        int a13 = 0, b13 = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getServerroom_id().equals(serverRoom_id + "")) {
                                if (list.get(i).getMonth().equals("36")) {
                                    buyTimeList.add(Utils.get_month(36) + "(" + df.format(((100 - Double.parseDouble(list.get(i).getRate())) / 10)) + "折)");
                                    buyTimeList_hide.add("36");
                                    b13++;
                                }
                            } else {
                                a13++;
                            }
                        }
                        if (a13 == list.size()) {
                            buyTimeList.add(Utils.get_month(36));
                            buyTimeList_hide.add("36");
                        } else {
                            if (b13 == 0) {
                                buyTimeList.add(Utils.get_month(36));
                                buyTimeList_hide.add("36");
                            }
                        }

                        // The period list is complete. Its order follows the terms above,
                        // one-month entries first.
                        myAdapter_buyTime.notifyDataSetChanged();
                        // The default of "1" agrees with the first list entry, because the
                        // one-month block runs first and always adds at least one entry.
                        monthCount = "1";
                        // Shows the first entry in the header, with its discount suffix in red if
                        // present.
                        if (buyTimeList.size() > 0) {
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                            String str = buyTimeList.get(0);
                            if (str.contains("折")) {
                                int length = str.length();
                                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                int index = str.indexOf("(");
                                builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_buyTime.setText(builder);
                            } else {
                                tv_buyTime.setText(str);
                            }

                        }
                        // A passed month overrides monthCount even if no entry has that value. For
                        // each entry whose hidden month matches, the list scrolls to it and the
                        // header shows its label, so the last match wins.
                        if (month != null) {
                            monthCount = month;
                            for (int i = 0; i < buyTimeList_hide.size(); i++) {
                                if (month.equals(buyTimeList_hide.get(i))) {
                                    listView_buyTime.setSelection(i);
                                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                                    String str = buyTimeList.get(i);
                                    if (str.contains("折")) {
                                        int length = str.length();
                                        SpannableStringBuilder builder = new SpannableStringBuilder(str);
                                        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                        int index = str.indexOf("(");
                                        builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_buyTime.setText(builder);
                                    } else {
                                        tv_buyTime.setText(str);
                                    }

                                }
                            }
                        }
                    }
                }
                // Prices the defaults once they are all set. If the request fails, the totals are
                // never shown.
                getTotal();
            }

            @Override
            public void onFail(String result) {
            }
        });
        // Picking index 0 (the placeholder) clears the OS choice and hides the second-level
        // picker. Any other index finds this category's value, lists the room's operating systems
        // of that type, preselects the first of them and copies both names into the summary row.
        listView_systemOperate_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_systemOperate_choose.setText(systemOperateTopList.get(i));
                listView_systemOperate_top.setVisibility(View.GONE);
                img_right.setVisibility(View.VISIBLE);
                img_bottom.setVisibility(View.GONE);
                if (i == 0) {
                    operateSystem_selected_id = "0";
                    relative_bottom_show_operate.setVisibility(View.GONE);
                    listView_systemOperate_bottom.setVisibility(View.GONE);
                    relative_systemOperate_show.setVisibility(View.GONE);
                } else {

                    relative_bottom_show_operate.setVisibility(View.VISIBLE);
                    systemOperatebottomList.clear();
                    systemOperatebottomList_first.clear();
                    // Subtracts 1 because index 0 of the top list is the placeholder and has no
                    // bean.
                    String systemValue = systemOperateTopList_first.get(i - 1).getValue();

                    // allServerRoom may still be null if the rent response has not arrived. The
                    // second-level list is then left empty.
                    if (allServerRoom != null && allServerRoom.get_opsystems() != null) {
                        for (int j = 0; j < allServerRoom.get_opsystems().size(); j++) {
                            if (allServerRoom.get_opsystems().get(j).getType().equals(systemValue)) {
                                systemOperatebottomList.add(allServerRoom.get_opsystems().get(j).getName());
                                // A fresh DataBean holds the OS name and, in its value field, the
                                // OS id that submit sends as opsystem.
                                OperateSystem.DataBean dataBean = new OperateSystem.DataBean();
                                dataBean.setName(allServerRoom.get_opsystems().get(j).getName());
                                dataBean.setValue(allServerRoom.get_opsystems().get(j).getId());
                                systemOperatebottomList_first.add(dataBean);
                            }
                        }

                        // A new adapter is created on every category change, over the rebuilt
                        // bottom list.
                        MyAdapter myAdapter_systemOperate_bottom = new MyAdapter(systemOperatebottomList);
                        listView_systemOperate_bottom.setAdapter(myAdapter_systemOperate_bottom);
                    }
                    // If the category has no operating systems for this room,
                    // operateSystem_selected_id keeps its previous value and the bottom label is
                    // not updated.
                    if (systemOperatebottomList.size() > 0) {
                        tv_systemOperate_choose_bottom.setText(systemOperatebottomList.get(0));
                        operateSystem_selected_id = systemOperatebottomList_first.get(0).getValue();

                    }

                    listView_systemOperate_bottom.setVisibility(View.GONE);
                    relative_systemOperate_show.setVisibility(View.VISIBLE);
                    // The summary row repeats the category and OS names currently shown in the two
                    // pickers.
                    tv_systemOperate_top.setText(tv_systemOperate_choose.getText().toString());
                    tv_systemOperate_bottom.setText(tv_systemOperate_choose_bottom.getText().toString());
                }

            }
        });
        // Picking an OS version stores its id from the parallel bean list and updates the summary
        // row. The price is not recomputed.
        listView_systemOperate_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_systemOperate_choose_bottom.setText(systemOperatebottomList.get(i));
                img_bottom1.setVisibility(View.GONE);
                img_right1.setVisibility(View.VISIBLE);
                listView_systemOperate_bottom.setVisibility(View.GONE);
                relative_systemOperate_show.setVisibility(View.VISIBLE);
                tv_systemOperate_top.setText(tv_systemOperate_choose.getText().toString());
                tv_systemOperate_bottom.setText(tv_systemOperate_choose_bottom.getText().toString());

                // This id is what unblocks submitting, since any value other than "0" passes the
                // check.
                operateSystem_selected_id = systemOperatebottomList_first.get(i).getValue();

            }
        });
    }


    /**
     * Asks the server for the price of the current selection and shows it asynchronously. Several
     * calls can overlap, and the labels show whichever response is handled last.
     */
    public void getTotal() {

        // The placeholder text stays until a status 1 response replaces it, or a non-1 status sets
        // zero prices.
        tv_totalPrice.setText(("正在计算价格..."));
        final DecimalFormat df = new DecimalFormat("###.####");
        // Joins the data-disk ids, each followed by "|". For example, ids "11" and "12" give
        // "11|12|", and no disks give an empty string.
        String disks = "";
        for (int i = 0; i < dataDiskSelectedIds.size(); i++) {
            disks = disks + dataDiskSelectedIds.get(i) + "|";
        }

        Map<String, String> map = new HashMap<>();
        // A uid of 0 means not logged in, so the parameter is left out.
        if (MyApp.getMyApp().getUid() != 0) {
            map.put("uid", MyApp.getMyApp().getUid() + "");
        }

        // These are the same keys that createOrder sends. Values not yet loaded are put in as
        // null.
        map.put("cpu", id_cpu);
        map.put("ram", id_ram);
        map.put("serverroom_id", serverRoom_id + "");
        map.put("disk_system", id_system);
        map.put("bandwidth", id_bandWidth);
        map.put("protect", id_protect);
        map.put("ip_amount", ipCount);
        map.put("amount", buyCount);
        map.put("month_count", monthCount);
        map.put("disks", disks);

        // Logs the full parameter map under the tag "map".
        Log.d("map", map.toString());

        // Posts to getTotal. A status of 1 shows the prices and sale details, any other status
        // shows zero prices, and a failed request changes nothing.
        NetUtils.getInstance().post(Constant.httpUrl + "getTotal", this, map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    // On status 1, the response must contain total, original_total, end_time,
                    // sales and sales_title; a missing key throws JSONException and skips the
                    // rest.
                    if (status == 1) {
                        total = object.getDouble("total");
                        double original_total = object.getDouble("original_total");
                        // For example, a total of 199.5 is shown as "￥199.5" and 200.0 as "￥200".
                        tv_totalPrice.setText("￥" + df.format(total));
                        // The original price is shown only when the two doubles differ exactly;
                        // equal values hide it.
                        tv_originalPrice.setText("(原价 ￥" + df.format(original_total) + ")");
                        //判断原始价格和总价是否相等
                        if (total == original_total) {
                            tv_originalPrice.setVisibility(View.GONE);
                        } else {
                            tv_originalPrice.setVisibility(View.VISIBLE);
                        }
                        // org.json's getString returns a JSON null as the text "null", so the
                        // end-time row is hidden in that case.
                        if (!object.getString("end_time").equals("null")) {
                            tv_endTime.setText(object.getString("end_time"));
                            relative_endTime.setVisibility(View.VISIBLE);
                            tv_line_endTime.setVisibility(View.VISIBLE);
                        } else {
                            relative_endTime.setVisibility(View.GONE);
                            tv_line_endTime.setVisibility(View.GONE);
                        }
                        // When a sale applies and the period label already has a discount suffix,
                        // the part from the first "(" is replaced by "(" + sales_title + ")". It
                        // is colored red only if the new text still contains 折.
                        if (object.getInt("sales") == 1) {
                            // Labels without 折 have no "(" suffix to replace, so they are left as
                            // they are.
                            if (tv_buyTime.getText().toString().contains("折")) {
                                int index = tv_buyTime.getText().toString().indexOf("(");
                                String substring = tv_buyTime.getText().toString().substring(0, index);
                                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                                String str = substring + "(" + object.getString("sales_title") + ")";
                                if (str.contains("折")) {
                                    int length = str.length();
                                    SpannableStringBuilder builder = new SpannableStringBuilder(str);
                                    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                    int index1 = str.indexOf("(");
                                    builder.setSpan(redSpan, index1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_buyTime.setText(builder);
                                } else {
                                    tv_buyTime.setText(str);
                                }

                            }
                        }
                        // The sale title line is hidden when sales_title is JSON null and shown
                        // with the title otherwise.
                        if (object.getString("sales_title") == null || object.getString("sales_title").equals("null")) {
                            tv_sales_title.setVisibility(View.GONE);
                        } else {
                            tv_sales_title.setVisibility(View.VISIBLE);
                            tv_sales_title.setText(object.getString("sales_title"));
                        }
                    } else {
                        // A non-success status shows zero for both prices. total keeps its
                        // previous value.
                        tv_totalPrice.setText("￥0");
                        tv_originalPrice.setText("(原价 ￥0)");
                    }
                } catch (JSONException e) {
                    // A parse error is only printed, leaving the labels as they were, possibly
                    // still showing the placeholder text.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Binds every field used by the form to its view in activity_kts. Each cast must match the
     * view type declared in that layout, or a ClassCastException is thrown.
     */
    private void initView() {
        tv_sales_title = (TextView) findViewById(R.id.tv_sales_title);
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_cpu = (RelativeLayout) findViewById(R.id.relative_cpu);
        img_bottom_cpu = (ImageView) findViewById(R.id.img_bottom_cpu);
        img_right_cpu = (ImageView) findViewById(R.id.img_right_cpu);
        listView_cpu = (ListView) findViewById(R.id.listView_cpu);
        tv_cpu = (TextView) findViewById(R.id.tv_cpu);
        relative_ram = (RelativeLayout) findViewById(R.id.relative_ram);
        img_bottom_ram = (ImageView) findViewById(R.id.img_bottom_ram);
        img_right_ram = (ImageView) findViewById(R.id.img_right_ram);
        listView_ram = (ListView) findViewById(R.id.listView_ram);
        tv_ram = (TextView) findViewById(R.id.tv_ram);
        relative_systemDisk = (RelativeLayout) findViewById(R.id.relative_systemDisk);
        img_bottom_systemDisk = (ImageView) findViewById(R.id.img_bottom_systemDisk);
        img_right_systemDisk = (ImageView) findViewById(R.id.img_right_systemDisk);
        listView_systemDisk = (ListView) findViewById(R.id.listView_systemDisk);
        tv_systemDisk = (TextView) findViewById(R.id.tv_systemDisk);
        relative_dataDisk = (RelativeLayout) findViewById(R.id.relative_dataDisk);
        img_bottom_dataDisk = (ImageView) findViewById(R.id.img_bottom_dataDisk);
        img_right_dataDisk = (ImageView) findViewById(R.id.img_right_dataDisk);
        linear_dataDisk = (LinearLayout) findViewById(R.id.linear_dataDisk);
        linear_add = (LinearLayout) findViewById(R.id.linear_add);
        linear_sure = (LinearLayout) findViewById(R.id.linear_sure);
        relative_dataDisk_hide = (RelativeLayout) findViewById(R.id.relative_dataDisk_hide);
        linear_addDataDisk = (LinearLayout) findViewById(R.id.linear_addDataDisk);
        tv_count_canAdd = (TextView) findViewById(R.id.tv_count_canAdd);
        relative_systemOperate = (RelativeLayout) findViewById(R.id.relative_systemOperate);
        img_bottom_systemOperate = (ImageView) findViewById(R.id.img_bottom_systemOperate);
        img_right_systemOperate = (ImageView) findViewById(R.id.img_right_systemOperate);
        listView_systemOperate_top = (ListView) findViewById(R.id.listView_systemOperate_top);
        listView_systemOperate_bottom = (ListView) findViewById(R.id.listView_systemOperate_bottom);
        relative_systemOperate_show = (RelativeLayout) findViewById(R.id.relative_systemOperate_show);
        tv_systemOperate_top = (TextView) findViewById(R.id.tv_systemOperate_top);
        tv_systemOperate_bottom = (TextView) findViewById(R.id.tv_systemOperate_bottom);
        relative_systemOperate_hide = (RelativeLayout) findViewById(R.id.relative_systemOperate_hide);
        tv_systemOperate_choose = (TextView) findViewById(R.id.tv_systemOperate_choose);
        img_bottom = (ImageView) findViewById(R.id.img_bottom);
        img_right = (ImageView) findViewById(R.id.img_right);
        relative_bottom_show_operate = (RelativeLayout) findViewById(R.id.relative_bottom_show_operate);
        relative_top_show_operate = (RelativeLayout) findViewById(R.id.relative_top_show_operate);
        img_bottom1 = (ImageView) findViewById(R.id.img_bottom1);
        img_right1 = (ImageView) findViewById(R.id.img_right1);
        tv_systemOperate_choose_bottom = (TextView) findViewById(R.id.tv_systemOperate_choose_bottom);
        relative_ip = (RelativeLayout) findViewById(R.id.relative_ip);
        img_bottom_ip = (ImageView) findViewById(R.id.img_bottom_ip);
        img_right_ip = (ImageView) findViewById(R.id.img_right_ip);
        listView_ip = (ListView) findViewById(R.id.listView_ip);
        tv_ip = (TextView) findViewById(R.id.tv_ip);
        relative_width = (RelativeLayout) findViewById(R.id.relative_width);
        img_bottom_width = (ImageView) findViewById(R.id.img_bottom_width);
        img_right_width = (ImageView) findViewById(R.id.img_right_width);
        listView_width = (ListView) findViewById(R.id.listView_width);
        tv_width = (TextView) findViewById(R.id.tv_width);
        relative_protect = (RelativeLayout) findViewById(R.id.relative_protect);
        img_bottom_protect = (ImageView) findViewById(R.id.img_bottom_protect);
        img_right_protect = (ImageView) findViewById(R.id.img_right_protect);
        listView_protect = (ListView) findViewById(R.id.listView_protect);
        tv_protect = (TextView) findViewById(R.id.tv_protect);
        relative_buyTime = (RelativeLayout) findViewById(R.id.relative_buyTime);
        img_bottom_buyTime = (ImageView) findViewById(R.id.img_bottom_buyTime);
        img_right_buyTime = (ImageView) findViewById(R.id.img_right_buyTime);
        listView_buyTime = (ListView) findViewById(R.id.listView_buyTime);
        tv_buyTime = (TextView) findViewById(R.id.tv_buyTime);
        relative_buyCount = (RelativeLayout) findViewById(R.id.relative_buyCount);
        img_bottom_buyCount = (ImageView) findViewById(R.id.img_bottom_buyCount);
        img_right_buyCount = (ImageView) findViewById(R.id.img_right_buyCount);
        relative_buyCount_hide = (RelativeLayout) findViewById(R.id.relative_buyCount_hide);
        linear_count_sure = (LinearLayout) findViewById(R.id.linear_count_sure);
        img_add_count = (ImageView) findViewById(R.id.img_add_count);
        img_minus = (ImageView) findViewById(R.id.img_minus);
        tv_buyCount = (TextView) findViewById(R.id.tv_buyCount);
        tv_count = (TextView) findViewById(R.id.tv_count);
        linear_submitOrder = (LinearLayout) findViewById(R.id.linear_submitOrder);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_line_protect = (TextView) findViewById(R.id.tv_line_protect);
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        tv_originalPrice = (TextView) findViewById(R.id.tv_originalPrice);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        relative_endTime = (RelativeLayout) findViewById(R.id.relative_endTime);
        tv_line_endTime = (TextView) findViewById(R.id.tv_line_endTime);

    }

    /**
     * Most cases toggle a collapsible panel. The visibility of the down-arrow image serves as the
     * open/closed state: opening shows the down arrow and the content, and closing shows the right
     * arrow and hides the content.
     */
    @Override
    public void onClick(View v) {
        // Each case corresponds to a view registered in initData. Any other id falls through
        // without action.
        switch (v.getId()) {
            case R.id.relative_back:
                finish();
                break;

            case R.id.relative_cpu:
                if (img_bottom_cpu.getVisibility() == View.GONE) {
                    img_bottom_cpu.setVisibility(View.VISIBLE);
                    img_right_cpu.setVisibility(View.GONE);
                    listView_cpu.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_cpu.setVisibility(View.GONE);
                    img_right_cpu.setVisibility(View.VISIBLE);
                    listView_cpu.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_ram:
                if (img_bottom_ram.getVisibility() == View.GONE) {
                    img_bottom_ram.setVisibility(View.VISIBLE);
                    img_right_ram.setVisibility(View.GONE);
                    listView_ram.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_ram.setVisibility(View.GONE);
                    img_right_ram.setVisibility(View.VISIBLE);
                    listView_ram.setVisibility(View.GONE);

                }
                break;
            case R.id.relative_systemDisk:
                if (img_bottom_systemDisk.getVisibility() == View.GONE) {
                    img_bottom_systemDisk.setVisibility(View.VISIBLE);
                    img_right_systemDisk.setVisibility(View.GONE);
                    listView_systemDisk.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_systemDisk.setVisibility(View.GONE);
                    img_right_systemDisk.setVisibility(View.VISIBLE);
                    listView_systemDisk.setVisibility(View.GONE);

                }
                break;
            case R.id.relative_dataDisk:
                // Toggles the data-disk section, which holds the add and confirm buttons and the
                // added rows.
                if (img_bottom_dataDisk.getVisibility() == View.GONE) {
                    img_bottom_dataDisk.setVisibility(View.VISIBLE);
                    img_right_dataDisk.setVisibility(View.GONE);
                    relative_dataDisk_hide.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_dataDisk.setVisibility(View.GONE);
                    img_right_dataDisk.setVisibility(View.VISIBLE);
                    relative_dataDisk_hide.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_add:
                // Adds a data-disk row while under the cap. For example, with max_disk 2, the
                // first add shows 1 remaining, the second shows 0, and a third tap does nothing.
                if (disk_added < max_disk) {
                    disk_added++;
                    tv_count_canAdd.setText(("" + (max_disk - disk_added)));
                    // The new tag value is shared by the row and its summary line so that later
                    // lookups can pair them.
                    flag++;
                    // Inflated without a parent; the row only joins the layout at
                    // linear_addDataDisk.addView below.
                    final View view = LayoutInflater.from(this).inflate(R.layout.item_data_disk_add, null);
                    view.setTag(flag);
                    final ImageView img_bottom_dataDisk = (ImageView) view.findViewById(R.id.img_bottom_dataDisk);
                    final ImageView img_right_dataDisk = (ImageView) view.findViewById(R.id.img_right_dataDisk);
                    final TextView tv_dataDisk_add = (TextView) view.findViewById(R.id.tv_dataDisk_add);
                    final ListView listView_dataDisk = (ListView) view.findViewById(R.id.listView_dataDisk);
                    TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                    final TextView tv_id_hidden = (TextView) view.findViewById(R.id.tv_id_hidden);
                    int disk_system_i1 = 0;
                    // Reading get_features here requires the rent response to have arrived,
                    // because allServerRoom is dereferenced.
                    if (allServerRoom.get_features() != null) {
                        List<AllServerRoom.FeaturesBean> features = allServerRoom.get_features();
                        // Refills the shared dataDiskList with this room's type "2" features, the
                        // same set offered as system disks.
                        dataDiskList.clear();
                        SystemAdapter myAdapter_dataDisk = new SystemAdapter(dataDiskList, this);
                        listView_dataDisk.setAdapter(myAdapter_dataDisk);
                        for (int i = 0; i < features.size(); i++) {
                            if (features.get(i).getServerroom_id().equals(serverRoom_id + "") && features.get(i).getType().equals("2")) {
                                disk_system_i1++;

                                dataDiskList.add(features.get(i));

                            }
                        }
                        myAdapter_dataDisk.notifyDataSetChanged();

                        // The first type "2" feature is the row's default. Its name goes into the
                        // row and into a new summary line, and its id is stored in the row's
                        // hidden text view and appended to dataDiskSelectedIds. If there are no
                        // type "2" features, no id is added for this row.
                        int disk_system_i = 0;
                        for (int i = 0; i < features.size(); i++) {
                            if (features.get(i).getServerroom_id().equals(serverRoom_id + "") && features.get(i).getType().equals("2")) {
                                disk_system_i++;
                                if (disk_system_i == 1) {
                                    tv_dataDisk_add.setText(features.get(i).getName());
                                    if (features.size() > 0) {
                                        View view_show = LayoutInflater.from(this).inflate(R.layout.item_add_datadisk_top, null);
                                        TextView tv_show = (TextView) view_show.findViewById(R.id.tv_show);
                                        tv_show.setText(dataDiskList.get(0).getName());
                                        view_show.setTag(flag);
                                        linear_dataDisk.addView(view_show);
                                        // The hidden text view records which id this row
                                        // contributed, so delete and change can find that entry in
                                        // dataDiskSelectedIds.
                                        tv_id_hidden.setText(dataDiskList.get(0).getFeature_id());
                                        dataDiskSelectedIds.add(dataDiskList.get(0).getFeature_id());

                                    }
                                }
                            }

                        }
                    }

                    // Deleting a row gives back one slot, removes the summary line with the same
                    // tag and the row itself, drops one copy of the row's id from the selected
                    // list, and reprices.
                    tv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            if (disk_added > 0) {
                                disk_added--;
                                tv_count_canAdd.setText(("" + (max_disk - disk_added)));
                                View view_delete = null;
                                // The loop removes a child while iterating by index. At most one
                                // summary carries a given tag, so the shifted indices do not skip
                                // a match.
                                for (int i = 0; i < linear_dataDisk.getChildCount(); i++) {
                                    if (linear_dataDisk.getChildAt(i).getTag() == view.getTag()) {
                                        view_delete = linear_dataDisk.getChildAt(i);
                                        linear_dataDisk.removeView(view_delete);
                                    }
                                }
                                linear_addDataDisk.removeView(view);

                                // Rows with the same disk share the same id string, so removing
                                // the first equal entry leaves the same joined disks value as
                                // removing this row's own entry.
                                String dataDiskid = tv_id_hidden.getText().toString();
                                int index = dataDiskSelectedIds.indexOf(dataDiskid);
                                dataDiskSelectedIds.remove(index);

                                getTotal();
                            }
                        }
                    });
                    // Toggles this row's own disk list, using the row-local arrow images rather
                    // than the section's.
                    RelativeLayout relative_top_show = (RelativeLayout) view.findViewById(R.id.relative_top_show);
                    relative_top_show.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (img_bottom_dataDisk.getVisibility() == View.GONE) {
                                img_bottom_dataDisk.setVisibility(View.VISIBLE);
                                img_right_dataDisk.setVisibility(View.GONE);
                                listView_dataDisk.setVisibility(View.VISIBLE);
                            } else {
                                img_bottom_dataDisk.setVisibility(View.GONE);
                                img_right_dataDisk.setVisibility(View.VISIBLE);
                                listView_dataDisk.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Changing a row's disk updates its label and its summary line, replaces the
                    // row's old id in dataDiskSelectedIds at the first matching position, records
                    // the new id as the row's hidden id and reprices.
                    listView_dataDisk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view1, int i, long l) {
                            tv_dataDisk_add.setText(dataDiskList.get(i).getName());
                            img_bottom_dataDisk.setVisibility(View.GONE);
                            img_right_dataDisk.setVisibility(View.VISIBLE);
                            listView_dataDisk.setVisibility(View.GONE);

                            // The summary line is found through the tag shared with the row,
                            // captured here as view.
                            for (int j = 0; j < linear_dataDisk.getChildCount(); j++) {
                                if (linear_dataDisk.getChildAt(j).getTag() == view.getTag()) {
                                    TextView tv_show = (TextView) linear_dataDisk.getChildAt(j).findViewById(R.id.tv_show);
                                    tv_show.setText(dataDiskList.get(i).getName());
                                }
                            }
                            // The id is read before the hidden view is overwritten, because it is
                            // needed to locate the entry to replace.
                            String dataDiskid = tv_id_hidden.getText().toString();
                            int index = dataDiskSelectedIds.indexOf(dataDiskid);
                            dataDiskSelectedIds.set(index, dataDiskList.get(i).getFeature_id());

                            tv_id_hidden.setText(dataDiskList.get(i).getFeature_id());
                            getTotal();
                        }
                    });
                    // The row becomes visible, and pricing now includes its default disk.
                    linear_addDataDisk.addView(view);
                    getTotal();
                }

                // Logs the current data-disk ids under the tag "success" after every add tap, even
                // when the cap was reached.
                for (int i = 0; i < dataDiskSelectedIds.size(); i++) {
                    Log.d("success", dataDiskSelectedIds.get(i));
                }
                break;
            // Only closes the data-disk section; the rows and ids are kept.
            case R.id.linear_sure:
                img_bottom_dataDisk.setVisibility(View.GONE);
                img_right_dataDisk.setVisibility(View.VISIBLE);
                relative_dataDisk_hide.setVisibility(View.GONE);
                break;
            case R.id.relative_systemOperate:

                // Toggles the whole OS section, which contains both pickers.
                if (img_bottom_systemOperate.getVisibility() == View.GONE) {
                    img_bottom_systemOperate.setVisibility(View.VISIBLE);
                    img_right_systemOperate.setVisibility(View.GONE);
                    relative_systemOperate_hide.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_systemOperate.setVisibility(View.GONE);
                    img_right_systemOperate.setVisibility(View.VISIBLE);
                    relative_systemOperate_hide.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_top_show_operate:

                // Toggles the category list inside the OS section.
                if (img_bottom.getVisibility() == View.GONE) {
                    img_bottom.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                    listView_systemOperate_top.setVisibility(View.VISIBLE);
                } else {
                    img_bottom.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                    listView_systemOperate_top.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_bottom_show_operate:

                // Toggles the version list. Its header is visible only after a category other than
                // the placeholder has been chosen.
                if (img_bottom1.getVisibility() == View.GONE) {
                    img_bottom1.setVisibility(View.VISIBLE);
                    img_right1.setVisibility(View.GONE);
                    listView_systemOperate_bottom.setVisibility(View.VISIBLE);
                } else {
                    img_bottom1.setVisibility(View.GONE);
                    img_right1.setVisibility(View.VISIBLE);
                    listView_systemOperate_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_ip:
                if (img_bottom_ip.getVisibility() == View.GONE) {
                    img_bottom_ip.setVisibility(View.VISIBLE);
                    img_right_ip.setVisibility(View.GONE);
                    listView_ip.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_ip.setVisibility(View.GONE);
                    img_right_ip.setVisibility(View.VISIBLE);
                    listView_ip.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_width:
                if (img_bottom_width.getVisibility() == View.GONE) {
                    img_bottom_width.setVisibility(View.VISIBLE);
                    img_right_width.setVisibility(View.GONE);
                    listView_width.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_width.setVisibility(View.GONE);
                    img_right_width.setVisibility(View.VISIBLE);
                    listView_width.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_protect:
                if (img_bottom_protect.getVisibility() == View.GONE) {
                    img_bottom_protect.setVisibility(View.VISIBLE);
                    img_right_protect.setVisibility(View.GONE);
                    listView_protect.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_protect.setVisibility(View.GONE);
                    img_right_protect.setVisibility(View.VISIBLE);
                    listView_protect.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_buyTime:
                if (img_bottom_buyTime.getVisibility() == View.GONE) {
                    img_bottom_buyTime.setVisibility(View.VISIBLE);
                    img_right_buyTime.setVisibility(View.GONE);
                    listView_buyTime.setVisibility(View.VISIBLE);
                } else {
                    img_bottom_buyTime.setVisibility(View.GONE);
                    img_right_buyTime.setVisibility(View.VISIBLE);
                    listView_buyTime.setVisibility(View.GONE);
                }
                break;
            case R.id.relative_buyCount:
                // Same toggle as the other panels, written with the visible test first.
                if (img_bottom_buyCount.getVisibility() == View.VISIBLE) {
                    img_bottom_buyCount.setVisibility(View.GONE);
                    img_right_buyCount.setVisibility(View.VISIBLE);
                    relative_buyCount_hide.setVisibility(View.GONE);
                } else {
                    img_bottom_buyCount.setVisibility(View.VISIBLE);
                    img_right_buyCount.setVisibility(View.GONE);
                    relative_buyCount_hide.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_add_count:
                // The quantity is read back from its label, which always holds an integer because
                // only these two cases write it. For example, 3 becomes 4 in both labels and in
                // buyCount, and the order is repriced.
                int now_count1 = Integer.parseInt(tv_buyCount.getText().toString());
                tv_buyCount.setText((now_count1 + 1) + "");
                tv_count.setText((now_count1 + 1) + "");
                buyCount = (now_count1 + 1) + "";
                getTotal();

                break;
            case R.id.img_minus:
                int now_count2 = Integer.parseInt(tv_buyCount.getText().toString());
                // The quantity cannot go below 1, and tapping minus at 1 does not trigger a new
                // price request.
                if (now_count2 > 1) {
                    tv_buyCount.setText((now_count2 - 1) + "");
                    tv_count.setText((now_count2 - 1) + "");
                    buyCount = (now_count2 - 1) + "";
                    getTotal();
                }
                break;
            case R.id.linear_count_sure:
                img_bottom_buyCount.setVisibility(View.GONE);
                img_right_buyCount.setVisibility(View.VISIBLE);
                relative_buyCount_hide.setVisibility(View.GONE);
                break;
            case R.id.linear_submitOrder:

                // An order needs an OS. "0" is the value for the placeholder and for no choice at
                // all.
                if (operateSystem_selected_id.equals("0")) {
                    Utils.show_NoticeDialog("请选择操作系统!", this);
                } else {
                    // A uid of 0 means not logged in, so the user is sent to the login screen
                    // instead of posting.
                    if (MyApp.getMyApp().getUid() != 0) {
                        // Builds the same "id|" joined disks string as getTotal.
                        String disks = "";
                        for (int i = 0; i < dataDiskSelectedIds.size(); i++) {
                            disks = disks + dataDiskSelectedIds.get(i) + "|";
                        }

                        Map<String, String> map = new HashMap<>();
                        map.put("uid", MyApp.getMyApp().getUid() + "");
                        map.put("cpu", id_cpu);
                        map.put("ram", id_ram);
                        map.put("serverroom_id", serverRoom_id + "");
                        map.put("disk_system", id_system);
                        map.put("bandwidth", id_bandWidth);
                        map.put("protect", id_protect);
                        map.put("ip_amount", ipCount);
                        map.put("amount", buyCount);
                        map.put("month_count", monthCount);
                        map.put("disks", disks);
                        // On top of the getTotal parameters, the order carries the OS id, an empty
                        // keywords value and the last quoted total.
                        map.put("opsystem", operateSystem_selected_id);
                        map.put("keywords", "");
                        // The double is concatenated as text; for example, 199.5 becomes "199.5"
                        // and an unpriced form sends "0.0".
                        map.put("price", total + "");
                        Log.d("map", map.toString());
                        // The response status picks the next step. A failed request gives no
                        // feedback.
                        NetUtils.getInstance().post(Constant.httpUrl + "createOrder", this, map, new NetUtils.XCallBack() {
                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int status = object.getInt("status");
                                    // Status 1 carries an order number, which is passed to
                                    // MakeSureOrderActivity.
                                    if (status == 1) {
                                        String order_number = object.getString("order_number");
                                        Intent intent = new Intent(AllServerRoomActivity.this, MakeSureOrderActivity.class);
                                        intent.putExtra("order_number", order_number);
                                        startActivity(intent);
                                    } else if (status == -1) {
                                        // Status -1 opens the login screen with the same
                                        // beforePage extra as the not-logged-in branch below.
                                        Intent intent = new Intent(AllServerRoomActivity.this, LoginActivity.class);
                                        intent.putExtra("beforePage", "Zidingyi");
                                        startActivity(intent);
                                    } else if (status == -3 || status == -5) {
                                        // For statuses -3 and -5, the server's log text is shown
                                        // to the user as is.
                                        String log = object.getString("log");
                                        Utils.show_NoticeDialog(log, AllServerRoomActivity.this);
                                    } else {
                                        // Any other status shows a generic failure notice.
                                        Utils.show_NoticeDialog("购买失败，请稍后再试!", AllServerRoomActivity.this);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String result) {
                            }
                        });
                    } else {
                        // Sends the user to the login screen with beforePage set to "Zidingyi".
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("beforePage", "Zidingyi");
                        startActivity(intent);
                    }

                }
                break;
        }
    }


    /**
     * Renders each item as a month label via Utils.get_month. Every item must therefore be an
     * integer string, like the entries of buyTimeList_hide, or Integer.parseInt throws while the
     * row is drawn.
     */
    class MyAdapter_buyTime extends BaseAdapter {
        private List<String> list;

        public MyAdapter_buyTime(List<String> list_adapter) {
            list = list_adapter;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view;
            // Reuses a recycled row when the ListView offers one. Only the text and color are
            // reset, which is all this layout's row shows.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(AllServerRoomActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            tv_name1.setTextColor(AllServerRoomActivity.this.getResources().getColor(R.color.main_bottom_no_selected));
            // The stored month string is converted to a number and then formatted, so "12" is
            // shown as Utils.get_month(12) returns it.
            tv_name1.setText(Utils.get_month(Integer.parseInt(list.get(i))));

            return view;
        }
    }

    /**
     * Shared by the OS, IP and rental-period lists. Each item is drawn as its string, with any
     * discount suffix in red.
     */
    class MyAdapter extends BaseAdapter {
        private List<String> list;

        /**
         * Keeps a reference to the caller's list rather than a copy, so callers refill that list
         * and call notifyDataSetChanged.
         */
        public MyAdapter(List<String> list_adapter) {
            list = list_adapter;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view;
            // Recycled rows are reused, and both the color and the text are set every time so that
            // no stale content remains.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(AllServerRoomActivity.this).inflate(R.layout.spiner_item_layout, null);
            }
            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            tv_name1.setTextColor(AllServerRoomActivity.this.getResources().getColor(R.color.main_bottom_no_selected));

            // The text of every row is first set to the unselected color, and then a red span
            // covers the part from the first "(" to the end.
            String str = list.get(i);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // Only strings containing 折 carry the parenthesized discount suffix, so other entries
            // such as IP counts are shown as plain text.
            if (str.contains("折")) {
                int length = str.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int index = str.indexOf("(");
                builder.setSpan(redSpan, index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name1.setText(builder);
            } else {
                tv_name1.setText(str);
            }

            return view;
        }
    }
}
