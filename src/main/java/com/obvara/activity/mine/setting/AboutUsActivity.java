/*
 * Fills the about page: a toolbar with an up arrow, and the installed versionName written after
 * "当前版本 V".
 */
package com.obvara.activity.mine.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;

/**
 * Shows the app's logo and installed version.
 */
public class AboutUsActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tvVersion;

    @Override
    public int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // Looks up this app's own package and appends its versionName unchanged. If the lookup
            // throws, the text keeps its layout value.
            tvVersion.setText("当前版本 V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the page, and the item still reaches the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
