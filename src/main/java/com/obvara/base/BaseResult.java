package com.obvara.base;

/**
 * 接口返回的统一结构：{"code":200,"msg":"","data":{},"multidata":{}}
 * code 200 成功，202 登录失效；data 与 multidata 由 ResultHandler 转回 JSON 交给调用者解析
 */
public class BaseResult {
    private int code;
    private String msg;
    private Object data;
    private Object multidata;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public Object getMultidata() {
        return multidata;
    }
}
