/*
 * Rewrites a request URL onto the host in the obvara.backend system property and keeps its path;
 * when the property is unset or empty, the URL comes back unchanged.
 */
package com.obvara.common;

/**
 * 服务器地址：系统属性 obvara.backend（如 "http://127.0.0.1:8080"）设置时，替换给定地址的协议、主机和端口
 */
public class Host
{
    public static String url(String url)
    {
        String host = System.getProperty("obvara.backend");
        if (host == null || host.isEmpty())
            return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return host.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
