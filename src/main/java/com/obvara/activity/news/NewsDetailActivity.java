/*
 * Loads one news item or help article by id and shows its title, time and HTML body. getIntentData
 * reads the id and a mode flag from the launching intent. initViews sets up the toolbar and
 * WebView. requestOnCreate calls loadData, which signs the request, picks the help or news
 * endpoint from the flag and enqueues it. The callback fills the views through ResultHandler, and
 * the loading dialog shown at the start is closed on success, on error and on network failure.
 * loadData reads id and isHelpCenter, so getIntentData must have run before it.
 */
package com.obvara.activity.news;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.news.NewsDetailBean;
import com.obvara.common.Interface;
import com.obvara.param.NewsDetailParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.HandleHTMLImageUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻详情与帮助详情页
 */
public class NewsDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView tvTitle;//标题

    @BindView(R.id.time)
    TextView tvTime;//时间

    @BindView(R.id.webView)
    WebView webView;//显示详情

    /**
     * True selects the help endpoint and keeps the time line hidden both before and after loading.
     */
    private boolean isHelpCenter;//判断是否是帮助中心界面
    /**
     * Falls back to 0L when the intent carries no "id" extra; that value is still sent as dataid.
     */
    private Long id;


    /**
     * 获取上个页面传过来的数据
     **/
    @Override
    public void getIntentData() {
        // A missing "flag" extra gives false, so the page runs in news mode by default.
        isHelpCenter = getIntent().getBooleanExtra("flag", false);
        id = getIntent().getLongExtra("id", 0L);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets the time view's visibility before any data arrives; onSuccess applies the same rule
        // again once the content is in.
        if (isHelpCenter)
            tvTime.setVisibility(View.GONE);
        else
            tvTime.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        // Sets the default encoding for pages the WebView loads; the HTML body below is also
        // passed with "utf-8".
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void requestOnCreate() {
        loadData();
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_news_detail;
    }

    /**
     * 判断是否改变状态栏颜色
     **/
    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    /**
     * 设置状态栏颜色
     **/
    @Override
    public int setStatusBarColor() {
        return R.color.app_color;
    }

    /**
     * 顶部栏监听的点击事件
     **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the article id field; it only holds the menu item id.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes the page, and the item is still passed on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        showDialog(true);
        Call<BaseResult> call;
        NewsDetailParam param = new NewsDetailParam();
        param.setDataid(id);
        // Runs after setDataid, so the signature is taken from the param with its id already set;
        // the signed param is then turned into the post map for either endpoint.
        param.setSign(CommonUtils.getMapParams(param));
        if (isHelpCenter) {
            Interface.HelpDetail detailProvider = CommonUtils.getRetrofit().create(Interface.HelpDetail.class);
            call = detailProvider.get(CommonUtils.getPostMap(param));
        } else {
            Interface.NewsDetail detailProvider = CommonUtils.getRetrofit().create(Interface.NewsDetail.class);
            call = detailProvider.get(CommonUtils.getPostMap(param));
        }
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // ResultHandler decides from the body whether the call succeeded and hands
                // onSuccess the payload as a JSON string.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        NewsDetailBean dataBean = SingleGson.getGson().fromJson(data, NewsDetailBean.class);
                        showDialog(false);
                        // A null bean or info closes the dialog but leaves every view as initViews
                        // left it.
                        if (dataBean == null || dataBean.getInfo() == null)
                            return;
                        // An empty title hides the title view instead of showing a blank line.
                        if (CommonUtils.isEmpty(dataBean.getInfo().getTitle()))
                            tvTitle.setVisibility(View.GONE);
                        else {
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText(dataBean.getInfo().getTitle());
                        }

                        if (isHelpCenter)
                            tvTime.setVisibility(View.GONE);
                        else {
                            // In news mode the time shows only when timestr is non-empty.
                            if (CommonUtils.isEmpty(dataBean.getInfo().getTimestr()))
                                tvTime.setVisibility(View.GONE);
                            else {
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText(dataBean.getInfo().getTimestr());
                            }


                        }

                        // The body is rewritten by HandleHTMLImageUtil before loading with a null
                        // base URL. Empty content leaves the WebView blank.
                        if (!CommonUtils.isEmpty(dataBean.getInfo().getContent()))
                            webView.loadDataWithBaseURL(null, HandleHTMLImageUtil.getNewContent(dataBean.getInfo().getContent()), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(String error, String msg) {
                        showDialog(false);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // A network failure only closes the dialog; nothing is shown to the user.
                showDialog(false);
            }
        });
    }
}
