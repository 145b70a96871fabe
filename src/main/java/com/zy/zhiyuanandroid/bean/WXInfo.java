/*
 * Holds a payment type string and a nested object with the fields of a WeChat Pay app request; the
 * nested object is null when absent.
 */
package com.zy.zhiyuanandroid.bean;

import com.google.gson.annotations.SerializedName;

public class WXInfo {

    private String type_number_pay;
    private WxPayUrlBean wx_pay_url;

    public String getType_number_pay() {
        return type_number_pay;
    }

    public WxPayUrlBean getWx_pay_url() {
        return wx_pay_url;
    }

    public static class WxPayUrlBean {
        private String appid;
        private String prepayid;
        private String noncestr;
        /**
         * Held as an int, so it is 0 when absent.
         */
        private int timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and Gson reads the "package"
         * key into it.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
