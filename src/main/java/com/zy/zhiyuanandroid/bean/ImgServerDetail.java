/*
 * Holds a flat set of string statistics plus an image string and two int status codes, with no
 * nested types and no logic beyond getters and setters. Fields start as null or 0 and change only
 * through their setters.
 */
package com.zy.zhiyuanandroid.bean;

public class ImgServerDetail {
    /**
     * status and statusReturn are two separate codes that both default to 0, so a fresh object
     * cannot be told apart from one explicitly set to 0.
     */
    private int status;
    private int statusReturn;
    private String img;
    /**
     * The today series differ only by suffix and are independent strings; nothing here relates one
     * window's value to another's.
     */
    private String today;//昨日
    private String today3;//三天
    private String today7;//七天
    private String today30;//三十天
    private String today365;//三百六十五
    /**
     * These counts are stored as strings, so any numeric use needs parsing first.
     */
    private String server_start;//启用数
    private String graph_start;//有图数
    private String graph_end;//无图数

    public int getStatusReturn() {
        return statusReturn;
    }

    public void setStatusReturn(int statusReturn) {
        this.statusReturn = statusReturn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getToday3() {
        return today3;
    }

    public void setToday3(String today3) {
        this.today3 = today3;
    }

    public String getToday7() {
        return today7;
    }

    public void setToday7(String today7) {
        this.today7 = today7;
    }

    public String getToday30() {
        return today30;
    }

    public void setToday30(String today30) {
        this.today30 = today30;
    }

    public String getToday365() {
        return today365;
    }

    public void setToday365(String today365) {
        this.today365 = today365;
    }

    public String getServer_start() {
        return server_start;
    }

    public void setServer_start(String server_start) {
        this.server_start = server_start;
    }

    public String getGraph_start() {
        return graph_start;
    }

    public void setGraph_start(String graph_start) {
        this.graph_start = graph_start;
    }

    public String getGraph_end() {
        return graph_end;
    }

    public void setGraph_end(String graph_end) {
        this.graph_end = graph_end;
    }
}
