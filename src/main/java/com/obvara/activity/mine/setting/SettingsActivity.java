/*
 * Settings screen: shows the app version and the size of the local cache folders. Taps open
 * feedback, about-us or account cancellation, clear the cache, call customer service, check for
 * updates or log out. SettingsActivity_ViewBinding wires in the views and one shared click
 * handler. In initViews, login state, taken from the token in the stored user info, decides
 * whether logout and cancellation are visible. The cache size is computed once on open by walking
 * four directories, and the version check is an asynchronous request whose result drives an update
 * dialog.
 */
package com.obvara.activity.mine.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.CheckVersionBean;
import com.obvara.common.Interface;
import com.obvara.common.Settings;
import com.obvara.dialog.HintDialog;
import com.obvara.dialog.OrderOperationDialog;
import com.obvara.param.CheckVersionParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.DataClearManagerUtil;
import com.obvara.util.GlideCatchUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Assigned by SettingsActivity_ViewBinding and cleared to null when it unbinds.
     */
    Toolbar toolbar;
    TextView tvCacheSize;
    TextView tvVersion;
    ImageView ivDot;
    TextView tvExit;
    RelativeLayout rlCancellation;

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Every bound clickable view lands here; the view id selects the action and unknown ids do
     * nothing.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.feedback: {
                Intent intent = new Intent();
                intent.setClass(mBaseActivity, FeedbackActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_clear://清除缓存
                // Nothing is deleted until the user confirms in the hint dialog.
                HintDialog hintDialog = new HintDialog(mBaseActivity);
                hintDialog.setContent("确定清空缓存吗？");
                hintDialog.setOnSureClickListener(new HintDialog.OnSureClickListener() {
                    @Override
                    public void onSureClickListener() {
                        showDialog(true);
                        File file1 = new File(Settings.TEMP_PATH);
                        String fileDir1 = file1.getPath();
                        File file2 = new File(Settings.PIC_PATH);
                        String fileDir2 = file2.getPath();
                        File file3 = new File(Settings.APK_PATH);
                        String fileDir3 = file3.getPath();
                        // Only the temp, picture and APK directories are passed to the data
                        // cleaner; Glide's cache is cleared through its own utility on the next
                        // line.
                        String[] filePaths = {fileDir1, fileDir2, fileDir3};
                        GlideCatchUtil.getInstance().clearCacheDiskSelf();
                        DataClearManagerUtil.cleanApplicationData(mBaseActivity, filePaths);
                        // The clearing runs synchronously on this thread, so the loading dialog is
                        // shown and hidden around it in one go.
                        showDialog(false);
                        ToastUtil.showShortToast(mBaseActivity, "已清除");
                        // The label is reset to "0B" directly rather than by walking the folders
                        // again.
                        tvCacheSize.setText("0B");
                    }
                });
                hintDialog.show();

                break;
            case R.id.about_us: {
                Intent intent = new Intent();
                intent.setClass(mBaseActivity, AboutUsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_version_update:
                checkVersion();
                break;
            case R.id.ll_service:
                OrderOperationDialog dialog = new OrderOperationDialog(mBaseActivity);
                dialog.setOnSureClickListener(new OrderOperationDialog.OnSureClickListener() {
                    @Override
                    public void onSureClickListener() {
                        dialog.dismiss();
                        // The call is placed only after the user confirms, and the dialog is
                        // dismissed first.
                        CommonUtils.callPhone(mBaseActivity, "0000-00000000");
                    }
                });
                dialog.show();
                dialog.setTvTitle("联系客服");
                dialog.setTvContent("确定拨打客服电话?");
                dialog.setTvOk("拨打");
                break;

            case R.id.exit://退出登录
                // Logout empties the "info" token preference that requests such as feedback read,
                // then clears the user info.
                SharedPreferencesUtil.saveData(getApplicationContext(), "info", "");
                // getUserInfo() is dereferenced without a check; initViews makes the exit view
                // visible only when user info is non-null and has a token.
                FruitApplication.getUserInfo().clear(getApplicationContext());
                tvExit.setVisibility(View.GONE);
                ToastUtil.showShortToast(mBaseActivity, "已退出登录");
                finish();
                break;
            case R.id.rlCancellation://注销登录
                // Opens the account cancellation screen; this row is visible only while logged in.
                Intent intentCancellation=new Intent(this,CancellationActivity.class);
                startActivity(intentCancellation);
                break;
            default:
                break;
        }

    }



    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_settings;
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The title is blanked and the toolbar is made the action bar, so onOptionsItemSelected
        // handles its home-as-up arrow.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Throws if no support action bar is set, which the previous line ensures.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvVersion.setText(getVerName());
        // The cache size is measured once here and changed afterward only by the clear action.
        tvCacheSize.setText(calculateTheFolderSize());
        // Logout and cancellation are shown together only when user info exists and its token is
        // non-empty; both other branches hide them.
        if (null != FruitApplication.getUserInfo()) {
            if (!CommonUtils.isEmpty(FruitApplication.getUserInfo().getToken(getApplicationContext()))) {
                tvExit.setVisibility(View.VISIBLE);
                rlCancellation.setVisibility(View.VISIBLE);
            } else {
                tvExit.setVisibility(View.GONE);
                rlCancellation.setVisibility(View.GONE);
            }
        } else {
            tvExit.setVisibility(View.GONE);
            rlCancellation.setVisibility(View.GONE);
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns an empty string if the package lookup fails; the result is both displayed and sent
     * in the version check.
     */
    private String getVerName() {
        String verName = "";
        try {
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 计算文件夹大小
     */
    private String calculateTheFolderSize() {
        // Sums the temp, picture, APK and Glide directories; any exception from the walk resets
        // the total to zero so the label shows "0B".
        File file1 = new File(Settings.TEMP_PATH);
        File file2 = new File(Settings.PIC_PATH);
        File file3 = new File(Settings.APK_PATH);
        File file4 = new File(Settings.GLIDE_PATH);
        long size = 0;
        try {
            size = getFileSizes(file1);
            size = size + getFileSizes(file2);
            size = size + getFileSizes(file3);
            size = size + getFileSizes(file4);
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        return formatFileSize(size);// 转换文件大小
    }

    //获取目录下所有文件大小
    private long getFileSizes(File f) throws Exception {
        // Walks the tree recursively, adding file sizes and descending into subdirectories.
        File[] filelist = f.listFiles();
        long size = 0;
        // a missing or unreadable directory counts as empty
        if (filelist == null) {
            return size;
        }
        for (File aFilelist : filelist) {
            if (aFilelist.isDirectory()) {
                size = size + getFileSizes(aFilelist);
            } else {
                size = size + getFileSize(aFilelist);
            }
        }
        return size;
    }

    //获取文件大小
    private long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            // The size is taken from available() on a newly opened stream.
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    private String formatFileSize(long fileS) {
        // "#.00" always prints two decimals and drops a leading zero, which is why zero is
        // special-cased: 0 would otherwise format as ".00".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576L) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824L) {
            fileSizeString = df.format((double) fileS / 1048576L) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824L) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 检查是否有新版本
     */
    public void checkVersion() {
        // Opens the loading dialog; each listener branch below closes it.
        showDialog(true);
        Interface.CheckVersion service = CommonUtils.getRetrofit().create(Interface.CheckVersion.class);
        CheckVersionParam param = new CheckVersionParam();
        param.setPlatformtype(0);
        param.setType(0);
        // The installed version name is sent along with fixed platform and type values.
        param.setVersion(getVerName());
        Call<BaseResult> call = service.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        showDialog(false);
                        final CheckVersionBean bean = SingleGson.getGson().fromJson(result, CheckVersionBean.class);
                        // An update is offered only when the parsed result has version info with a
                        // non-null versiontype; any missing piece means "already latest".
                        if (bean != null && bean.getVersionInfo() != null && bean.getVersionInfo().getVersiontype() != null) {
                            final HintDialog dialog = new HintDialog(mBaseActivity);
                            // A versiontype of 0 lets the dialog be dismissed by back or an
                            // outside touch; any other value blocks both.
                            dialog.setCanceledOnTouchOutside(bean.getVersionInfo().getVersiontype() == 0);
                            dialog.setCancelable(bean.getVersionInfo().getVersiontype() == 0);
                            dialog.setContent("有新版本可用，是否下载更新？");
                            dialog.setOnSureClickListener(new HintDialog.OnSureClickListener() {
                                @Override
                                public void onSureClickListener() {

                                    // An empty download URL is reported instead of launching a
                                    // view intent.
                                    if (CommonUtils.isEmpty(bean.getVersionInfo().getDownloadurl())) {
                                        ToastUtil.showShortToast(mBaseActivity,"未查询到下载路径");

                                    } else {
                                        // The URL is opened with a generic VIEW intent; if that
                                        // throws, e.g. because nothing can handle the URI, a toast
                                        // is shown instead of a crash.
                                        try {
                                            Intent intent = new Intent();
                                            intent.setData(Uri.parse(bean.getVersionInfo().getDownloadurl()));
                                            intent.setAction("android.intent.action.VIEW");
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            ToastUtil.showShortToast(mBaseActivity,"未查询到下载链接");
                                        }
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.showShortToast(mBaseActivity,"已是最新版本");
                        }

                    }

                    @Override
                    public void onError(String error, String message) {
                        showDialog(false);
                        ToastUtil.showShortToast(mBaseActivity,"检查失败");
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // Network or conversion failures get the same message as a server-side error.
                showDialog(false);
                ToastUtil.showShortToast(mBaseActivity,"检查失败");
            }
        });
    }


}
