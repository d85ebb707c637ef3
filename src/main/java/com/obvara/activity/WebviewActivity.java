/*
 * Shows a web page in a WebView and puts each title the page reports into the toolbar. start
 * stores the url in the extra that initViews later reads and loads.
 */
package com.obvara.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvara.R;
import com.obvara.base.BaseActivity;

/**
 * Shows the web page of the "url" extra; the toolbar takes the page's title.
 */
public class WebviewActivity extends BaseActivity {
    private WebView webView;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", url));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The toolbar starts blank and gets its text from onReceivedTitle once the page reports a
        // title.
        initCustomToolbar("");
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient set, links the user follows load inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                initCustomToolbar(title);
            }
        });
        // The extra is read here rather than in getIntentData, which is left empty.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void destroy() {
        // Frees the WebView; it must not be used after this call.
        webView.destroy();
    }
}
