/*
 * Hosts the app's five bottom tabs as fragments in one container and switches between them by
 * hiding and showing, never replacing. On start it builds the fragments right away if no stored
 * token exists; otherwise it first runs an auto-login request and builds them in that request's
 * callback. It also starts the push SDK, asks for permissions, checks a notification channel, may
 * show a privacy dialog, and listens on EventBus for tab-switch, push-registration and cart-count
 * events. The state shared by the navigation code is `listFragment`, always in the order home,
 * store, fruit share, cart, mine, and `selected`, the index of the visible one. Tab switching and
 * `setSelect(0)` read `listFragment.get(0)`, so they need `addFragment` to have run first.
 */
package com.obvara.activity;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.obvara.R;
import com.obvara.activity.fruit_share.FruitShareFragment;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.UserBean;
import com.obvara.common.Interface;
import com.obvara.common.Settings;
import com.obvara.dialog.PrivacyDialog;
import com.obvara.event.GTRegisterEvent;
import com.obvara.event.GoShopCarEvent;
import com.obvara.event.ShoppingCarCountEvent;
import com.obvara.fragment.MineFragment;
import com.obvara.fragment.NewHomePageFragment;
import com.obvara.fragment.NewStoreFragment;
import com.obvara.fragment.ShoppingCarFragment;
import com.obvara.param.SetRegisterPushParam;
import com.obvara.param.TokenParam;
import com.obvara.service.DemoIntentService;
import com.obvara.service.DemoPushService;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Request code passed to `requestPermissions`; `onRequestPermissionsResult` handles only
     * results that carry this code.
     */
    private static final int REQUEST_PERMISSION = 0;

    /**
     * Holds all five fragments. `goShopCarSub` also uses it to post delayed work on the main
     * thread.
     */
    @BindView(R.id.container)
    FrameLayout frameLayout;

    @BindView(R.id.iv_home_page)
    ImageView ivHomePage;
    @BindView(R.id.tv_home_page)
    TextView tvHomePage;

    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;

    @BindView(R.id.shopping_car)
    LinearLayout shoppingCar;
    @BindView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @BindView(R.id.tv_shopping_car)
    TextView tvShoppingCar;
    /**
     * Cart badge. `initShopGoodsCount` hides it when the count is zero and caps its text at "99+".
     */
    @BindView(R.id.tv_shop_count)
    TextView tvShopCount;

    @BindView(R.id.iv_fruit_share)
    ImageView ivFruitShare;
    @BindView(R.id.tv_fruit_share)
    TextView tvFruitShare;

    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * Tab indices match the order in `addFragment`: 0 home, 1 store, 2 fruit share, 3 cart, 4
     * mine. The size check ignores taps while auto-login is still pending and the list is empty.
     * Taps are also ignored while the home fragment reports `isFling`.
     */
    @OnClick({R.id.home_page, R.id.store, R.id.fruit_share, R.id.shopping_car, R.id.mine})
    public void click(View view) {
        if (listFragment.size() <= 0) return;
        NewHomePageFragment newHomePageFragment = (NewHomePageFragment) listFragment.get(0);
        if (newHomePageFragment.isFling) return;
        switch (view.getId()) {
            case R.id.home_page:
                goHome();
                break;
            case R.id.store:
                goShopping();
                break;

            case R.id.shopping_car:
                goShopCar();

                break;
            case R.id.fruit_share:
                // Switches only when `checkUserInfo` returns true. Otherwise the bar and the
                // visible fragment stay unchanged.
                if (CommonUtils.checkUserInfo(mBaseActivity)) {
                    setSelect(2);
                    // Hides the old fragment before `selected` is updated, because the hide reads
                    // the old index. A tab that is already selected runs no transaction.
                    if (listFragment.size() > 2 && selected != 2) {
                        fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(2)).commit();
                    }
                    selected = 2;
                }
                break;
            case R.id.mine:
                setSelect(4);
                if (listFragment.size() > 4 && selected != 4) {
                    fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(4)).commit();
                }
                selected = 4;
                break;
        }
    }

    /**
     * Public so that `goShopCarSub` can reach it. It is gated by the same `checkUserInfo` check as
     * the cart tab tap.
     */
    public void goShopCar() {
        if (CommonUtils.checkUserInfo(mBaseActivity)) {
            setSelect(3);
            if (listFragment.size() > 3 && selected != 3) {
                fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(3)).commit();
            }
            selected = 3;
        }
    }

    /**
     * `setSelect(0)` runs even when home is already selected. That second tap is what lets
     * `setSelect` scroll the home list to the top.
     */
    public void goHome() {
        setSelect(0);
        if (listFragment.size() > 0 && selected != 0) {
            fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(0)).commit();
        }
        selected = 0;
    }

    public void goShopping() {
        setSelect(1);
        if (listFragment.size() > 1 && selected != 1) {
            fragmentManager.beginTransaction().hide(listFragment.get(selected)).show(listFragment.get(1)).commit();
        }
        selected = 1;
    }

    /**
     * Index into `listFragment` of the visible fragment, from 0 to 4. `initViews` starts it at 0.
     */
    private int selected;
    /**
     * Filled once by `addFragment` and stays empty until then. The fixed order is what makes the
     * index constants in the switch methods valid.
     */
    private List<Fragment> listFragment;
    private FragmentManager fragmentManager;

    /**
     * Sends the stored "info" token. Success, server error and network failure each hide the
     * dialog, build the fragments and reload cart data, so the tabs appear whichever way the
     * request ends. Only success also saves the user and registers for push.
     */
    private void autoLogin(final Bundle savedInstanceState) {
        Interface.AutoLogin autoLogin = CommonUtils.getRetrofit().create(Interface.AutoLogin.class);
        TokenParam param = new TokenParam();
        showDialog(true);
        param.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
        Call<BaseResult> call = autoLogin.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, true, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        ShopCarUtil.initShopCarData(null);
                        UserBean userBean = SingleGson.getGson().fromJson(json, UserBean.class);
                        // A null parse result skips saving and push registration, but the tabs are
                        // still built below.
                        if (userBean != null) {
                            // The user is saved before `setRegisterPush` runs, ahead of its token
                            // lookup.
                            FruitApplication.getUserInfo().save(getApplicationContext(), userBean.getUser());
                            setRegisterPush();

                        }
                        showDialog(false);
                        addFragment(savedInstanceState);

                    }

                    @Override
                    public void onError(String statusCode, String msg) {
                        showDialog(false);
                        addFragment(savedInstanceState);
                        ShopCarUtil.initShopCarData(null);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                addFragment(savedInstanceState);
                ShopCarUtil.initShopCarData(null);
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // State is reset before either path below can call `addFragment`, which appends to the
        // list and reads `selected`.
        selected = 0;
        listFragment = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        String stringData = SharedPreferencesUtil.getStringData(getApplicationContext(), "info");
        // With no stored token there is no network call, and the fragments are built at once.
        if (CommonUtils.isEmpty(stringData)) {
            addFragment(savedInstanceState);
        } else {
            autoLogin(savedInstanceState);
        }
        // Matched by the unregister in `destroy`.
        EventBus.getDefault().register(this);

        initPush();
        DemoIntentService.initChannel(this);
        // The dialog is shown on each launch until the stored "ISFIRSTMAKESURE" flag reads true.
        if (!SPUtils.getBoolean("ISFIRSTMAKESURE")){
            PrivacyDialog privacyDialog = new PrivacyDialog(mBaseActivity);
            privacyDialog.show();
        }

    }

    /**
     * Either initializes the push SDK now or asks for permissions, in which case initialization
     * happens in `onRequestPermissionsResult`. The intent service is registered in both cases.
     * After that it checks the notification channel.
     */
    private void initPush() {
        //1.initialize the GeTui SDK
        PackageManager pkgManager = getPackageManager();
        // 读写 sd card 权限
        boolean sdCardWritePermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // read phone state 权限
        boolean phoneSatePermission = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // `&&` binds tighter than `||`. A missing phone-state permission triggers the request on
        // any API level, while missing storage write permission triggers it only on API 23 and up.
        if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission || !phoneSatePermission) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        }

        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);

        // Both log lines are diagnostics only and have no effect on control flow.
        Log.d("TAG", "cpu arch = " + (Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0]));
        Log.e("TAG", "libgetuiext2.so exist = " + new File(getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so").exists());
        NotificationManager manager = (NotificationManager) FruitApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        //Android版本大于等于8.0 （API 大于等于26）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Looks up the channel with id "shop". If it is absent, a channel with id "user" and
            // high importance is created and the method returns. If it is present and set to
            // `IMPORTANCE_NONE`, that channel's settings page opens with a toast.
            NotificationChannel channel = manager.getNotificationChannel("shop");
            if (channel == null) {
                channel = new NotificationChannel(
                        "user", "用户订阅通知", NotificationManager.IMPORTANCE_HIGH);
                ((NotificationManager) FruitApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE))
                        .createNotificationChannel(channel);
                return;
            } else {
                //通道是关闭状态，需要引导用户打开
                if(channel.getImportance()== NotificationManager.IMPORTANCE_NONE){
                    //前往通知设置界面
                    Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                    // The package and channel extras make the settings screen open on this app's
                    // channel instead of the general list.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", mBaseActivity.getPackageName());
                    intent.putExtra("android.provider.extra.CHANNEL_ID", channel.getId());
                    startActivity(intent);
                    Toast.makeText(mBaseActivity, "请手动将通知权限打开", Toast.LENGTH_SHORT).show();

                }
            }

        }



    }

    /**
     * 动态权限申请
     */
    private void requestPermission() {
        // Both permissions are asked for together. Their results come back in this array order.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Both branches initialize the SDK; a refusal only adds an error log. The check
            // expects exactly two results, matching the two permissions requested.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
            } else {
                Log.e("TAG", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                        + "functions will not work");
                PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
            }
        } else {
            // Other request codes go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return false;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void addListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(GTRegisterEvent event) {
        // Re-sends the push key to the server each time this event arrives.
        setRegisterPush();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goShopCarSub(final GoShopCarEvent event) {
        // Runs 300 ms later on the container's handler. A type other than the three strings below
        // does nothing.
        frameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("goShopCar".equals(event.getType())) {
                    goShopCar();
                } else if ("goShopping".equals(event.getType())) {
                    goShopping();
                } else if ("goHome".equals(event.getType())) {
                    goHome();
                }
            }
        }, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShopGoodsCount(ShoppingCarCountEvent event) {
        // Null-checked because the event can arrive while the bound view is not set. For example,
        // a count of 0 hides the badge, 7 shows "7" and 150 shows "99+".
        if (tvShopCount != null) {
            tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount() == 0 ? View.GONE : View.VISIBLE);
            // Visibility is refreshed for every event, but the text only for types 0, 2, 3 and 4.
            // Other types keep the previous number.
            if (event.type == 0 || event.type == 2 || event.type == 3 || event.type == 4) {
                tvShopCount.setText(ShopCarUtil.getShopGoodsCount()>99?"99+": String.valueOf(ShopCarUtil.getShopGoodsCount()));
            }
        }

    }

    @Override
    public void destroy() {
        // Stops event delivery. Without it, the bus keeps a reference to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * Restyles the status bar, the five icons and the five label colors for the chosen tab. An
     * index outside 0 to 4 changes nothing. Cases 1 to 4 reset the home label, while case 0 hands
     * the label to `backTop`.
     */
    private void setSelect(int i) {
        switch (i) {
            case 0:
                ImmersionBar.with(this)
                        .statusBarColor(R.color.transparent)     //状态栏颜色
                        .statusBarDarkFont(false)//及字体图标颜色
                        .init();
                NewHomePageFragment newHomePageFragment = (NewHomePageFragment) listFragment.get(0);
                ivHomePage.setImageResource(R.mipmap.icon_home_page_selected);
                ivStore.setImageResource(R.mipmap.icon_shopping_normal);
                ivFruitShare.setImageResource(R.mipmap.icon_home_page_fruit_share_unselect);
                ivShoppingCar.setImageResource(R.mipmap.icon_shopping_car_normal);
                ivMine.setImageResource(R.mipmap.icon_mine_normal);
                tvHomePage.setTextColor(Color.parseColor("#77c110"));
                tvStore.setTextColor(Color.parseColor("#666666"));
                tvFruitShare.setTextColor(Color.parseColor("#666666"));
                tvShoppingCar.setTextColor(Color.parseColor("#666666"));
                tvMine.setTextColor(Color.parseColor("#666666"));

                // Shows the back-to-top state when `mDy` exceeds `m100Pt`. For example, `mDy` 300
                // and `m100Pt` 100 give true, and 100 and 100 give false.
                backTop(newHomePageFragment.mDy <= newHomePageFragment.m100Pt ? false : true);
                // When coming from another tab, home is still hidden here because `goHome` shows
                // it only after this call, so there is no scroll. A later tap while home is
                // visible and labelled back-to-top scrolls the list up.
                if ("回顶部".equals(tvHomePage.getText().toString()) && !newHomePageFragment.isHidden()) {
                    newHomePageFragment.scrollToTop();
                }
                break;
            case 1:
                ImmersionBar.with(this)
                        .statusBarColor(R.color.colorPrimary)     //状态栏颜色
                        .statusBarDarkFont(false)//及字体图标颜色
                        .init();
                ivHomePage.setImageResource(R.mipmap.icon_home_page_normal);
                ivStore.setImageResource(R.mipmap.icon_shopping_selected);
                ivFruitShare.setImageResource(R.mipmap.icon_home_page_fruit_share_unselect);
                ivShoppingCar.setImageResource(R.mipmap.icon_shopping_car_normal);
                ivMine.setImageResource(R.mipmap.icon_mine_normal);
                tvHomePage.setTextColor(Color.parseColor("#666666"));
                tvStore.setTextColor(Color.parseColor("#77c110"));
                tvFruitShare.setTextColor(Color.parseColor("#666666"));
                tvShoppingCar.setTextColor(Color.parseColor("#666666"));
                tvMine.setTextColor(Color.parseColor("#666666"));
                tvHomePage.setText("首页");
                break;
            case 2:
                ImmersionBar.with(this)
                        .statusBarColor(R.color.transparent)     //状态栏颜色
                        .statusBarDarkFont(false)//及字体图标颜色
                        .init();
                ivHomePage.setImageResource(R.mipmap.icon_home_page_normal);
                ivStore.setImageResource(R.mipmap.icon_shopping_normal);
                ivFruitShare.setImageResource(R.mipmap.icon_home_page_fruit_share_select);
                ivShoppingCar.setImageResource(R.mipmap.icon_shopping_car_normal);
                ivMine.setImageResource(R.mipmap.icon_mine_normal);
                tvHomePage.setTextColor(Color.parseColor("#666666"));
                tvStore.setTextColor(Color.parseColor("#666666"));
                tvFruitShare.setTextColor(Color.parseColor("#77c110"));
                tvShoppingCar.setTextColor(Color.parseColor("#666666"));
                tvMine.setTextColor(Color.parseColor("#666666"));
                tvHomePage.setText("首页");
                break;
            // This is the only tab that asks for dark status-bar icons; the other four use light
            // ones.
            case 3:
                ImmersionBar.with(this)
                        .statusBarColor(R.color.transparent)     //状态栏颜色
                        .statusBarDarkFont(true)//及字体图标颜色
                        .init();
                ivHomePage.setImageResource(R.mipmap.icon_home_page_normal);
                ivStore.setImageResource(R.mipmap.icon_shopping_normal);
                ivFruitShare.setImageResource(R.mipmap.icon_home_page_fruit_share_unselect);
                ivShoppingCar.setImageResource(R.mipmap.icon_shopping_car_selected);
                ivMine.setImageResource(R.mipmap.icon_mine_normal);
                tvHomePage.setTextColor(Color.parseColor("#666666"));
                tvStore.setTextColor(Color.parseColor("#666666"));
                tvFruitShare.setTextColor(Color.parseColor("#666666"));
                tvShoppingCar.setTextColor(Color.parseColor("#77c110"));
                tvMine.setTextColor(Color.parseColor("#666666"));
                tvHomePage.setText("首页");
                break;
            case 4:
                ImmersionBar.with(this)
                        .statusBarColor(R.color.transparent)     //状态栏颜色
                        .statusBarDarkFont(false)//及字体图标颜色
                        .init();
                ivHomePage.setImageResource(R.mipmap.icon_home_page_normal);
                ivStore.setImageResource(R.mipmap.icon_shopping_normal);
                ivFruitShare.setImageResource(R.mipmap.icon_home_page_fruit_share_unselect);
                ivShoppingCar.setImageResource(R.mipmap.icon_shopping_car_normal);
                ivMine.setImageResource(R.mipmap.icon_mine_selected);
                tvHomePage.setTextColor(Color.parseColor("#666666"));
                tvStore.setTextColor(Color.parseColor("#666666"));
                tvFruitShare.setTextColor(Color.parseColor("#666666"));
                tvShoppingCar.setTextColor(Color.parseColor("#666666"));
                tvMine.setTextColor(Color.parseColor("#77c110"));
                tvHomePage.setText("首页");
                break;
        }
    }

    /**
     * Swaps the home icon and label. `setSelect(0)` reads the label text to decide whether a home
     * tap scrolls.
     */
    public void backTop(boolean b) {
        if (b) {
            ivHomePage.setImageResource(R.mipmap.icon_home_page_back_top);
            tvHomePage.setText("回顶部");
        } else {
            ivHomePage.setImageResource(R.mipmap.icon_home_page_selected);
            tvHomePage.setText("首页");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * A fresh start creates five new fragments. A restore reuses any fragment found under its tag
     * and creates only the missing ones. The tags here must match those used in the add
     * transaction below.
     */
    private void addFragment(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            listFragment.add(new NewHomePageFragment());
            listFragment.add(new NewStoreFragment());
            listFragment.add(new FruitShareFragment());
            listFragment.add(new ShoppingCarFragment());
            listFragment.add(new MineFragment());
        } else {
            if (fragmentManager.findFragmentByTag("home") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("home"));
            } else {
                listFragment.add(new NewHomePageFragment());
            }
            if (fragmentManager.findFragmentByTag("store") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("store"));
            } else {
                listFragment.add(new NewStoreFragment());
            }
            if (fragmentManager.findFragmentByTag("fruit_share") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("fruit_share"));
            } else {
                listFragment.add(new FruitShareFragment());
            }
            if (fragmentManager.findFragmentByTag("car") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("car"));
            } else {
                listFragment.add(new ShoppingCarFragment());
            }
            if (fragmentManager.findFragmentByTag("mine") != null) {
                listFragment.add(fragmentManager.findFragmentByTag("mine"));
            } else {
                listFragment.add(new MineFragment());
            }
        }
        // `commitAllowingStateLoss` and the `isDestroyed` check matter because this can run from
        // the auto-login callback, which may arrive after state is saved or the activity is gone.
        // Indices 1 to 4 are hidden, so only home shows.
        if (savedInstanceState == null) {
            if (!isDestroyed()) {
                fragmentManager.beginTransaction().add(R.id.container, listFragment.get(0), "home")
                        .add(R.id.container, listFragment.get(1), "store").hide(listFragment.get(1))
                        .add(R.id.container, listFragment.get(2), "fruit_share").hide(listFragment.get(2))
                        .add(R.id.container, listFragment.get(3), "car").hide(listFragment.get(3))
                        .add(R.id.container, listFragment.get(4), "mine").hide(listFragment.get(4))
                        .commitAllowingStateLoss();
            }
        } else {
            // When restored, each added fragment other than `selected` is hidden, one transaction
            // each. Since `selected` is 0 here, home stays visible. Newly created fragments are
            // not added, so they are skipped.
            int length = listFragment.size();
            for (int i = 0; i < length; i++) {
                if (listFragment.get(i).isAdded() && i != selected) {
                    fragmentManager.beginTransaction().hide(listFragment.get(i)).commit();
                }
            }
        }
        // Brings the tab bar in line with `selected`. It needs the list filled just above.
        setSelect(selected);
    }

    @Override
    public void onBackPressed() {
        // 应用内back操作，回到系统桌面
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Sends the user to the launcher instead of finishing, so the activity and its fragments
        // stay alive.
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads cart data each time the activity returns to the foreground.
        ShopCarUtil.initShopCarData(null);
    }

    /**
     * Reports this device's push client id to the server. The token is set only when it is
     * non-empty, so a logged-out user sends none. Both callbacks are empty, so the outcome is
     * ignored.
     */
    private void setRegisterPush() {
        Interface.SetRegisterPush setRegisterPush = CommonUtils.getRetrofit().create(Interface.SetRegisterPush.class);

        SetRegisterPushParam param = new SetRegisterPushParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))) {
            param.setToken(CommonUtils.getUserToken(mBaseActivity));
        }

        param.setDevicetype("1");
        param.setPushkey(Settings.GTClientId);
        // The sign is computed after the token, device type and push key are set, so it is built
        // from the filled-in object.
        param.setSign(CommonUtils.getMapParams(param));
        Call<BaseResult> call = setRegisterPush.getData(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {

            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {

            }
        });
    }


}
