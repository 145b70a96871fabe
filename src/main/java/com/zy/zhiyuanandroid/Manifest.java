/*
 * Holds the app's custom push-receive permission name as a constant.
 */
package com.zy.zhiyuanandroid;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.zy.zhiyuanandroid.permission.MIPUSH_RECEIVE";
    }

}
