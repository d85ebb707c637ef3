/*
 * Lets the user withdraw an amount to a bound account. Each time the screen resumes, getZFBInfo
 * loads the account name, masked account and fee rate, and stores the record id in the id field.
 * The edit link passes that id to BindZFBActivity, and coming back reloads the info. Submitting
 * posts the trimmed amount and closes the screen on success. A loading dialog is shown before each
 * request and hidden in its callbacks.
 */
package com.obvara.activity.fruit_share.profit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.obvara.R
import com.obvara.activity.fruit_share.FruitShareParam
import com.obvara.activity.mine.order.exchange_purchase.RulerWebActivity
import com.obvara.base.BaseActivity
import com.obvara.base.BaseResult
import com.obvara.common.Interface
import com.obvara.util.CheckPhoneUtil
import com.obvara.util.CommonUtils
import com.obvara.util.ResultHandler
import com.obvara.widget.CustomToolbar

import kotlinx.android.synthetic.main.activity_withdrawal.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WithdrawalActivity : BaseActivity() {
    /**
     * Set only from the info response's "id". It stays 0 until the first successful load, or if
     * that key is missing, and tvEdit passes it as the "id" extra.
     */
    var id = 0L

    /**
     * The "price" extra is not read here. It is read in getZFBInfo's success path, so tvPrice
     * stays empty until the info request succeeds.
     */
    override fun getIntentData() {}

    override fun initLayout(): Int {
        return R.layout.activity_withdrawal
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initCustomToolbar("提现")
        val toolbar = findViewById<CustomToolbar>(R.id.customtoolbar)
        toolbar.setMainTitleRightText("提现规则")
        // 0xFF626262 is an opaque ARGB gray. The literal is a Long because it exceeds
        // Int.MAX_VALUE, and toInt wraps it to the negative Int that the color API expects.
        toolbar.setMainTitleRightColor(0xFF626262.toInt())
        toolbar.setRightViewOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RulerWebActivity.startActivity(mBaseActivity, "提现规则", "21")
            }
        })
        findViewById<TextView>(R.id.tvAllPrice).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Copies the displayed balance into the amount field. The cursor then moves after
                // the copied text, so further typing appends to it.
                etPrice.setText(tvPrice.text.toString())
                if (tvPrice.text.length > 0) {
                    etPrice.setSelection(tvPrice.text.length)
                }
            }
        })
        findViewById<TextView>(R.id.tvEdit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(
                    Intent(
                        mBaseActivity,
                        BindZFBActivity::class.java
                    ).putExtra("id", id)
                )
            }
        })
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only blank input is rejected. Any other text, including non-numeric values, is
                // sent unchanged.
                if (etPrice.text.toString().trim().length == 0) {
                    ToastUtils.showShort("请输入提现的金额")
                    return
                }
                submit()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the account and id after returning from
        // BindZFBActivity.
        getZFBInfo()
    }

    private fun getZFBInfo() {
        val dto = FruitShareParam()
        dto.token = CommonUtils.getUserToken(mBaseActivity)
        showDialog(true)
        CommonUtils.getRetrofit().create(Interface.alipayWithdrawInfo::class.java)
            .alipayWithdrawInfo(CommonUtils.getPostMap(dto))
            .enqueue(object : Callback<BaseResult?> {
                override fun onResponse(call: Call<BaseResult?>, response: Response<BaseResult?>) {
                    ResultHandler.Handle(
                        mBaseActivity,
                        response.body(),
                        object :
                        ResultHandler.OnHandleListener<BaseResult?> {
                            override fun onSuccess(json: String) {
                                // Skips the UI updates if the activity is finishing by the time
                                // the response arrives. In that case the dialog is not hidden
                                // either.
                                if (mBaseActivity != null && !mBaseActivity.isFinishing) {
                                    showDialog(false)
                                    val jsonObject = JSONObject(json)
                                    // This has its own try so that a missing "id" does not stop
                                    // the display fields from filling. When the key is missing, id
                                    // keeps its previous value.
                                    try {
                                        id = jsonObject.getLong("id")
                                    } catch (e: Exception) {
                                    }
                                    // All four fields share one try, so the first failing lookup
                                    // stops the rest. For example, a missing "account" leaves
                                    // tvName and tvPrice set but tvPhone and tvServiceFee
                                    // unchanged.
                                    try {
                                        tvName.setText(jsonObject.getString("username"))
                                        tvPrice.setText(intent.getStringExtra("price"))
                                        tvPhone.setText(
                                            CheckPhoneUtil.desPhone(
                                                jsonObject.getString(
                                                    "account"
                                                )
                                            )
                                        )
                                        // Renders the integer fee as a percent. A serviceFee of 5
                                        // gives "提现收取5%手续费".
                                        tvServiceFee.setText(
                                            "提现收取" + jsonObject.getInt("serviceFee") + "%手续费"
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            }

                            override fun onError(code: String, message: String) {
                                // Hides the dialog even when the activity is finishing, unlike the
                                // success path.
                                showDialog(false)
                                ToastUtils.showShort(message)
                            }
                        })
                }

                override fun onFailure(call: Call<BaseResult?>, t: Throwable) {
                    showDialog(false)
                    ToastUtils.showShort(t.message)
                }
            })
    }

    private fun submit() {
        val dto = FruitShareParam()
        // The amount is sent as the trimmed string from the field, with no parsing or formatting
        // applied.
        dto.amount = etPrice.text.toString().trim()
        dto.token = CommonUtils.getUserToken(mBaseActivity)
        showDialog(true)
        CommonUtils.getRetrofit().create(Interface.alipayWithdrawApply::class.java)
            .alipayWithdrawApply(CommonUtils.getPostMap(dto))
            .enqueue(object : Callback<BaseResult?> {
                override fun onResponse(call: Call<BaseResult?>, response: Response<BaseResult?>) {
                    ResultHandler.Handle(
                        mBaseActivity,
                        response.body(),
                        object :
                        ResultHandler.OnHandleListener<BaseResult?> {
                            override fun onSuccess(json: String) {
                                if (mBaseActivity != null && !mBaseActivity.isFinishing) {
                                    showDialog(false)
                                    // The success payload text is shown directly as the toast. The
                                    // screen then finishes and returns to the previous screen.
                                    ToastUtils.showShort(json)
                                    finish()
                                }
                            }

                            override fun onError(code: String, message: String) {
                                showDialog(false)
                                ToastUtils.showShort(message)
                            }
                        })
                }

                override fun onFailure(call: Call<BaseResult?>, t: Throwable) {
                    // Covers transport failures such as no connection. The throwable's message is
                    // shown as the toast, which may be null.
                    showDialog(false)
                    ToastUtils.showShort(t.message)
                }
            })
    }

}
