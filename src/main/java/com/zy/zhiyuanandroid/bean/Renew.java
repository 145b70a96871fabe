/*
 * Gson target for a renew quote: an int status, an end time string, the current and original
 * totals as doubles, and per-month rates as month and rate strings.
 */
package com.zy.zhiyuanandroid.bean;

import java.util.List;

public class Renew {

    private int status;
    private String end_time;
    /**
     * Doubles default to 0.0 when absent, so a missing total reads as zero rather than null.
     */
    private double total;
    private double original_total;
    private List<MonthsRateBean> months_rate;

    public int getStatus() {
        return status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public double getTotal() {
        return total;
    }

    public double getOriginal_total() {
        return original_total;
    }

    public List<MonthsRateBean> getMonths_rate() {
        return months_rate;
    }

    public static class MonthsRateBean {
        private String month;
        private String rate;

        public String getMonth() {
            return month;
        }

        public String getRate() {
            return rate;
        }
    }
}
