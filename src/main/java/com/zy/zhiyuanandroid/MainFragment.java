/*
 * Builds the home screen: a grid of tiles that open server pages with fixed room ids or the notice
 * and news screens, plus an auto-playing banner whose pictures come from the getMainPhotos
 * endpoint. init wires the clicks and makes the first banner request with a hashed device id and
 * the system model. refresh repeats the request without a dialog and without those parameters,
 * once the view exists. Each reply replaces mainPhotos and the banner images, and the banner click
 * handler reads mainPhotos to decide where a tapped picture leads.
 */
package com.zy.zhiyuanandroid;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zy.zhiyuanandroid.bean.MainPhotos;
import com.zy.zhiyuanandroid.main_activity.AllServerRoomActivity;
import com.zy.zhiyuanandroid.main_activity.NewsActivity;
import com.zy.zhiyuanandroid.main_activity.NoticeActivity;
import com.zy.zhiyuanandroid.main_activity.ServerRentActivity;
import com.zy.zhiyuanandroid.mine_activity.MainBannerWebViewActivity;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class MainFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout relative_kt, relative_kt_gao, relative_ktb, relative_kts, relative_kt_cn2, relative_skb, relative_gonggao, relative_news, relative_sks;
    private Banner banner;
    /**
     * Full picture URLs, one per entry in mainPhotos.getPic() and in the same order, rebuilt on
     * each reply.
     */
    String[] images;

    String[] titles = {"十大星级品牌联盟，全场2折起",
            "全场2折起",
            "十大星级品牌联盟",
            "嗨购5折不要停",
            "12趁现在",
            "嗨购5折不要停，12.12趁现在",
            "实打实大顶顶顶顶"};
    /**
     * The last parsed reply, shared by both loaders and the banner click handler, which indexes
     * its pic list.
     */
    private MainPhotos mainPhotos;
    /**
     * Set to 1 in onCreateView; until then refresh does nothing, so an early call never reaches a
     * null banner.
     */
    private int flag = 0;
    /**
     * Inflates the layout, wires the views and starts the first banner load through init, then
     * applies the immersive status bar and enables refresh.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        init(view);
        StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
        flag=1;
        return view;
    }
    /**
     * Uses the same parsing and banner fill as the load in init, but calls noDialog_get with no
     * parameters, so repeated tab picks don't pop up a dialog.
     */
    public void refresh() {
        if (flag==1) {

            NetUtils.getInstance().noDialog_get(Constant.httpUrl + "getMainPhotos", getActivity(), null, new NetUtils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    Gson gson = new Gson();
                    mainPhotos = gson.fromJson(result.toString(), MainPhotos.class);
                    // A reply without a pic list skips the update, and the banner keeps its
                    // previous pictures.
                    if (mainPhotos.getPic() != null) {
                        images = new String[mainPhotos.getPic().size()];
                        for (int i = 0; i < mainPhotos.getPic().size(); i++) {
                            // Each URL is Constant.banner_imgUrl followed by the entry's
                            // img_address; with two entries, images has length 2 and index i
                            // matches pic index i.
                            String imgUrl = Constant.banner_imgUrl + mainPhotos.getPic().get(i).getImg_address();
                            Log.d("tag", imgUrl);
                            //填充banner图片数据
                            images[i] = imgUrl;
                        }
                        banner.setImages(images, new Banner.OnLoadImageListener() {
                            @Override
                            public void OnLoadImage(ImageView view, Object url) {
                                System.out.println("加载中");
                                // Glide loads each URL into the banner's ImageView and shows
                                // R.mipmap.error when the load fails.
                                Glide.with(getActivity()).load(url).error(R.mipmap.error).into(view);
                                System.out.println("加载完");
                            }
                        });
                    }
                }

                @Override
                public void onFail(String result) {
                    Log.d("tag", result);
                }
            });
        }
    }

    /**
     * Finds the nine tiles and routes them all to onClick. It then sets the banner's style,
     * indicator, autoplay and 5000 ms delay, attaches the click handler and fires the first
     * picture request.
     */
    private void init(View view) {
        relative_kt = (RelativeLayout) view.findViewById(R.id.relative_kt);
        relative_kt.setOnClickListener(this);
        relative_kt_gao = (RelativeLayout) view.findViewById(R.id.relative_kt_gao);
        relative_kt_gao.setOnClickListener(this);
        relative_ktb = (RelativeLayout) view.findViewById(R.id.relative_ktb);
        relative_ktb.setOnClickListener(this);
        relative_kts = (RelativeLayout) view.findViewById(R.id.relative_kts);
        relative_kts.setOnClickListener(this);
        relative_kt_cn2 = (RelativeLayout) view.findViewById(R.id.relative_kt_cn2);
        relative_kt_cn2.setOnClickListener(this);
        relative_skb = (RelativeLayout) view.findViewById(R.id.relative_skb);
        relative_skb.setOnClickListener(this);
        relative_gonggao = (RelativeLayout) view.findViewById(R.id.relative_gonggao);
        relative_gonggao.setOnClickListener(this);
        relative_news = (RelativeLayout) view.findViewById(R.id.relative_news);
        relative_news.setOnClickListener(this);
        relative_sks = (RelativeLayout) view.findViewById(R.id.relative_sks);
        relative_sks.setOnClickListener(this);

        banner = (Banner) view.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        banner.isAutoPlay(true);

        //设置轮播时间
        banner.setDelayTime(5000);
        //设置点击事件
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                // The handler treats position as 1-based, so position 1 reads pic entry 0. A
                // non-zero server_id picks a server page; otherwise a non-empty url opens a web
                // page.
                if (Integer.parseInt(mainPhotos.getPic().get(position - 1).getServer_id()) != 0) {
                    // Ids "17" and "16" open the room list screen, and "111" switches MainActivity
                    // to its activity tab. Any other id opens the rent screen with that id parsed
                    // as an int, so "5" passes 5.
                    if (mainPhotos.getPic().get(position - 1).getServer_id().equals("17")) {
                        Intent i5 = new Intent(getActivity(), AllServerRoomActivity.class);
                        i5.putExtra("serverRoom_id", 17);
                        startActivity(i5);
                    } else if (mainPhotos.getPic().get(position - 1).getServer_id().equals("16")) {
                        Intent i5 = new Intent(getActivity(), AllServerRoomActivity.class);
                        i5.putExtra("serverRoom_id", 16);
                        startActivity(i5);
                    } else if (mainPhotos.getPic().get(position - 1).getServer_id().equals("111")) {

                        // The cast requires this fragment to be hosted by MainActivity;
                        // setActivityPage is static, so the instance serves only to make the call.
                        MainActivity activity = (MainActivity) getActivity();
                        activity.setActivityPage();
                    } else {
                        Intent i5 = new Intent(getActivity(), ServerRentActivity.class);
                        i5.putExtra("serverRoom_id", Integer.parseInt(mainPhotos.getPic().get(position - 1).getServer_id()));
                        startActivity(i5);
                    }
                } else if (!"".equals(mainPhotos.getPic().get(position - 1).getUrl())) {
                    String url = mainPhotos.getPic().get(position - 1).getUrl();
                    Intent i5 = new Intent(getActivity(), MainBannerWebViewActivity.class);
                    i5.putExtra("url", url);
                    startActivity(i5);
                }
            }
        });


        /**
         * 获取首页轮播图片
         */
        Map<String, String> map = new HashMap<>();
        // Only this first request sends appId, the hashed device id from getUniqueId, and
        // systemModel; refresh sends neither.
        map.put("appId", ""+getUniqueId(getActivity()));
        map.put("systemModel", Utils.getSystemModel());
        Log.d("tag", map.toString());
        // Calls get rather than noDialog_get, unlike refresh; the reply handling is otherwise
        // identical.
        NetUtils.getInstance().get(Constant.httpUrl + "getMainPhotos", getActivity(), map, new NetUtils.XCallBack() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                mainPhotos = gson.fromJson(result.toString(), MainPhotos.class);
                if (mainPhotos.getPic() != null) {
                    images = new String[mainPhotos.getPic().size()];
                    for (int i = 0; i < mainPhotos.getPic().size(); i++) {
                        String imgUrl = Constant.banner_imgUrl + mainPhotos.getPic().get(i).getImg_address();
                        Log.d("tag", imgUrl);
                        //填充banner图片数据
                        images[i] = imgUrl;
                    }
                    banner.setImages(images, new Banner.OnLoadImageListener() {
                        @Override
                        public void OnLoadImage(ImageView view, Object url) {
                            System.out.println("加载中");
                            Glide.with(getActivity()).load(url).error(R.mipmap.error).into(view);
                            System.out.println("加载完");
                        }
                    });
                }
            }

            @Override
            public void onFail(String result) {
                Log.d("tag", result);
            }
        });
    }

    /**
     * 返回某个唯一性的ID；
     *
     * @param context
     * @return
     */
    public static String getUniqueId(Context context) {

        // Joins ANDROID_ID and Build.SERIAL and hashes the result to a 32-character lowercase hex
        // MD5 string. If MD5 is unavailable, the joined text itself is returned. A null ANDROID_ID
        // becomes the text "null" in the join.
        String androidID = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = androidID + Build.SERIAL;
        try {
            return toMD5(id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Digests the text's bytes in the platform default charset and writes each of the 16 digest
     * bytes as two hex digits.
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        // 使用指定的字节更新摘要
        messageDigest.update(text.getBytes());
        // 获得摘要
        byte[] mdBytes = messageDigest.digest();
        // 把摘要转换成十六进制的字符串形式
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < mdBytes.length; i++) {
            // Masking with 0xff maps the signed byte to 0-255, so byte -1 becomes 255 and prints
            // as "ff" instead of a negative int with a long hex form.
            int val = ((int) mdBytes[i]) & 0xff;
            String hexString = Integer.toHexString(val);
            // Single-digit values get a leading zero, so every byte takes two characters: 10 gives
            // "a", padded to "0a".
            if (hexString.length() < 2) {
                hexValue.append("0");
            }
            hexValue.append(hexString);
        }
        return hexValue.toString();
    }

    @Override
    public void onClick(View v) {
        // Each tile maps to a fixed room id. The kts and sks tiles open the room list screen with
        // 16 and 17, the same ids the banner sends there; the other server tiles open the rent
        // screen with 5, 7, 15, 14 or 10. The notice and news tiles open their screens with no
        // extras.
        switch (v.getId()) {
            case R.id.relative_kt:
                Intent i = new Intent(getActivity(), ServerRentActivity.class);
                i.putExtra("serverRoom_id", 5);
                startActivity(i);
                break;
            case R.id.relative_kt_gao:
                Intent i2 = new Intent(getActivity(), ServerRentActivity.class);
                i2.putExtra("serverRoom_id", 7);
                startActivity(i2);
                break;
            case R.id.relative_ktb:
                Intent i3 = new Intent(getActivity(), ServerRentActivity.class);
                i3.putExtra("serverRoom_id", 15);
                startActivity(i3);
                break;
            case R.id.relative_kts:
                Intent i4 = new Intent(getActivity(), AllServerRoomActivity.class);
                i4.putExtra("serverRoom_id", 16);
                startActivity(i4);
                break;
            case R.id.relative_kt_cn2://CN2
                Intent i6 = new Intent(getActivity(), ServerRentActivity.class);
                i6.putExtra("serverRoom_id", 14);
                startActivity(i6);
                break;
            case R.id.relative_skb:
                Intent i7 = new Intent(getActivity(), ServerRentActivity.class);
                i7.putExtra("serverRoom_id", 10);
                startActivity(i7);
                break;
            case R.id.relative_sks:
                Intent i5 = new Intent(getActivity(), AllServerRoomActivity.class);
                i5.putExtra("serverRoom_id", 17);
                startActivity(i5);
                break;
            case R.id.relative_gonggao://公告
                Intent inotice = new Intent(getActivity(), NoticeActivity.class);
                startActivity(inotice);
                break;
            case R.id.relative_news://新闻
                Intent inews = new Intent(getActivity(), NewsActivity.class);
                startActivity(inews);
                break;

        }
    }

}
