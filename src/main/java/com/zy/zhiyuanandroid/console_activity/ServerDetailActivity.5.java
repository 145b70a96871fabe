package com.zy.zhiyuanandroid.console_activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zy.zhiyuanandroid.R;

/**
 * Each collapsible section has a header, a LinearLayout that holds its arrows, a down image and a
 * right image. set_icon_status keeps exactly one image of each pair visible.
 */
public class ServerDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 已购服务器更多按钮
     * RelativeLayout
     */
    private RelativeLayout relative_more;
    /**
     * 放图片的线性布局
     * LinearLayout
     */
    private LinearLayout linear_photo;
    /**
     * 点击全部状态按钮下面的图片
     * ImageView
     */
    private ImageView img_bottom;
    /**
     * 点击全部状态按钮右面的图片
     * ImageView
     */
    private ImageView img_right;
    /**
     * 点击常规信息按钮放图片的线性布局
     * LinearLayout
     */
    private LinearLayout linear_msg;
    /**
     * 点击常规信息按钮下面的图片
     * ImageView
     */
    private ImageView img_bottom_msg;
    /**
     * 点击常规信息按钮右面的图片
     * ImageView
     */
    private ImageView img_right_msg;
    /**
     * 点击用户信息按钮放图片的线性布局
     * LinearLayout
     */
    private LinearLayout linear_user_msg;
    /**
     * 点击用户信息按钮下面的图片
     * ImageView
     */
    private ImageView img_bottom_user_msg;
    /**
     * This is the right-pointing image of the user info button. set_icon_status makes it VISIBLE
     * and hides img_bottom_user_msg.
     */
    private ImageView img_right_user_msg;
    /**
     * 点击其他信息按钮放图片的线性布局
     * LinearLayout
     */
    private LinearLayout linear_others_msg;
    /**
     * 点击其他信息按钮下面的图片
     * ImageView
     */
    private ImageView img_bottom_others_msg;
    /**
     * This is the right-pointing image of the others info button. It is paired with
     * img_bottom_others_msg in set_icon_status.
     */
    private ImageView img_right_others_msg;
    /**
     * 点击变更工单信息按钮放图片的线性布局
     * LinearLayout
     */
    private LinearLayout linear_waitChange_msg;
    /**
     * 点击变更工单信息按钮下面的目标
     * ImageView
     */
    private ImageView img_bottom_waitChange_msg;
    /**
     * This is the right-pointing image of the change order button. It is paired with
     * img_bottom_waitChange_msg in set_icon_status.
     */
    private ImageView img_right_waitChange_msg;
    /**
     * 点击工单记录按钮放图片的线性布局
     * LinearLayout
     */
    private LinearLayout linear_workorder_msg;
    /**
     * 点击工单记录按钮下面的图片
     * ImageView
     */
    private ImageView img_bottom_workorder_msg;
    /**
     * This is the right-pointing image of the work order record button. It is paired with
     * img_bottom_workorder_msg in set_icon_status.
     */
    private ImageView img_right_workorder_msg;
    /**
     * 常规信息的布局
     * RelativeLayout
     */
    private RelativeLayout relative_normal_msg;
    /**
     * 用户信息的布局
     * RelativeLayout
     */
    private RelativeLayout relative_user_msg;
    /**
     * 其他信息的布局
     * RelativeLayout
     */
    private RelativeLayout relative_others_msg;
    /**
     * 变更工单信息的布局
     * RelativeLayout
     */
    private RelativeLayout relative_waitChange_msg;
    /**
     * 工单记录的布局
     * RelativeLayout
     */
    private RelativeLayout relative_workorder_msg;
    /**
     * 线上的时间
     * TextView
     */
    private TextView tv_start_time;
    /**
     * 常规信息中  编号前面的竖线
     * RelativeLayout
     */
    private RelativeLayout relative_line_top;
    /**
     * 常规信息中  服务器编号
     * TextView
     */
    private TextView tv_serverNum;
    /**
     * 常规信息中  服务器别名
     * TextView
     */
    private TextView tv_alias;
    /**
     * 常规信息中  服务器别名编辑框
     * EditText
     */
    private EditText et_alias;
    /**
     * 常规信息中  机房
     * TextView
     */

    private TextView tv_serverRoom;
    /**
     * 常规信息中  标签
     * TextView
     */
    private TextView tv_lable;
    /**
     * 常规信息中  操作系统
     * TextView
     */
    private TextView tv_opSystem;
    /**
     * 常规信息中  cpu型号
     * TextView
     */
    private TextView tvCpu;
    /**
     * 常规信息中  内存
     * TextView
     */

    private TextView tv_ram;
    /**
     * 常规信息中  系统盘
     * TextView
     */

    private TextView tv_systemDisk;
    /**
     * 常规信息中  带宽
     * TextView
     */

    private TextView tv_width;
    /**
     * 常规信息中  防护值
     * TextView
     */

    private TextView tv_protect;
    /**
     * 常规信息中  服务器状态
     * TextView
     */
    private TextView tv_status;

    /**
     * 常规信息中  电源状态
     * TextView
     */
    private TextView tv_dianyuanStatus;
    /**
     * 用户信息中  默认用户名
     * TextView
     */
    private TextView tv_userName;
    /**
     * 用户信息中  默认密码
     * TextView
     */
    private TextView tv_firstPassWord;
    /**
     * 其他信息中  上架时间
     * TextView
     */
    private TextView tv_open_time;
    /**
     * 其他信息中  起租时间
     * TextView
     */

    private TextView tv_endTime;
    /**
     * 其他信息中  配置价格
     */
    private TextView tv_peizhiPrice;
    /**
     * 其他信息中  描述
     * EditText
     */
    private EditText et_desc;
    //编辑框前面的描述
    private TextView tv_value;
    //----------------------------------------------------------------------------------
    /**
     * 工单记录列表
     * ListView
     */
    private ListView workorder_msg_listView;
    //----------------------------------------------------------------------------------
    /**
     * 上一个页面获取的  IPs
     * TextView
     */

    private TextView tv_ipCount;

    /**
     * 点击状态按钮跳转过来的**正常状态**的布局
     */
    private LinearLayout relative_img;
    //-------waitChange正常-----------↓↓↓↓↓↓↓---------↓↓↓↓↓↓↓---------------------------------------
    /**
     * 变更工单布局
     */
    private LinearLayout relative_waitChange;
    //---------服务器升降级详情，起租free---------↓↓↓↓↓↓↓---------↓↓↓↓↓↓↓---------------------------
    /**
     * ↓---------------------------------------内存提升布局
     */
    private RelativeLayout relative_ram_change;
    /**
     * 原来的内存
     */
    private TextView tv_ram_change;
    /**
     * ↓---------------------------------------系统盘提升布局
     */
    private RelativeLayout relative_systemDisk_change;
    /**
     * 原来的系统盘
     */
    private TextView tv_systemDisk_change;
    /**
     * 数据盘提升布局
     */
    private RelativeLayout relative_dataDiskChange;

    /**
     * ↓---------------------------------------IP提升布局
     */
    private RelativeLayout relative_ipsCountChange;
    /**
     * ↓---------------------------------------带宽提升布局
     */
    private RelativeLayout relative_width_change;
    /**
     * 原来的带宽
     */
    private TextView tv_width_change;
    /**
     * ↓---------------------------------------防护值提升布局
     */
    private RelativeLayout relative_protectChange;
    /**
     * 原来的防护值
     */
    private TextView tv_protect_change;
    /**
     * 服务器价格
     */
    private TextView tv_priceChae;
    /**
     * ↓---------------------------------------防护值布局
     */
    private RelativeLayout relative_protect;
    //↓---------------------------------------状态信息的布局。
    /**
     * 状态信息布局，起租free显示的
     */
    private TextView tv_status_change;
    /**
     * This is the submit time text view in the status block of the upgrade and downgrade section,
     * bound to tv_submitTime.
     */
    private TextView tv_submitTime;
    /**
     * 数据盘
     */
    private TextView tv_data_disk_none;
    /**
     * This text view is bound next to listView_config in initView. Rename the two together.
     */
    private TextView tv_config_none;
    /**
     * This text view is bound next to listView_wait_change in initView. Rename the two together.
     */
    private TextView tv_wait_change_none;
    /**
     * This list is bound together with tv_data_disk_none.
     */
    private ListView listView_data_disk;
    /**
     * This list is bound together with tv_config_none.
     */
    private ListView listView_config;
    /**
     * This list is bound together with tv_wait_change_none.
     */
    private ListView listView_wait_change;
    /**
     * IPMI布局
     */
    private RelativeLayout relative_ipmi;
    /**
     * 流量图
     */
    private ImageView img_liuliangtu;
    //------------------------------------------------------------------
    private TextView tv_none;
    /**
     * 服务器IP的布局
     */
    private ListView listView_ips;
    /**
     * 返回按钮
     */
    private RelativeLayout relative_back;

    /*****************************************************************
     *
     * 查看状态gone，变为edittext
     *
     *********************************************************************/

    /**
     * 起租时间，可编辑
     * EditText
     */
    private EditText et_start_time;
    /**
     * 到期时间，可编辑
     * EditText
     */
    private EditText et_end_time;
    /**
     * 到期时间   Textview
     * EditText
     */
    private TextView tv_end_time;

    /**
     * Binds every view field, so all of them stay null until this runs. It has to run after the
     * content view is set, because findViewById only searches that view tree. An id missing from
     * the layout leaves its field null. A layout element of a different type makes the cast throw
     * ClassCastException.
     */
    private void initView() {
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        // tv_end_time and tv_endTime are separate fields bound to separate ids. Keep them apart
        // when editing either one.
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        relative_back = (RelativeLayout) findViewById(R.id.relative_back);
        relative_more = (RelativeLayout) findViewById(R.id.relative_more);
        relative_line_top = (RelativeLayout) findViewById(R.id.relative_line_top);
        linear_photo = (LinearLayout) findViewById(R.id.linear_photo);
        img_bottom = (ImageView) findViewById(R.id.img_bottom);
        // These are the arrow pair for the all status button. set_icon_status resets it along with
        // the other five pairs.
        img_right = (ImageView) findViewById(R.id.img_right);
        //----------------------------------全部状态------------------------------------
        //常规信息
        relative_normal_msg = (RelativeLayout) findViewById(R.id.relative_normal_msg);
        // This is the arrow holder and pair for general info. A newly added section needs its own
        // pair handled in set_icon_status as well.
        linear_msg = (LinearLayout) findViewById(R.id.linear_msg);
        img_bottom_msg = (ImageView) findViewById(R.id.img_bottom_msg);
        img_right_msg = (ImageView) findViewById(R.id.img_right_msg);
        //----------------------------------------------------------------------------
        //用户信息
        relative_user_msg = (RelativeLayout) findViewById(R.id.relative_user_msg);
        linear_user_msg = (LinearLayout) findViewById(R.id.linear_user_msg);
        img_bottom_user_msg = (ImageView) findViewById(R.id.img_bottom_user_msg);
        img_right_user_msg = (ImageView) findViewById(R.id.img_right_user_msg);
        //其他信息
        relative_others_msg = (RelativeLayout) findViewById(R.id.relative_others_msg);
        linear_others_msg = (LinearLayout) findViewById(R.id.linear_others_msg);
        img_bottom_others_msg = (ImageView) findViewById(R.id.img_bottom_others_msg);
        img_right_others_msg = (ImageView) findViewById(R.id.img_right_others_msg);
        //变更工单信息
        relative_waitChange_msg = (RelativeLayout) findViewById(R.id.relative_waitChange_msg);
        linear_waitChange_msg = (LinearLayout) findViewById(R.id.linear_waitChange_msg);
        img_bottom_waitChange_msg = (ImageView) findViewById(R.id.img_bottom_waitChange_msg);
        img_right_waitChange_msg = (ImageView) findViewById(R.id.img_right_waitChange_msg);
        //工单记录
        relative_workorder_msg = (RelativeLayout) findViewById(R.id.relative_workorder_msg);
        linear_workorder_msg = (LinearLayout) findViewById(R.id.linear_workorder_msg);
        img_bottom_workorder_msg = (ImageView) findViewById(R.id.img_bottom_workorder_msg);
        img_right_workorder_msg = (ImageView) findViewById(R.id.img_right_workorder_msg);
        // The work order record list is bound after its section's arrows. It is not part of
        // set_icon_status.
        workorder_msg_listView = (ListView) findViewById(R.id.workorder_msg_listView);

        //服务器ip的ListView

        listView_ips = (ListView) findViewById(R.id.listView_ips);
        // tv_none is bound alongside listView_ips, the server IP list.
        tv_none = (TextView) findViewById(R.id.tv_none);

        //数据盘
        listView_data_disk = (ListView) findViewById(R.id.listView_data_disk);
        // This is bound next to listView_data_disk. Keep the pair together when renaming.
        tv_data_disk_none = (TextView) findViewById(R.id.tv_data_disk_none);
        //配置
        listView_config = (ListView) findViewById(R.id.listView_config);
        // This is bound next to listView_config.
        tv_config_none = (TextView) findViewById(R.id.tv_config_none);
        //变更工单
        listView_wait_change = (ListView) findViewById(R.id.listView_wait_change);
        // This is bound next to listView_wait_change.
        tv_wait_change_none = (TextView) findViewById(R.id.tv_wait_change_none);

        //流量图
        img_liuliangtu = (ImageView) findViewById(R.id.img_liuliangtu);

        //-------常规信--------↓↓↓↓↓↓↓----↓↓↓↓↓↓↓----------------------------------------------------
        //服务器编号
        tv_serverNum = (TextView) findViewById(R.id.tv_serverNum);
        //服务器别名
        tv_alias = (TextView) findViewById(R.id.tv_alias);
        //服务器别名编辑框
        et_alias = (EditText) findViewById(R.id.et_alias);
        //所属机房
        tv_serverRoom = (TextView) findViewById(R.id.tv_serverRoom);
        //标签
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        //操作系统
        tv_opSystem = (TextView) findViewById(R.id.tv_opSystem);
        //CPU
        tvCpu = (TextView) findViewById(R.id.tv_cpu);
        //内存
        tv_ram = (TextView) findViewById(R.id.tv_ram);
        //系统盘
        tv_systemDisk = (TextView) findViewById(R.id.tv_systemDisk);
        //带宽
        tv_width = (TextView) findViewById(R.id.tv_width);
        //防护值
        tv_protect = (TextView) findViewById(R.id.tv_protect);
        //服务器状态
        tv_status = (TextView) findViewById(R.id.tv_status);
        //电源状态
        tv_dianyuanStatus = (TextView) findViewById(R.id.tv_dianyuanStatus);
        //--------------------------用户信息--------↓↓↓↓↓↓↓----↓↓↓↓↓↓↓-------------------------------
        //默认用户名
        tv_userName = (TextView) findViewById(R.id.tv_userName);
        //默认密码
        tv_firstPassWord = (TextView) findViewById(R.id.tv_firstPassWord);
        //--------------------------其他信息--------↓↓↓↓↓↓↓----↓↓↓↓↓↓↓----------------------------------
        //上架时间
        tv_open_time = (TextView) findViewById(R.id.tv_open_time);
        //起租时间
        et_start_time = (EditText) findViewById(R.id.et_start_time);
        //到期时间
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        //到期时间可编辑
        et_end_time = (EditText) findViewById(R.id.et_end_time);
        //配置价格
        tv_peizhiPrice = (TextView) findViewById(R.id.tv_peizhiPrice);
        //描述
        et_desc = (EditText) findViewById(R.id.et_desc);

        //----------------------以下 升降级-----------------
        //服务器内存升级
        tv_ram_change = (TextView) findViewById(R.id.tv_ram_change);
        //服务器系统盘升级
        tv_systemDisk_change = (TextView) findViewById(R.id.tv_systemDisk_change);
        //服务器IP升级
        tv_ipCount = (TextView) findViewById(R.id.tv_ipCount);
        //服务器带宽升级
        tv_width_change = (TextView) findViewById(R.id.tv_width_change);
        //服务器防护值升级
        tv_protect_change = (TextView) findViewById(R.id.tv_protect_change);
        //服务器总价格升级
        tv_priceChae = (TextView) findViewById(R.id.tv_priceChae);
        //服务器状态
        tv_status_change = (TextView) findViewById(R.id.tv_status_change);
        //提交时间
        tv_submitTime = (TextView) findViewById(R.id.tv_submitTime);
        //防护值布局
        relative_protect = (RelativeLayout) findViewById(R.id.relative_protect);
        //IPMI布局
        relative_ipmi = (RelativeLayout) findViewById(R.id.relative_ipmi);
        // This is bound as a LinearLayout despite the relative_ prefix. The cast must match the
        // element type in the layout file, so renaming to match the prefix alone would not work.
        relative_waitChange = (LinearLayout) findViewById(R.id.relative_waitChange);
        // This is a LinearLayout, not a RelativeLayout, for the same reason as
        // relative_waitChange.
        relative_img = (LinearLayout) findViewById(R.id.relative_img);


        //--------已出售,变更工单中---↓↓↓↓↓↓↓---------↓↓↓↓↓↓↓---------------------------------------

        //内存
        relative_ram_change = (RelativeLayout) findViewById(R.id.relative_ram_change);
        //系统盘
        relative_systemDisk_change = (RelativeLayout) findViewById(R.id.relative_systemDisk_change);
        //数据盘
        relative_dataDiskChange = (RelativeLayout) findViewById(R.id.relative_dataDiskChange);

        //IP
        relative_ipsCountChange = (RelativeLayout) findViewById(R.id.relative_ipsCountChange);
        //带宽
        relative_width_change = (RelativeLayout) findViewById(R.id.relative_width_change);
        //防护值
        relative_protectChange = (RelativeLayout) findViewById(R.id.relative_protectChange);
    }

    /**
     * 设置图标的状态，是两个图标其中一个显示
     */
    public void set_icon_status() {
        // Puts every section's arrow pair into the same state: the down image is GONE and the
        // right image is VISIBLE, for all six pairs (all status, general, user, others, change
        // order, work order). Only the arrows change here; the section layouts keep their
        // visibility. Every field used here is assigned in initView, so calling this first throws
        // NullPointerException.
        img_bottom.setVisibility(View.GONE);
        img_right.setVisibility(View.VISIBLE);
        img_bottom_msg.setVisibility(View.GONE);
        img_right_msg.setVisibility(View.VISIBLE);
        img_bottom_user_msg.setVisibility(View.GONE);
        img_right_user_msg.setVisibility(View.VISIBLE);
        img_bottom_others_msg.setVisibility(View.GONE);
        img_right_others_msg.setVisibility(View.VISIBLE);
        img_bottom_waitChange_msg.setVisibility(View.GONE);
        img_right_waitChange_msg.setVisibility(View.VISIBLE);
        img_bottom_workorder_msg.setVisibility(View.GONE);
        // This is the last pair. Any new section's arrows need an equal pair of calls here, or
        // they keep their old state.
        img_right_workorder_msg.setVisibility(View.VISIBLE);
    }
}
