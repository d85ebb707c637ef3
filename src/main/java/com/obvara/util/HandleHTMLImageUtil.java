package com.obvara.util;

/**
 * 富文本中的图片按屏幕宽度显示
 */
public class HandleHTMLImageUtil {

    /**
     * Wraps the HTML in a page whose images are at most the screen width and keep their ratio.
     */
    public static String getNewContent(String htmltext) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (htmltext == null ? "" : htmltext) + "</body></html>";
    }
}
