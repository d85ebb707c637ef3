/*
 * Shows a month grid of daily sign-in state and lets a logged-in user sign in for today. On start,
 * initViews fills the date labels and then takes one of two paths: for guests it builds an empty
 * calendar through DateUtil, and for logged-in users it fetches the status from the server. The
 * status bean, or null on any failure, goes through setData, which sets the tip text and the
 * already-signed badge and rebuilds dateBean and the adapter. A tap on the sign-in view checks
 * dateBean for today's day number before calling signIn, whose success reloads the status and
 * shows a points popup.
 */
package com.obvara.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;
import com.obvara.adapter.mine.SignInAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.DateBean;
import com.obvara.bean.SignInBean;
import com.obvara.bean.SignInPointsBean;
import com.obvara.common.Interface;
import com.obvara.param.SignInParam;
import com.obvara.pop.SignInSuccessPop;
import com.obvara.util.CommonUtils;
import com.obvara.util.DateUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends BaseActivity {
    /**
     * These view fields are package-private so the binding class in this package can assign them
     * in its constructor and clear them in unbind.
     */
    TextView textView;
    Toolbar toolbar;
    ImageView ivAlreadySignIn;
    TextView tvText;
    TextView tvDate;
    TextView tvYear;
    RecyclerView recyclerView;
    ImageView ivSignIn;
    private SignInAdapter adapter;
    /**
     * Calendar model for the current month, replaced on every setData call and guest setup; while
     * it is still null, click skips the local check and sends the sign-in request.
     */
    private DateBean dateBean;

    /**
     * Handles clicks on the sign-in view and the coupon exchange view, both wired up by the
     * binding class.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.sign_in:
                // Without a token the user only gets a login prompt and no request is sent.
                if (CommonUtils.isEmpty(FruitApplication.getUserInfo().getToken(getApplicationContext()))) {
                    ToastUtil.showShortToast(mBaseActivity, "请先登录");
                } else if (dateBean != null) {
                    //判断今天是否已签到
                    if (null != dateBean.getList() && dateBean.getList().size() > 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The formatted date splits into year, month and day parts; dates[2] is
                        // the zero-padded day, which parseInt turns into a plain number, so "07"
                        // becomes 7.
                        String[] dates = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("\\-");

                        int dayLength = dateBean.getList().size();
                        boolean isSign = false;
                        for (int i = 0; i < dayLength; i++) {
                            // Entries with no date are skipped so that only day values reach
                            // parseInt.
                            if (CommonUtils.isEmpty(dateBean.getList().get(i).getDate())) {
                                continue;
                            }
                            // Only the day number is compared, not the month; a matching day that
                            // is not checked in leaves isSign false and the loop goes on.
                            if (Integer.parseInt(dates[2]) == Integer.parseInt(dateBean.getList().get(i).getDate())) {
                                if (dateBean.getList().get(i).isCheckIn()) {
                                    isSign = true;
                                    break;
                                }
                            }
                        }

                        // A request goes out only when no matching day is checked in; otherwise
                        // the tap does nothing.
                        if (!isSign) {
                            //签到
                            signIn();
                        }
                    } else {
                        //签到
                        signIn();
                    }
                } else {
                    //签到
                    signIn();
                }
                break;
            case R.id.coupon_exchange:
                // Opens the fruit bean screen whether or not the user is logged in.
                startActivity(new Intent(mBaseActivity, FruitBeanActivity.class));
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return false;
    }

    @Override
    public int setStatusBarColor() {
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Sets a top margin equal to the status bar height so textView starts below the system
        // status bar.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params1.setMargins(0, getStatusBarHeight(), 0, 0);
        textView.setLayoutParams(params1);

        // Clears the default title before installing the toolbar as the action bar; the home arrow
        // enabled here is handled in onOptionsItemSelected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示回退键

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String[] dates = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("\\-");

        // Month and day are parsed to drop leading zeros, so "03" is shown as 3, while the year
        // label keeps the raw string.
        tvDate.setText(Integer.parseInt(dates[1]) + "月" + Integer.parseInt(dates[2]) + "日");
        tvYear.setText(dates[0]);

        // Seven-column grid that refuses vertical scrolling, so the RecyclerView does not scroll
        // on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // Guests get a calendar built locally with no sign-in data, while logged-in users wait for
        // getSignInStatus to build it in setData, so dateBean stays null until that call returns.
        if (CommonUtils.isEmpty(FruitApplication.getUserInfo().getToken(getApplicationContext()))) {
            dateBean = DateUtil.getData(dates[0], dates[1], null);
            adapter = new SignInAdapter(dateBean.getList());
            recyclerView.setAdapter(adapter);
        } else {
            getSignInStatus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the platform dimension by name and returns 0 if it is not found, which leaves
     * textView with no top margin.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getIntentData() {

    }

    private void getSignInStatus() {
        // Shows a loading dialog that each callback branch hides again.
        showDialog(true);
        Interface.GetSignInStatus service = CommonUtils.getRetrofit().create(Interface.GetSignInStatus.class);
        SignInParam param = new SignInParam();
        // The token comes from the shared preference key "info" and is sent as a post map built by
        // CommonUtils.
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        service.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // ResultHandler decides between success and error from the body; on success it
                // passes a JSON string, which is parsed into SignInBean.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String string) {
                        SignInBean bean = SingleGson.getGson().fromJson(string, SignInBean.class);
                        showDialog(false);
                        setData(bean);
                    }

                    @Override
                    public void onError(String code, String eMsg) {
                        showDialog(false);
                        // On a server error, as on a network failure, setData(null) still builds a
                        // month with no sign-in data so the grid is filled.
                        setData(null);
                        ToastUtil.showShortToast(mBaseActivity, "数据加载失败");
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                setData(null);
                ToastUtil.showShortToast(mBaseActivity, "数据加载失败");
            }
        });
    }

    private void setData(SignInBean bean) {
        // Only year and month are needed here: dates[0] holds the year and dates[1] the month, and
        // both are passed to DateUtil.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String[] dates = simpleDateFormat.format(new Date(System.currentTimeMillis())).split("\\-");

        if (bean != null) {
            // A today_sign of 1 shows the badge and switches the button image to the signed state;
            // any other value hides the badge and leaves the button image as it is.
            if (bean.getToday_sign() == 1) {
                ivAlreadySignIn.setVisibility(View.VISIBLE);
                ivSignIn.setImageResource(R.mipmap.icon_btn_already_sign_in);
            } else {
                ivAlreadySignIn.setVisibility(View.INVISIBLE);
            }
            // A server tip, when present, replaces the computed text; otherwise the count is the
            // number of dayList entries whose today_sign is 1, so three such entries give 已连续签到3天.
            if (CommonUtils.isEmpty(bean.getSign_tip())) {
                if (null != bean.getDayList() && bean.getDayList().size() > 0) {
                    int dayLength = bean.getDayList().size();
                    int length = 0;
                    for (int i = 0; i < dayLength; i++) {
                        if (bean.getDayList().get(i).getToday_sign() == 1) {
                            length++;
                        }
                    }
                    tvText.setText("已连续签到" + length + "天，继续加油！");
                } else {
                    tvText.setText("已连续签到0天，继续加油！");
                }
            } else {
                tvText.setText(bean.getSign_tip());
            }
            // Rebuilds the month model from the server's day list and installs a fresh adapter, so
            // later taps see the new check-in flags.
            dateBean = DateUtil.getData(dates[0], dates[1], bean.getDayList());
            adapter = new SignInAdapter(dateBean.getList());
            recyclerView.setAdapter(adapter);
        } else {
            // With no bean the badge is hidden, the count shows zero, and the month is built with
            // no sign-in data.
            ivAlreadySignIn.setVisibility(View.INVISIBLE);
            tvText.setText("已连续签到0天，继续加油！");
            dateBean = DateUtil.getData(dates[0], dates[1], null);
            adapter = new SignInAdapter(dateBean.getList());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sends the sign-in request; on success it switches the button image, reloads the status so
     * setData redraws the grid and text, and shows a popup with the parsed points, or 0 when
     * parsing yields null.
     */
    private void signIn() {
        showDialog(true);
        Interface.SignIn service = CommonUtils.getRetrofit().create(Interface.SignIn.class);
        SignInParam param = new SignInParam();
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        service.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String string) {
                        ivSignIn.setImageResource(R.mipmap.icon_btn_already_sign_in);
                        SignInPointsBean signInPointsBean = SingleGson.getGson().fromJson(string, SignInPointsBean.class);
                        showDialog(false);
                        // Reloading replaces dateBean, so once the server reports today as checked
                        // in, a second tap sends nothing.
                        getSignInStatus();
                        SignInSuccessPop pop = new SignInSuccessPop(mBaseActivity);
                        pop.setPoints(signInPointsBean != null ? signInPointsBean.getPoint() : 0L);
                        pop.showPopupWindow();
                    }

                    @Override
                    public void onError(String code, String eMsg) {
                        showDialog(false);
                        // Shows the server message when there is one, or a generic failure text
                        // otherwise.
                        ToastUtil.showShortToast(mBaseActivity, CommonUtils.isEmpty(eMsg) ? "签到失败" : eMsg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity, "签到失败");
            }
        });
    }
}
