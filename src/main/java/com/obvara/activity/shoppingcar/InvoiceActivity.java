/*
 * Lets the user pick a personal or company invoice, enter a name and, for a company, a tax number,
 * then returns these to the caller as result extras. getIntentData stores any earlier choice from
 * the launching intent. initViews turns that choice into the type flag, and showType redraws the
 * form for it, prefilling fields from the stored values. onViewClicked, wired to six views by the
 * binding class, switches type, clears fields, or checks input and finishes with RESULT_OK. Both
 * showType and the confirm branch read type, and any value other than 1 takes the company path.
 */
package com.obvara.activity.shoppingcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.util.CommonUtils;
import com.obvara.util.ToastUtil;

public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_name_delete)
    ImageView ivPersonDelete;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_number_delete)
    ImageView ivNumberDelete;

    /**
     * These hold the extras copied from the launching intent. invoice_company is blanked on a type
     * switch so showType will not refill the name, while invoice_number is kept and still prefills
     * the tax number whenever company is shown again.
     */
    private String invoice_type;
    private String invoice_company;
    private int type = 1;//1个人 2企业
    private String invoice_number;

    @Override
    public int initLayout() {
        return R.layout.activity_invoice;
    }

    /**
     * Handles clicks from all six bound views. The ok branch returns early with a toast on the
     * first empty required field, so no result is set and the screen stays open; for example,
     * company type with name "A" and an empty number shows the tax-number prompt and stops there.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                InputMethodManager systemService3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the keyboard toggle is guarded before
                // finishing.
                if (systemService3 != null) {
                    systemService3.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                if (type == 1) {

                    intent.putExtra("invoice_type", "1");

                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        ToastUtil.showShortToast(mBaseActivity, "请输入个人名称");
                        return;
                    }
                    intent.putExtra("invoice_company", "" + etName.getText().toString());
                } else {
                    intent.putExtra("invoice_type", "2");
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        ToastUtil.showShortToast(mBaseActivity, "请输入企业名称");
                        return;
                    }
                    intent.putExtra("invoice_company", "" + etName.getText().toString());
                    if (TextUtils.isEmpty(etNumber.getText().toString())) {
                        ToastUtil.showShortToast(mBaseActivity, "请输入税号");
                        return;
                    }
                    // The number is already known to be non-empty here, so the result carries it
                    // under both invoice_number and number.
                    intent.putExtra("invoice_number", "" + etNumber.getText().toString());
                    if (!TextUtils.isEmpty(etNumber.getText().toString())) {
                        intent.putExtra("number", etNumber.getText().toString());
                    }
                }

                // Both branches have already rejected an empty name, so name always repeats the
                // value put under invoice_company.
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    intent.putExtra("name", etName.getText().toString());
                }
                // The result must be set before finish so the caller receives it.
                setResult(RESULT_OK, intent);

                InputMethodManager systemService2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService2 != null) {
                    systemService2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.ll_person:
                // Only a real change resets the form; tapping the option that is already selected
                // keeps any entered text.
                if (1 != type) {
                    type = 1;
                    etName.setText("");
                    etNumber.setText("");
                    invoice_company = "";
                    showType();
                }


                break;
            case R.id.ll_company:
                if (2 != type) {
                    type = 2;
                    etName.setText("");
                    etNumber.setText("");
                    invoice_company = "";
                    showType();
                }

                break;

            case R.id.iv_name_delete:
                etName.setText("");
                break;
            case R.id.iv_number_delete:
                etNumber.setText("");
                break;
        }
    }

    @Override
    public void getIntentData() {
        invoice_type = getIntent().getStringExtra("invoice_type");
        invoice_company = getIntent().getStringExtra("invoice_company");
        invoice_number = getIntent().getStringExtra("invoice_number");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Relies on getIntentData having filled invoice_type first; 1 is passed to
        // CommonUtils.parseInt as its second argument, and the resulting type drives showType.
        type = CommonUtils.parseInt(invoice_type, 1);
        showType();


    }

    /**
     * Redraws the form for the current type: person hides llName and company shows it. Each path
     * sets the name hint, prefills only non-empty stored values and swaps the check icon between
     * the two options. After a switch the name stays empty because invoice_company was blanked,
     * but a stored invoice_number still refills the number field.
     */
    private void showType() {
        if (1 == type) {
            llName.setVisibility(View.GONE);

            etName.setHint("请输入个人名称");
            if (!TextUtils.isEmpty(invoice_company)) {
                etName.setText(invoice_company);
            }
//个人
            ivPerson.setImageResource(R.mipmap.icon_car_selector_check);
            ivCompany.setImageResource(R.mipmap.icon_car_select_normal);

        } else {
            llName.setVisibility(View.VISIBLE);

            etName.setHint("请输入企业名称");
            if (!TextUtils.isEmpty(invoice_company)) {
                etName.setText(invoice_company);
            }
            if (!TextUtils.isEmpty(invoice_number)) {
                etNumber.setText(invoice_number);
            }

            ivCompany.setImageResource(R.mipmap.icon_car_selector_check);
            ivPerson.setImageResource(R.mipmap.icon_car_select_normal);
        }

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }
}
