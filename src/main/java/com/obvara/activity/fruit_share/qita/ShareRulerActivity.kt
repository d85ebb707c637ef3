/*
 * Screen that titles its toolbar with the share rules heading and loads a fixed web address into
 * the layout's WebView.
 */
package com.obvara.activity.fruit_share.qita

import android.os.Bundle
import android.webkit.WebView

import com.obvara.R
import com.obvara.base.BaseActivity

class ShareRulerActivity  : BaseActivity() {
    override fun getIntentData() {
        // The toolbar title is set here, in getIntentData, rather than in initViews.
        initCustomToolbar("分享规则")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val webView  = findViewById<WebView>(R.id.webView)
        webView.loadUrl("https://www.baidu.com/");
    }

    override fun initLayout(): Int {
        return R.layout.activity_share_ruler
    }
}
