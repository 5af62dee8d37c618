/*
 * The outer class only names TransactionOrderBean, one order row. Its time, amount and status
 * arrive as strings, with no setters to change them.
 */
package com.brivavio.mainapp.bean.kuo;

/**
 * 提现订单
 */
public class TransactionOrderModel {

    public static class TransactionOrderBean {
        private String orderTime;
        private String orderAmount;
        private String orderStatus;

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
