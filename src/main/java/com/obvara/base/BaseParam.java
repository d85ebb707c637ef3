package com.obvara.base;

import com.obvara.util.CommonUtils;

import java.util.Map;

/**
 * 请求参数基类：sign 随其他字段一起由 CommonUtils.getPostMap 发送
 */
public class BaseParam {
    private String sign;

    /**
     * Signs the given fields with CommonUtils.createSign. The real app secret is not in the
     * source; like the app id in CommonUtils it is a placeholder.
     */
    public void setSign(Map<String, String> params) {
        this.sign = CommonUtils.createSign(params, "YOUR_APP_SECRET");
    }
}
