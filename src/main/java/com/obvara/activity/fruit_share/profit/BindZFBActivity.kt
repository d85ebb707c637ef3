/*
 * Collects a real name, account number and verification code, then sends them with Retrofit to
 * bind an Alipay account, closing the screen on success. The code request and the submit each send
 * the phone number stored in the user info, not whatever the phone field holds. A successful code
 * request starts a once-per-second timer on a background thread. That timer only decrements
 * countdownNumber and posts message 1 to handler, which updates the resend button on the main
 * thread and cancels the timer once the count drops below zero; onDestroy also cancels it.
 */
package com.obvara.activity.fruit_share.profit

import android.os.Bundle
import android.os.Handler
import android.os.Message

import com.blankj.utilcode.util.ToastUtils
import com.obvara.R
import com.obvara.activity.fruit_share.FruitShareParam
import com.obvara.activity.mine.order.exchange_purchase.RulerWebActivity
import com.obvara.app.FruitApplication
import com.obvara.base.BaseActivity
import com.obvara.base.BaseResult
import com.obvara.common.Interface
import com.obvara.param.GetCodeParam
import com.obvara.util.CheckPhoneUtil
import com.obvara.util.CommonUtils
import com.obvara.util.ResultHandler
import com.obvara.util.ToastUtil

import java.util.Timer

import kotlin.concurrent.timer

import kotlinx.android.synthetic.main.activity_bind_zfb.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BindZFBActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        initCustomToolbar("绑定支付宝")
        customtoolbar.setMainTitleRightText("提现规则")
        customtoolbar.setMainTitleRightColor(0xFF626262.toInt())
        customtoolbar.setRightViewOnClickListener { RulerWebActivity.startActivity(mBaseActivity,"提现规则","21") }
        tvOnekeyBind.setOnClickListener {
        }

        // The field shows the stored number passed through desPhone, while the submit sends the
        // unformatted stored number, so this text only has to pass the length check.
        etPhone.setText(CheckPhoneUtil.desPhone(FruitApplication.getUserInfo().getPhone(mBaseActivity)))

        tvSubmit.setOnClickListener {
            bindZFB()
        }

        tvGetCode.setOnClickListener {
            getCode()
        }

    }

    private fun bindZFB() {
        if (etName.text.toString().trim().isEmpty()) {
            ToastUtils.showShort(etName.hint.toString())
            return
        }

        if (etZFBNumber.text.toString().trim().isEmpty()) {
            ToastUtils.showShort(etZFBNumber.hint.toString())
            return
        }

        // The length test uses the untrimmed text, so a value with surrounding spaces fails even
        // when its trimmed form has 11 characters.
        if (etPhone.text.toString().trim().isEmpty()||etPhone.text.length!=11) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }

        if (etCode.text.toString().trim().isEmpty()) {
            ToastUtils.showShort(etCode.hint.toString())
            return
        }

        val param = FruitShareParam()
        param.realName = etName.text.toString().trim()
        param.account = etZFBNumber.text.toString().trim()
        param.phone = FruitApplication.getUserInfo().getPhone(mBaseActivity)
        param.code = etCode.text.toString().trim()
        // A missing "id" extra yields the default 0, and any exception also falls back to 0.
        val id = try {
            intent.getLongExtra("id", 0)
        } catch (e: Exception) {
            0L
        }
        // Only a nonzero id is copied, so without the extra param.id keeps whatever default
        // FruitShareParam gives it.
        if (id != 0L) {
            param.id = id
        }
        param.token = CommonUtils.getUserToken(mBaseActivity)
        showDialog(true)

      // A network failure only dismisses the dialog and shows no message.
      CommonUtils.getRetrofit().create(Interface.alipayBind::class.java).alipayBind(CommonUtils.getPostMap(param)).enqueue(object : Callback<BaseResult> {
          override fun onFailure(call: Call<BaseResult>, t: Throwable) {
              showDialog(false)
          }

          override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
              ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                  override fun onSuccess(json: String) {
                      // The dialog dismissal, toast and finish happen only while the activity is
                      // still present and not finishing.
                      if (mBaseActivity!=null&&(!mBaseActivity.isFinishing)) {

                          showDialog(false)
                          ToastUtils.showShort(json)
                          finish()
                      }
                  }

                  override fun onError(code: String, message: String) {
                      showDialog(false)
                  }
              })
          }

      })

    }

    override fun getIntentData() {
    }

    override fun initLayout(): Int {
        return R.layout.activity_bind_zfb
    }


    /**
     * Written by the timer thread and read by handler on the main thread.
     */
    var countdownNumber = 0
    var timer: Timer? = null
    // Updates the resend button on each countdown tick and resets it when the countdown ends
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 ->{
                    // The label is set before the bound check, so it counts 59 down to 0; on the
                    // tick that takes the count to -1 the label is reset at once, about 61 seconds
                    // after the code was sent.
                    tvGetCode.text = "${countdownNumber}s重新获取"
                    tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg)
                    if (countdownNumber < 0) {
                        tvGetCode.text = "获取验证码"
                        tvGetCode.setBackgroundResource(R.drawable.btn_bg)
                        // Clearing timer lets the next successful getCode start a fresh countdown.
                        timer?.cancel()
                        timer?.purge()
                        timer = null
                    }
                }
            }
        }
    }

    private fun getCode() {
        showDialog(true)
        CommonUtils.getRetrofit().create(Interface.GetCode::class.java).get(CommonUtils.getPostMap(GetCodeParam().apply {
            this.phone = FruitApplication.getUserInfo().getPhone(mBaseActivity)
            this.type = 7
            // setSign runs last inside apply, so the signature is computed after phone and type
            // are set.
            setSign(CommonUtils.getMapParams(this))
        })).enqueue(object : Callback<BaseResult> {
            override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                showDialog(false)
                ToastUtil.showShortToast(mBaseActivity, "验证码发送失败")
            }

            override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                // Unlike bindZFB, the dialog is dismissed before the result is examined, so both
                // outcomes close it.
                showDialog(false)
                ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                    override fun onSuccess(json: String) {
                        tvGetCode.text = "60s重新获取"
                        tvGetCode.setBackgroundResource(R.drawable.btn_gray_bg)
                        countdownNumber = 60

                        // Cancelling any running timer first keeps two timers from decrementing
                        // the same count.
                        timer?.cancel()
                        // Views are not touched here because this block runs on the timer's
                        // thread; the first tick comes one second after start.
                        timer = timer(name = "", initialDelay = 1000, period = 1000){
                            countdownNumber--
                            val message = Message()
                            message.what = 1
                            handler.sendMessage(message)
                        }
                        ToastUtil.showShortToast(mBaseActivity, "发送成功")
                    }

                    override fun onError(code: String, message: String) {
                        // The server's message is shown when present, otherwise a generic failure
                        // text.
                        if (CommonUtils.isEmpty(message)) ToastUtil.showShortToast(mBaseActivity, "验证码发送失败") else ToastUtil.showShortToast(mBaseActivity,message)
                    }
                })
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks once the activity is destroyed.
        timer?.cancel()
    }
}
