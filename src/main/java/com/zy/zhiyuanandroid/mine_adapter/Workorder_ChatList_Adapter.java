/*
 * Binds each communication entry of a work order to a chat row, placing the current user's
 * messages on the right and everyone else's on the left. Ownership is decided by comparing the
 * entry's creator id with MyApp's uid, and only the matching half of the row is shown. Avatars
 * load through xUtils from Constant.headerUrl plus the picture path. A message with an attachment
 * shows an underlined link that opens Constant.attUrl plus the attachment path through a view
 * intent.
 */
package com.zy.zhiyuanandroid.mine_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.zhiyuanandroid.Constant;
import com.zy.zhiyuanandroid.MyApp;
import com.zy.zhiyuanandroid.R;
import com.zy.zhiyuanandroid.bean.WorkOrderDetail;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class Workorder_ChatList_Adapter extends BaseAdapter {

    private Context context;
    private List<WorkOrderDetail.CommunicationListBean> list;

    public Workorder_ChatList_Adapter(Context context, List<WorkOrderDetail.CommunicationListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled from convertView, so every path below sets the visibility of both
        // halves and of the attachment link; otherwise a reused row would keep the previous
        // message's layout.
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_workorder_chatlist, null);
        }

        RelativeLayout relative_left = (RelativeLayout) view.findViewById(R.id.relative_left);
        ImageView img_header = (ImageView) view.findViewById(R.id.img_header);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);

        RelativeLayout relative_right = (RelativeLayout) view.findViewById(R.id.relative_right);
        ImageView img_header_right = (ImageView) view.findViewById(R.id.img_header_right);
        TextView tv_name_right = (TextView) view.findViewById(R.id.tv_name_right);
        TextView tv_time_right = (TextView) view.findViewById(R.id.tv_time_right);
        TextView tv_desc_right = (TextView) view.findViewById(R.id.tv_desc_right);

        TextView tv_downloadFujianLeft = (TextView) view.findViewById(R.id.tv_downloadFujianLeft);
        TextView tv_downloadFujianRight = (TextView) view.findViewById(R.id.tv_downloadFujianRight);

        // The underline marks the attachment text as a link; setFlags replaces any other paint
        // flags on that text.
        tv_downloadFujianLeft.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_downloadFujianRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The default header image shows both while an avatar loads and when loading fails.
        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.mipmap.header)
                .setFailureDrawableId(R.mipmap.header)
                .build();

        // creater_id is a string parsed to int for the comparison, so a non-numeric id throws
        // NumberFormatException.
        if (Integer.parseInt(list.get(position).getCreater_id()) == MyApp.getMyApp().getUid()){
            //自己
            relative_left.setVisibility(View.GONE);
            relative_right.setVisibility(View.VISIBLE);
            tv_name_right.setText(list.get(position).getCreater());
            tv_time_right.setText(list.get(position).getTime());
            tv_desc_right.setText(list.get(position).getDesc());
            // A null or empty picture falls back to the bundled header without a network load.
            if (list.get(position).getPic() == null || list.get(position).getPic().equals("")){
                img_header_right.setImageDrawable(context.getDrawable(R.mipmap.header));
            }else{
                x.image().bind(img_header_right, Constant.headerUrl + list.get(position).getPic(), options);
            }

            // An empty attachment path hides the link; any other value shows it.
            if (!list.get(position).getAttachment_url().equals("")){
                tv_downloadFujianRight.setVisibility(View.VISIBLE);
            }else{
                tv_downloadFujianRight.setVisibility(View.GONE);
            }

            // The listener is reassigned on each bind, so a recycled row opens the attachment of
            // the message now at this position.
            tv_downloadFujianRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(Constant.attUrl + list.get(position).getAttachment_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            });

        }else{
            //他人
            relative_left.setVisibility(View.VISIBLE);
            relative_right.setVisibility(View.GONE);
            // Service-team messages always get the team avatar, even when a picture is set;
            // otherwise the same null or empty fallback applies.
            if (list.get(position).getIs_admin_group() == 1){
                //是服务团队消息
                img_header.setImageDrawable(context.getDrawable(R.mipmap.workorder_admin_header));
            }else if (list.get(position).getPic() == null || list.get(position).getPic().equals("")){
                img_header.setImageDrawable(context.getDrawable(R.mipmap.header));
            }else{
                x.image().bind(img_header, Constant.headerUrl + list.get(position).getPic(), options);
            }
            // Name rule: a salesman shows the creator's name, and a service-team member who is not
            // a salesman shows the fixed after-sales engineer label. Everyone else shows the
            // creator's name.
            if (list.get(position).getIs_salesman() == 1){
                //是业务员
                tv_name.setText(list.get(position).getCreater());
            }else if (list.get(position).getIs_admin_group() == 1 && list.get(position).getIs_salesman() == 0){
                //是售后工程师
                tv_name.setText("售后工程师");
            }else{
                tv_name.setText(list.get(position).getCreater());
            }

            if (!list.get(position).getAttachment_url().equals("")){
                tv_downloadFujianLeft.setVisibility(View.VISIBLE);
            }else{
                tv_downloadFujianLeft.setVisibility(View.GONE);
            }

            tv_downloadFujianLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse(Constant.attUrl + list.get(position).getAttachment_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            });
            tv_time.setText(list.get(position).getTime());
            tv_desc.setText(list.get(position).getDesc());
        }
        return view;
    }
}
