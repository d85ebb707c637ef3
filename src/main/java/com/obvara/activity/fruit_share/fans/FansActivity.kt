/*
 * Shows the user's fans as a summary of fan counts above a paged list, with both fetched through
 * Retrofit calls that carry the user token. initViews wires the RecyclerView to an adapter built
 * from mList and registers refresh and load-more handlers on the smart layout. It then starts a
 * refresh and requests the summary once. The mPage field is shared between the listener and the
 * list callbacks, and it decides whether a response replaces the list or appends to it.
 */
package com.obvara.activity.fruit_share.fans

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obvara.R
import com.obvara.base.BaseActivity
import com.obvara.base.BaseResult
import com.obvara.common.Interface
import com.obvara.util.CommonUtils
import com.obvara.util.ResultHandler
import com.obvara.util.SingleGson
import kotlinx.android.synthetic.main.activity_fans.*
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FansActivity : BaseActivity() {

    /**
     * Page currently requested or shown. A value of 1 makes the next successful list response
     * replace the contents instead of appending.
     */
    var mPage: Int = 1

    /**
     * Backing list handed to the adapter. It is changed in place, and the adapter is notified
     * after each change.
     */
    lateinit var mList: ArrayList<Promotion>

    private lateinit var mFansAdapter: FansAdapter

    override fun initLayout(): Int {
        return R.layout.activity_fans
    }

    override fun getIntentData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        initCustomToolbar("我的粉丝")

        // The list must exist before the adapter, because the adapter is built from it.
        mList = ArrayList()
        mFansAdapter = FansAdapter(mList)
        recycler.adapter = mFansAdapter
        recycler.layoutManager = LinearLayoutManager(this)
        smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request and stepped back if the request
                // fails, so the same page is retried.
                mPage++
                getFansListData(mPage)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the success handler clear the old rows before adding
                // new ones.
                mPage = 1
                getFansListData(mPage)
            }

        })
        // This fires onRefresh, so the first page loads through the same path as a pull to
        // refresh.
        smart.autoRefresh()
        // The summary is requested only here, so a later pull to refresh reloads the list but not
        // the counters.
        getUserInfo()
    }

    /**
     * Posts the token to myFans and fills the three counters from fansCount, todayFansCount and
     * yesterdayFansCount. If todayFansCount is missing, the total is set, getInt throws, and the
     * two later counters keep their old text.
     */
    private fun getUserInfo() {
        val postMap = FansParam()
        postMap.token = CommonUtils.getUserToken(mBaseActivity)
        CommonUtils.getRetrofit().create(Interface.myFans::class.java)
                .myFans(CommonUtils.getPostMap(postMap))
                .enqueue(object : Callback<BaseResult> {
                    override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                        CommonUtils.finishSmartLayout(smart)
                        ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                            override fun onSuccess(json: String) {
                                // The callback runs after the request completes, when the screen
                                // may already be closing, so views are left untouched then.
                                if (mBaseActivity == null || mBaseActivity.isFinishing) {
                                    return
                                }
                                try {
                                    val obj = JSONObject(json)
                                    tvFansTotal.text = obj.getInt("fansCount").toString()
                                    tvNewlyAdded.text = obj.getInt("todayFansCount").toString()
                                    tvYesterdayAdded.text = obj.getInt("yesterdayFansCount").toString()

                                } catch (ex: Exception) {
                                }
                            }

                            override fun onError(code: String, message: String) {

                            }
                        })
                    }

                    // A network failure only ends the indicator, and the counters keep their
                    // previous values.
                    override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                        CommonUtils.finishSmartLayout(smart)
                    }
                })
    }

    /**
     * Fetches one page of fans. The page number is sent to the server, while the shared mPage
     * governs how the result is merged.
     */
    private fun getFansListData(page: Int) {
        val postMap = FansParam()
        postMap.token = CommonUtils.getUserToken(mBaseActivity)
        postMap.page = page
        CommonUtils.getRetrofit().create(Interface.fansList::class.java)
                .fansList(CommonUtils.getPostMap(postMap))
                .enqueue(object : Callback<BaseResult> {
                    override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                        CommonUtils.finishSmartLayout(smart)
                        ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                            override fun onSuccess(json: String) {
                                CommonUtils.finishSmartLayout(smart)
                                if (mBaseActivity == null || mBaseActivity.isFinishing) {
                                    return
                                }
                                try {
                                    val bean = SingleGson.getGson().fromJson<FansBean>(json, FansBean::class.java)
                                    // Page 1 clears the list, and any later page appends. For
                                    // example, a refresh shows only page 1 rows, while the next
                                    // load more adds page 2 rows below them.
                                    if (mPage == 1) {
                                        mList.clear()
                                    }
                                    mList.addAll(bean.promotionList)
                                    mFansAdapter.notifyDataSetChanged()
                                    // Load more stays available only while the server reports
                                    // havemore as 1. A refresh that returns 1 turns it back on
                                    // after the last page had turned it off.
                                    smart.setEnableLoadMore(bean.havemore == 1)
                                } catch (ex: Exception) {
                                }
                            }

                            // A server-reported error ends the indicator and leaves the list
                            // unchanged.
                            override fun onError(code: String, message: String) {
                                CommonUtils.finishSmartLayout(smart)
                            }
                        })
                    }

                    override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                        CommonUtils.finishSmartLayout(smart)
                        // The page is stepped back only if this request is still the latest one.
                        // If page 3 fails, mPage drops to 2, so the next load more asks for page 3
                        // again. If a refresh has meanwhile set mPage to 1, nothing changes.
                        if (page > 1 && page == mPage) {
                            mPage--
                        }
                    }
                })
    }

}
