/*
 * Base addresses that every request and image load is built from; callers append an endpoint or
 * file name, which is why each one ends in a slash.
 */
package com.zy.zhiyuanandroid;

/** Where the app's server is: the backend stand-in on the loopback address. */
public class Constant {
    public static final String httpUrl = "http://127.0.0.1:18080/Home/Index/";
    public static final String httpUrlAdmin = "http://127.0.0.1:18080/Admin/Index/";
    public static final String attUrl = "http://127.0.0.1:18080/";
    public static final String imgUrl = "http://127.0.0.1:18080/img/notice/";
    public static final String headerUrl = "http://127.0.0.1:18080/img/header/";
    public static final String liuliangtuUrl = "http://127.0.0.1:18080/img/cacti/";
    public static final String banner_imgUrl = "http://127.0.0.1:18080/img/banner/";
}
