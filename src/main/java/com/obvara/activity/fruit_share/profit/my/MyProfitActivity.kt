/*
 * Shows the user's promotion earnings screen: a balance fetched into tvPrice, a paged commission
 * list in a pull-to-refresh layout, and a withdraw button that first checks whether Alipay is
 * bound. onResume reloads both the balance and page one of the list. mPage is shared by the
 * refresh and load-more listeners and getData. getData records the page it asked for, so a late
 * response changes only the list for that page and undoes only its own page increment.
 */
package com.obvara.activity.fruit_share.profit.my

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obvara.R
import com.obvara.activity.fruit_share.FruitShareBean
import com.obvara.activity.fruit_share.FruitShareParam
import com.obvara.activity.fruit_share.profit.BindZFBActivity
import com.obvara.activity.fruit_share.profit.WithdrawalActivity
import com.obvara.base.BaseActivity
import com.obvara.base.BaseResult
import com.obvara.common.Interface
import com.obvara.pop.ZFBTipPop
import com.obvara.util.CommonUtils
import com.obvara.util.ResultHandler
import com.obvara.util.SingleGson

import kotlinx.android.synthetic.main.activity_my_profit.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyProfitActivity : BaseActivity() {
    /**
     * The adapter holds this same instance, so getData changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    lateinit var mList: ArrayList<MyProfitBeanPromotion>
    lateinit var mAdapter: MyProfitAdapter
    /**
     * One-based page number; raised before a load-more request and lowered again if that request
     * fails.
     */
    private var mPage = 1
    override fun getIntentData() {

    }

    override fun initLayout(): Int {
        return R.layout.activity_my_profit
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initCustomToolbar("我的收益")
        // Must exist before the adapter is built below, because the adapter keeps a reference to
        // this list.
        mList = ArrayList()
        smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // getData reads the new value, and its error paths undo this increment if no
                // refresh has reset it in the meantime.
                mPage++
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                getData()
            }
        })
        mAdapter = MyProfitAdapter(mList)
        rvData.adapter = mAdapter
        rvData.layoutManager = LinearLayoutManager(mBaseActivity)
        tvGetPrice.setOnClickListener { checkAlipayBind() }
    }

    /**
     * Runs on every resume, including the first one after initViews; resetting mPage makes the
     * list reload from page one instead of appending.
     */
    override fun onResume() {
        super.onResume()
        getUserInfoData()
        mPage = 1
        getData()
    }

    private fun getUserInfoData() {
        val param = FruitShareParam()
        param.token = CommonUtils.getUserToken(mBaseActivity)
        val service = CommonUtils.getRetrofit().create(Interface.PromotionUserInfo::class.java)
        val call = service.userInfo(CommonUtils.getPostMap(param))
        call.enqueue(object : Callback<BaseResult> {
            override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                // Also ends any running refresh or load-more animation, even though this request
                // is not started by the refresh layout.
                CommonUtils.finishSmartLayout(smart)
                ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                    override fun onSuccess(json: String) {
                        // Returns before touching views if the activity has gone away while the
                        // request was running.
                        if (mBaseActivity == null || mBaseActivity.isFinishing) {
                            return
                        }
                        try {
                            val bean = SingleGson.getGson().fromJson(json, FruitShareBean::class.java)
                            tvPrice.text = bean.promotionAmount.toString()
                        } catch (e: Exception) {
                            // If the JSON does not parse into the bean, the balance shows "0.0".
                            tvPrice.text = "0.0"
                        }

                    }

                    // Errors are ignored, so tvPrice keeps whatever text it had before.
                    override fun onError(code: String, message: String) {

                    }
                })
            }

            override fun onFailure(call: Call<BaseResult>, t: Throwable) {

            }
        })
    }

    private fun getData() {
        val param = FruitShareParam()
        param.page = mPage
        param.token = CommonUtils.getUserToken(mBaseActivity)
        val service = CommonUtils.getRetrofit().create(Interface.listPromotionCommission::class.java)
        val call = service.listPromotionCommission(CommonUtils.getPostMap(param))
        // Saves the requested page. Example: load-more raises mPage to 2, then a refresh sets it
        // to 1; if the page-2 request then fails, page 2 does not equal mPage 1, so mPage is left
        // alone.
        val page = mPage
        call.enqueue(object : Callback<BaseResult> {
            override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                    override fun onSuccess(json: String) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing) {
                            return
                        }
                        // Here the indicator stops only after the finishing check, so an early
                        // return skips it.
                        CommonUtils.finishSmartLayout(smart)
                        // If parsing or splitting fails, the exception is swallowed and the list
                        // and adapter stay unchanged.
                        try {
                            val bean = SingleGson.getGson().fromJson(json, MyProfitBean::class.java)
                            // Page one replaces the list; later pages are appended.
                            if (page == 1) {
                                mList.clear()
                            }
                            mList.addAll(bean.promotionList)
                            // Recomputes isFirstTime over the whole list after each load. An item
                            // is marked first when the text before the first space of its
                            // createTime differs from the item before it; dates D1, D1, D2 give
                            // true, false, true.
                            var mTime = ""
                            for (item in mList) {
                                val curData = item.createTime.split(" ")[0]
                                item.isFirstTime = curData != mTime
                                mTime = curData
                            }
                            mAdapter.notifyDataSetChanged()
                            // Load-more stays on only when havemore is exactly 1.
                            smart.setEnableLoadMore(bean.havemore == 1)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onError(code: String, message: String) {
                        // Undoes the load-more increment only for pages above one, and only if
                        // mPage still equals the page this request used.
                        if (page > 1 && mPage == page) mPage--
                        CommonUtils.finishSmartLayout(smart)
                    }
                })

            }

            override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                if (page > 1 && mPage == page) mPage--
                CommonUtils.finishSmartLayout(smart)
            }
        })
    }

    /**
     * 校验是否绑定支付宝
     */
    private fun checkAlipayBind() {
        val param = FruitShareParam()
        param.page = mPage
        param.token = CommonUtils.getUserToken(mBaseActivity)
        // The dialog is hidden in onError, in onFailure, and in onSuccess once it passes the
        // finishing check.
        showDialog(true)
        val service = CommonUtils.getRetrofit().create(Interface.checkAlipayBind::class.java)
        val call = service.checkAlipayBind(CommonUtils.getPostMap(param))
        call.enqueue(object : Callback<BaseResult> {
            override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                    override fun onSuccess(json: String) {
                        if (mBaseActivity == null || mBaseActivity.isFinishing) {
                            return
                        }
                        showDialog(false)
                        try {
                            val jsonObject = JSONObject(json)
                            // If isBind is 0, a popup opens whose Go action starts
                            // BindZFBActivity; any other value opens WithdrawalActivity. If the
                            // key is missing, getInt throws and the catch does nothing.
                            if (jsonObject.getInt("isBind") == 0) {
                                val pop = ZFBTipPop(mBaseActivity)
                                pop.callBack = object : ZFBTipPop.CallBack {
                                    override fun Go() {
                                        startActivity(Intent(mBaseActivity, BindZFBActivity::class.java))
                                    }
                                }
                                pop.showPopupWindow()
                            } else {
                                // Passes the balance as the displayed text, so it may be "0.0"
                                // after a parse failure.
                                startActivity(Intent(mBaseActivity, WithdrawalActivity::class.java).putExtra("price", tvPrice.text.toString()))
                            }
                        } catch (e: Exception) {

                        }

                    }

                    override fun onError(code: String, message: String) {
                        showDialog(false)
                        // Shows the server's error message.
                        ToastUtils.showShort(message)
                    }
                })
            }

            override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                showDialog(false)
                // t.message can be null for some throwables.
                ToastUtils.showShort(t.message)
            }
        })
    }
}
