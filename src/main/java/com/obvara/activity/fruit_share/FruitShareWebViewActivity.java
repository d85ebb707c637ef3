package com.obvara.activity.fruit_share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvara.R;
import com.obvara.base.BaseActivity;

/**
 * Shows a fruit-share article page, opened from a banner of link type 8.
 */
public class FruitShareWebViewActivity extends BaseActivity {
    private WebView webView;

    /**
     * The url already carries the article id; the page needs neither id apart from it.
     */
    public static void start(Context context, String url, long id, long bannerId) {
        context.startActivity(new Intent(context, FruitShareWebViewActivity.class).putExtra("url", url));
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
        initCustomToolbar("文章详情");
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    public void destroy() {
        webView.destroy();
    }
}
