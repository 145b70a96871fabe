/*
 * Gson target for a pic list in which each entry gives an image address, a server_id and a url,
 * all as strings; the list is null when pic is absent.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class MainPhotos {

    private List<PicBean> pic;

    public List<PicBean> getPic() {
        return pic;
    }

    public static class PicBean {
        private String img_address;
        private String server_id;
        private String url;

        public String getImg_address() {
            return img_address;
        }

        public String getServer_id() {
            return server_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
