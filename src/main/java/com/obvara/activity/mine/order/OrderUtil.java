/*
 * Maps integer order status codes to Chinese display text, with one lookup per status scheme: the
 * app's own store orders, the MT orders, and the ELM and MT real-time rider codes. Each method is
 * a pure switch with no shared state, so the methods can be called from anywhere in any order.
 */
package com.obvara.activity.mine.order;

public class OrderUtil {

    public static String getStoreState(int dingdanstatus) {
        // Codes that have no case, such as 8 or -1, fall through and return this empty string; the
        // method never returns null.
        String result = "";
        switch (dingdanstatus) {
            case 0:
                result = "待付款";
                break;
            case 1:
                result = "待接单";
                break;
            case 2:
                result = "等待商家送货";
                break;
            case 3:
                result = "商家送货中";
                break;
            case 4:
                result = "待评价";
                break;
            case 5:
                result = "已评价";
                break;
            // Codes 6 and 7 share the cancelled text.
            case 6:
            case 7:
                result = "已取消";
                break;
        }
        return result;
    }

    //美团
    public static String getMTState(int dingdanstatus) {
        // Follows the same scheme as getStoreState except that there is no case 1, so 1 yields an
        // empty string, and 25 adds a rider-accepted state.
        String result = "";
        switch (dingdanstatus) {
            case 0:
                result = "待付款";
                break;
            case 2:
                result = "等待骑手接单";
                break;
            case 3:
                result = "骑手已取货，正在配送中";
                break;
            case 4:
                result = "骑手已送达";
                break;
            case 5:
                result = "已评价";
                break;
            case 6:
            case 7:
                result = "已取消";
                break;
            case 25:
                result = "骑手已接单";
                break;
        }
        return result;
    }

    //饿了么
    public static String getELMRealTimeState(int status) {
        String result = "";
        switch (status) {
            case 1:
                result = "系统已接单";
                break;
            case 2:
            // Code 80 shows the same in-delivery text as code 2.
            case 80:
                result = "骑手已取货，正在配送中";
                break;
            case 3:
                result = "骑手已送达";
                break;
            case 4:
                result = "已取消";
                break;
            case 5:
                result = "异常";
                break;
            case 20:
                result = "骑手已接单";
                break;
        }
        return result;
    }

    //获取美团实时状态
    public static String getMTRealTimeState(int status) {
        // Unlike the other lookups, this one never returns an empty string: any code without its
        // own case, for example 0 or 10, gets the waiting-for-rider text.
        String result = "";
        switch (status) {
            // default is chosen only when no case label matches, so writing it first does not hide
            // 20, 30, 50 or 99.
            default:
                result = "等待骑手接单";
                break;
            case 20:
                result = "骑手已接单";
                break;
            case 30:
                result = "骑手已取货，正在配送中";
                break;
            case 50:
                result = "骑手已送达";
                break;
            case 99:
                result = "已取消";
                break;
        }
        return result;
    }
}
