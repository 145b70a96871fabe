/*
 * Holds the result of a work-order payment: an int status, the order's number and total as text,
 * and the balance as text.
 */
package com.zy.zhiyuanandroid.bean;

public class WorkOrderPay {

    /**
     * An int, 0 when absent; the order object is null when absent.
     */
    private int status;
    private OrderBean _order;
    private String _user_balance;

    public int getStatus() {
        return status;
    }

    public OrderBean get_order() {
        return _order;
    }

    public String get_user_balance() {
        return _user_balance;
    }

    public static class OrderBean {
        private String work_number;
        private String price_total;

        public String getWork_number() {
            return work_number;
        }

        public String getPrice_total() {
            return price_total;
        }
    }
}
