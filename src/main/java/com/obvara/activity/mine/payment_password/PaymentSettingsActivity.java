/*
 * Shows payment-password options: set a password, or once one exists, change or recover it.
 * onResume reads the user's stored pay-password state every time the screen comes to the front and
 * switches which options are visible. click routes each option to the first step of its flow, and
 * the toolbar's up button closes the screen.
 */
package com.obvara.activity.mine.payment_password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.mine.payment_password.find.FindPaymentPasswordStepOneActivity;
import com.obvara.activity.mine.payment_password.set.SetPaymentPasswordStepOneActivity;
import com.obvara.activity.mine.payment_password.update.UpdatePaymentPasswordStepOneActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;

import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;

public class PaymentSettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.set_payment)
    TextView tvSetPayment;
    @BindView(R.id.update_payment)
    TextView tvUpdatePayment;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.find_payment)
    TextView tvFindPayment;
    /**
     * Bound by the generated view binding to all three option views. Each case opens the next
     * screen on top of this one without finishing it, so coming back runs onResume and refreshes
     * the options.
     */
    @OnClick({R.id.set_payment, R.id.update_payment, R.id.find_payment})
    void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.set_payment:
                intent = new Intent();
                intent.setClass(mBaseActivity, SetPaymentPasswordStepOneActivity.class);
                startActivity(intent);
                break;
            case R.id.update_payment:
                intent = new Intent();
                intent.setClass(mBaseActivity, UpdatePaymentPasswordStepOneActivity.class);
                startActivity(intent);
                break;
            case R.id.find_payment:
                intent = new Intent();
                intent.setClass(mBaseActivity, FindPaymentPasswordStepOneActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestOnCreate() {
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_payment_settings;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The title is blanked before the toolbar becomes the action bar. requireNonNull throws if
        // setSupportActionBar left no action bar, and the up arrow is enabled on it.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is compared only when non-null, so null or any value other than 1 counts as no
        // password set. A state of 1 hides the set option and shows update, the divider and find,
        // and the else branch does the reverse.
        if (null != FruitApplication.getUserInfo().getPaypasswordstate(getApplicationContext())
                && FruitApplication.getUserInfo().getPaypasswordstate(getApplicationContext())
                == 1) {
            tvSetPayment.setVisibility(View.GONE);
            tvUpdatePayment.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvFindPayment.setVisibility(View.VISIBLE);
        } else {
            tvSetPayment.setVisibility(View.VISIBLE);
            tvUpdatePayment.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvFindPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing closes the screen on the up arrow, and the item still passes on to the base
        // handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
