/*
 * Shows a block of HTML passed in by the caller inside a WebView, under an optional title. start()
 * puts the title and content into the Intent as extras. getIntentData() reads them back and closes
 * the screen with a toast when the content is empty. initViews() configures the WebView and loads
 * the content. Both the back arrow and the hardware back key step back through the WebView's
 * history first, and leave the screen only when there is no history.
 */
package com.obvara.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.util.ToastUtil;

public class StaticWebViewActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    WebView webview;

    /**
     * Both come from the Intent extras "title" and "content"; content holds raw HTML, not a URL.
     */
    private String title;
    private String content;

    @Override
    public int setStatusBarColor() {
        return R.color.app_color;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_webview_static;
    }


    @Override
    public void addListeners() {

    }

    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void requestOnCreate() {
    }

    @Override
    public void getIntentData() {
        //获取内容
        content=getIntent().getStringExtra("content");
        //获取标题
        title=getIntent().getStringExtra("title");
        // Empty or missing content ends the screen at once, since there would be nothing to
        // render.
        if (TextUtils.isEmpty(content)){
            ToastUtil.showShortToast(mBaseActivity,"内容为空");
            finish();
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        /**
         * 实现文章内的字体载入，自适应手机屏幕的分辨率
         */
        webview.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webview.getSettings();
        //设置webview视图内缩放比例和手机屏幕一样大
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        //设置默认字体大小20
        settings.setDefaultFontSize(20);
        // With a null base URL the HTML is loaded as data, so relative links and images in it have
        // no page address to resolve against.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * 重写防止退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history; otherwise the default
        // handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void destroy() {

    }

    public static void start(Context context,String title, String content) {
        Intent starter = new Intent(context, StaticWebViewActivity.class).putExtra("title",title).putExtra("content",content);
        context.startActivity(starter);
    }
}
