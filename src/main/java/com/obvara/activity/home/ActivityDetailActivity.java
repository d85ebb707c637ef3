/*
 * Loads one activity's details from the server when the screen starts and fills the views from the
 * reply. getIntentData stores the id. requestOnCreate builds a signed request from that id and the
 * current location. On success, show writes the picture, title, tags, sub-tags and end time into
 * the layout. Errors and failures only show a toast.
 */
package com.obvara.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.ActivityBean;
import com.obvara.bean.home.ActivityDetailResult;
import com.obvara.common.Interface;
import com.obvara.param.ActivityParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one activity of the activity list (extra "dataid"): its picture, title, tags and end time.
 */
public class ActivityDetailActivity extends BaseActivity {
    private long dataid;

    @Override
    public int initLayout() {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void getIntentData() {
        // Defaults to 0 when the extra is missing, and 0 is then sent as the id.
        dataid = getIntent().getLongExtra("dataid", 0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("活动详情");
    }

    @Override
    public void requestOnCreate() {
        ActivityParam param = new ActivityParam();
        param.setDataid(dataid);
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        // The sign is computed from the param object, so it must stay the last setter; setting a
        // field after it would leave the sign out of date.
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        CommonUtils.getRetrofit().create(Interface.HomeActiveDetail.class).get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The dialog is closed before the body is handled, so it closes on every reply,
                // good or bad.
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        ActivityDetailResult result = SingleGson.getGson().fromJson(data, ActivityDetailResult.class);
                        // A reply without activeInfo leaves the screen blank instead of throwing.
                        if (result != null && result.getActiveInfo() != null) show(result.getActiveInfo());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // A transport failure brings no server message, so null is passed as the toast
                // text.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    private void show(ActivityBean bean) {
        // An empty url skips the load, so the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(bean.getPic_url())) {
            GlideUtil.loadImage(mBaseActivity, bean.getPic_url(), (ImageView) findViewById(R.id.iv_image));
        }
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.nullToStr(bean.getTitle()));
        TextView tvTag = findViewById(R.id.tv_tag);
        // Tags are hidden when empty. setText still runs afterwards, and a null tag sets empty
        // text on the hidden view.
        tvTag.setVisibility(TextUtils.isEmpty(bean.getTags()) ? View.GONE : View.VISIBLE);
        // Tags keep their raw text. The sub-tag line below swaps each comma for two spaces, so
        // "a,b" shows as "a  b".
        tvTag.setText(bean.getTags());
        ((TextView) findViewById(R.id.tv_sub_tag)).setText(TextUtil.nullToStr(bean.getSub_tag()).replace(",", "  "));
        ((TextView) findViewById(R.id.tv_time)).setText("截止时间: " + TextUtil.nullToStr(bean.getLimit_time_str()));
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }
}
