/*
 * Drives a promotion screen that shows the user's commission summary, a banner carousel, a
 * self-scrolling list of withdrawal messages, four shortcut tags and a paged, sortable list of
 * commission goods. Two network calls feed it: getUserInfoData fills the header, tips and banner,
 * and getPromotionGoodsData fills the goods list using mPage and the selected sort tab in tvTags.
 * Pull-to-refresh, load-more, tab taps, onResume and onHiddenChanged all lead into these two
 * calls. The sort state lives on the tab views themselves (isSelected, text color, isAsc and the
 * right-hand icon), and the request reads it back from them, so initViews must run before either
 * call.
 */
package com.obvara.activity.fruit_share

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.obvara.R
import com.obvara.activity.WebviewActivity
import com.obvara.activity.fruit_share.fans.FansActivity
import com.obvara.activity.fruit_share.profit.my.MyProfitActivity
import com.obvara.activity.home.NewActivityDetailActivity
import com.obvara.activity.home.OptimizationActivityDetailActivity
import com.obvara.activity.mine.order.exchange_purchase.RulerWebActivity
import com.obvara.activity.shoppingcar.ShopCarUtil
import com.obvara.activity.store.GoodsDetailActivity
import com.obvara.activity.store.ShopDetailActivity
import com.obvara.adapter.banner.BannerFruitShareHolder
import com.obvara.app.FruitApplication
import com.obvara.base.BaseFragment
import com.obvara.base.BaseResult
import com.obvara.base.SimpleBannerItemClickListener
import com.obvara.base.SimpleViewPagerOnPageChangeListener
import com.obvara.common.Host
import com.obvara.common.Interface
import com.obvara.interf.ShopCarCallBack
import com.obvara.util.CommonUtils
import com.obvara.util.DisplayUtil
import com.obvara.util.GlideUtil
import com.obvara.util.ResultHandler
import com.obvara.util.ShareUtil
import com.obvara.util.SharedPreferencesUtil
import com.obvara.util.SingleGson
import com.obvara.util.StatusBarUtil
import com.obvara.util.TableTitleTextView

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_fruit_share.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 水果分享
 */
class FruitShareFragment : BaseFragment() {
    /**
     * Page number sent with the next goods request; it is reset to 1 on refresh, on a tab change
     * and on resume, and moved back by one when a later page fails.
     */
    private var mPage: Int = 1
    /**
     * Backing list of mFruitShareAdapter; it is cleared only when page 1 arrives, and every later
     * page is appended.
     */
    private lateinit var mList: ArrayList<Promotion>
    /**
     * Backing list of mTipsAdapter, replaced wholesale on each successful user-info response.
     */
    private lateinit var mTipsList: ArrayList<WithdrawRecordVOBean>
    /**
     * Sort tabs in the order All, Commission, Sales; index 0 is the fallback selection in
     * checkSort.
     */
    lateinit var tvTags: ArrayList<TableTitleTextView>
    override fun getLayoutResource(): Int {
        return R.layout.fragment_fruit_share
    }

    override fun getIntentData() {
    }

    lateinit var mFruitShareAdapter: FruitShareGoodsAdapter
    private lateinit var mTipsAdapter: BaseQuickAdapter<WithdrawRecordVOBean, BaseViewHolder>
    /**
     * Created in initViews and cancelled in onDestroy; it ticks every 100 ms to drive the tips
     * ticker.
     */
    lateinit var timer: Timer
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, so the
     * scroll runs there rather than on the Timer thread that posts the messages. Each message
     * moves rvTips down 5 px, which at one message per 100 ms is about 50 px per second.
     */
    var handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            rvTips.scrollBy(0, 5)
        }
    }

    override fun requestOnViewCreated() {
    }

    /**
     * Wires every view of the layout: it creates the adapters, the ticker Timer and the sort tabs,
     * and it ends by triggering the first goods load through checkSort.
     */
    override fun initViews(view: View) {
        println("FruitShareFragment initViews")
        StatusBarUtil.initStatusBar(llFruitShare)
        smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // mPage is raised before the request and is lowered again if the request
                // fails, so the next load-more asks for that page again.
                mPage++
                getPromotionGoodsData()
            }

            // A pull-down reloads the header data and restarts the goods list from page 1, whose
            // success clears mList before adding.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getUserInfoData()
                mPage = 1
                getPromotionGoodsData()
            }
        })
        /**
         * banner轮播
         */
        banner = view.findViewById(R.id.banner) as ConvenientBanner<bannerList>
        /**
         * 标签列表
         */
        val mTagsList: ArrayList<FruitShareTagBean> = ArrayList()
        // The click handler below switches on these exact labels, so renaming one here without
        // changing the matching branch makes its tap do nothing.
        mTagsList.add(FruitShareTagBean("我的收益", R.mipmap.icon_fruit_shouyi))
        mTagsList.add(FruitShareTagBean("佣金商品库", R.mipmap.icon_fruit_order_detail))
        mTagsList.add(FruitShareTagBean("我的粉丝", R.mipmap.icon_fruit_fensi))
        mTagsList.add(FruitShareTagBean("分享好友", R.mipmap.icon_fruit_friend_share))
        val mFruitShareTags =
            object : BaseQuickAdapter<FruitShareTagBean, BaseViewHolder>(R.layout.item_fruit_share_tags, mTagsList) {
                override fun convert(helper: BaseViewHolder, item: FruitShareTagBean) {
                    GlideUtil.loadImage(mContext, item.res_id, helper.getView<ImageView>(R.id.iv))
                    helper.setText(R.id.tv, item.name)
                }
            }
        mFruitShareTags.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // The first branch passes the commission text currently on screen to the earnings
                // screen as "price". That text is whatever the last user-info load wrote, or "0"
                // after initUserInfo.
                when (mTagsList[position].name) {
                    "我的收益"        -> startActivity(
                        Intent(mBaseActivity, MyProfitActivity::class.java).putExtra(
                            "price",
                            tvCommissionPrice.text.toString()
                        )
                    )
                    "佣金商品库"       -> {
                        // Scrolls the page to a fixed 440 pt offset, converted to pixels, rather
                        // than to the goods list view, so the target depends on the layout above
                        // keeping that height.
                        nestedView.smoothScrollTo(0, DisplayUtil.pt2Px(440f))
                    }
                    "我的粉丝"        -> {
                        startActivity(Intent(mBaseActivity, FansActivity::class.java))
                    }
                    "分享好友"        -> {
                        // The invite page needs a user id, so the branch stops here when
                        // checkUserInfo reports no valid user.
                        if (!CommonUtils.checkUserInfo(mBaseActivity)) return
                        WebviewActivity.start(
                            mBaseActivity, Host.url("https://shop.example/fruits/api/user/common/invite?userId=")
                                    + FruitApplication.getUserInfo().getUserId(mBaseActivity)
                        )
                    }
                    else           -> {
                    }
                }
            }

        }

        rvTag.adapter = mFruitShareTags
        // Four columns, vertical orientation and no reversal, so the four tags fill a single row.
        rvTag.layoutManager = GridLayoutManager(mBaseActivity, 4, 1, false)
        rvTag.isNestedScrollingEnabled = false

        /**
         * 底部商品列表
         */
        mList = ArrayList()
        mFruitShareAdapter = FruitShareGoodsAdapter(mList)
        mFruitShareAdapter.apply {
            // Child clicks come from the share area and the cart icon of a goods row; position
            // indexes mList directly, so it must match the adapter's data.
            setOnItemChildClickListener { adapter, view, position ->
                val bean = mList[position]
                when (view.id) {
                    R.id.llShare -> shareGoods(bean)
                    R.id.ivShop  -> {
                        // Adds one unit of the goods to the cart. Only the success callback is
                        // handled, and after it that row is rebound.
                        ShopCarUtil.addCart(mBaseActivity, bean.goodsId, 1, object : ShopCarCallBack {
                            override fun success(s: String?) {
                                ToastUtils.showShort("加入购物车成功")
                                mFruitShareAdapter.notifyItemChanged(position)
                            }
                        })
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                GoodsDetailActivity.startActivity(view.context, mList[position].goodsId, 0L, 0)
            }
        }
        rvGoods.adapter = mFruitShareAdapter
        rvGoods.layoutManager = LinearLayoutManager(mBaseActivity)
        rvGoods.isNestedScrollingEnabled = false

        /**
         * 提现相关消息列表
         */
        mTipsList = ArrayList()
        mTipsAdapter =
            object :
                BaseQuickAdapter<WithdrawRecordVOBean, BaseViewHolder>(R.layout.item_fruit_share_tips, mTipsList) {
                override fun convert(helper: BaseViewHolder, item: WithdrawRecordVOBean) {
                    Glide.with(mContext).load(item.headImg).into(helper.getView<ImageView>(R.id.ivHead))
                    helper.setText(R.id.tvMsg, item.msg)
                }
            }

        rvTips.adapter = mTipsAdapter
        rvTips.layoutManager = LinearLayoutManager(mBaseActivity)
        // Together with isVisBottom this makes the tips list loop: once the automatic scrolling
        // reaches the end, the list jumps back to its first item.
        rvTips.addOnScrollListener(onScrollListener)
        rvTips.isNestedScrollingEnabled = false

        // The Timer has an empty name and is not a daemon; with a delay of 0 and a period of 100
        // ms, the first tick fires at once.
        timer = Timer("", false)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        }, 0, 100)

        tvAccountCommission.setOnClickListener {
            startActivity(
                Intent(mBaseActivity, MyProfitActivity::class.java).putExtra(
                    "price",
                    tvCommissionPrice.text.toString()
                )
            )
        }
        tvCommissionPrice.setOnClickListener {
            startActivity(
                Intent(mBaseActivity, MyProfitActivity::class.java).putExtra(
                    "price",
                    tvCommissionPrice.text.toString()
                )
            )
        }
        // The jump to the top is skipped while a load-more is in progress.
        ivGoToTop.setOnClickListener {
            if (!smart.isLoading) {
                nestedView.smoothScrollTo(0, 0)
            }
        }
        tvCopyCode.setOnClickListener { CommonUtils.copyText(mBaseActivity, tvNumber.text.toString()) }
        tvRuler.setOnClickListener {
            RulerWebActivity.startActivity(mBaseActivity, "分享规则", "22")
        }

        // Order matters here, because checkSort falls back to index 0, so All must stay first.
        tvTags = arrayListOf(tvAll, tvCommission, tvSales)

        // All starts selected and black, so the checkSort call below finds it and loads page 1
        // with the default order type.
        tvAll.isSelected = true
        // Each tab tap shows the loading dialog and passes convertOrder true, so tapping an
        // already selected Commission or Sales tab flips its direction. The dialog is hidden again
        // when the goods response or failure arrives.
        tvAll.setOnClickListener {
            showDialog(true)
            setTitleSort(tvAll, true)
        }

        tvCommission.setOnClickListener {
            showDialog(true)
            setTitleSort(tvCommission, true)
        }

        tvSales.setOnClickListener {
            showDialog(true)
            setTitleSort(tvSales, true)
        }
        tvAll.setTextColor(0xFF000000.toInt())
        // Performs the first goods request when a stored "info" value exists, since setTitleSort
        // reloads page 1 only when the user appears logged in.
        checkSort(tvTags, true)
    }

    /**
     * The share is sent only from onResourceReady, so nothing is shared until Glide has decoded
     * the goods image into a Bitmap. The goods name is used as both title and description, and the
     * applet path carries the goods id with type 0.
     */
    private fun shareGoods(bean: Promotion) {
        Glide.with(mBaseActivity).asBitmap().load(bean.goodsImg).into(object :
            SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                ShareUtil(mBaseActivity).shareApplets(
                    bean.goodsName,
                    bean.goodsName,
                    resource,
                    "/packageStore/pages/store/goods/goods?dataid=" + bean.goodsId + "&type=0"
                )
            }
        })
    }

    /**
     * Finds the first tab whose text color equals the black color resource and re-applies it
     * through setTitleSort; when none matches, the first tab (All) is selected instead. With
     * convertOrder false, as from onResume, the direction is kept and the list simply reloads;
     * with true, a Commission or Sales tab flips direction.
     */
    private fun checkSort(
        textViews: ArrayList<TableTitleTextView>,
        convertOrder: Boolean,
    ) {
        var mView: TableTitleTextView? = null
        var isEmpty: Boolean = true
        for ((index, view) in textViews.withIndex()) {
            if (view.currentTextColor == resources.getColor(R.color.black)) {
                isEmpty = false
                mView = view
                break
            }
        }
        // isEmpty stays true only when no tab matched, which also guarantees that mView is
        // non-null in the else branch.
        if (isEmpty) {
            textViews[0].isSelected = true
            setTitleSort(textViews[0], convertOrder)
        } else {
            setTitleSort(mView!!, convertOrder)
        }
    }

    /**
     * 设置按钮的状态
     */
    private fun setTitleSort(tv: TableTitleTextView, convertOrder: Boolean) {
        // Direction is flipped before the colors change and before the request, because
        // getPromotionGoodsData reads the icon that setTitleState sets.
        if (convertOrder) {
            setTitleState(tv)
        }
        setTextViewState(tv)
        // Goods are reloaded from page 1 only when a stored "info" value is present; otherwise
        // only the tab appearance changes.
        if (!CommonUtils.isEmpty(SharedPreferencesUtil.getStringData(mBaseActivity.applicationContext, "info"))) {
            mPage = 1
            getPromotionGoodsData()
        }
    }

    /**
     * 设置TextView箭头的状态
     */
    private fun setTitleState(tv: TableTitleTextView) {
        // Toggles isAsc for Commission and Sales and keeps the icon in step: ascending shows
        // icon_sort_down and descending shows icon_sort_up, while All never changes. For example,
        // the first tap on Sales, with isAsc false, makes it ascending with the down icon, so the
        // request sends asc "asc"; a second tap sends "desc".
        when (tv.isAsc) {
            false -> {
                if (tv != tvAll) {
                    tv.isAsc = true
                    tv.setRatioRightImg(R.mipmap.icon_sort_down)
                }
            }
            true  -> {
                if (tv != tvAll) {
                    tv.isAsc = false
                    tv.setRatioRightImg(R.mipmap.icon_sort_up)
                }
            }

        }
    }

    /**
     * 设置TextView的颜色状态
     */
    private fun setTextViewState(tv: TableTitleTextView) {
        // Exactly one tab ends up selected and black. The others turn grey, and Commission and
        // Sales swap their direction arrow for the grey icon, though their isAsc value is kept.
        for (index in 0 until tvTags.size) {
            if (tv != tvTags[index]) {
                tvTags[index].isSelected = false
                tvTags[index].setTextColor(0xFF999999.toInt())
                if (tvTags[index] != tvAll) {
                    tvTags[index].setRatioRightImg(R.mipmap.icon_sort_grey)
                }
            } else {
                tvTags[index].isSelected = true
                tvTags[index].setTextColor(0xFF000000.toInt())
            }
        }
    }

    /**
     * Maps the tab label to the server's order type: the Sales label gives "2", the Commission
     * label gives "1", and any other label, including All, gives "0".
     */
    private fun sortType(tv: TableTitleTextView): String {
        var orderType: String = "0"
        when (tv.text.toString().trim()) {
            "销量" -> orderType = "2"
            "佣金" -> orderType = "1"
        }
        return orderType
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker, so no further messages reach the handler from the Timer.
        timer.cancel()
    }

    /**
     * Runs on every scroll of rvTips, including the 5 px steps from the handler.
     */
    var onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            isVisBottom(recyclerView)
        }
    }

    /**
     * 判断RecyclerView是否滑动到底部
     */
    fun isVisBottom(recyclerView: RecyclerView) {
        // canScrollVertically(1) is false when no further downward scrolling is possible, that is,
        // when the last tips row is fully shown. An empty or short list also meets this, so such a
        // list resets on every scroll.
        if (recyclerView.canScrollVertically(1) == false) {
            // 表示列表已滚动至底部
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Found in initViews; initBanner sets its pages and shows it, and initUserInfo hides it.
     */
    lateinit var banner: ConvenientBanner<bannerList>
    /**
     * Replaced from each successful user-info response before initBanner is called; the page
     * indicator and the click routing index into it.
     */
    var bannerList: ArrayList<bannerList> = ArrayList()
    /**
     * 轮播
     */
    fun initBanner() {
        // Rebuilds the carousel from bannerList each time the header data loads. It installs the
        // pages, the indicator and the click routing, then starts turning if there is more than
        // one page.
        banner.visibility = View.VISIBLE
        banner.setPages(object : CBViewHolderCreator<Any> {
            override fun createHolder(): BannerFruitShareHolder {
                return BannerFruitShareHolder()
            }
        }, bannerList)
        banner.setOnPageChangeListener(object : SimpleViewPagerOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                if (!bannerList.isEmpty()) {
                    // The indicator is 1-based, so page index 2 of 5 shows "3/5".
                    tvPoint.text = "${(i + 1)}/${bannerList.size}"
                }
            }
        })
        banner.setOnItemClickListener(object : SimpleBannerItemClickListener() {
            override fun getContent(position: Int): String {
                return bannerList[position].content
            }

            override fun getLinkType(position: Int): Int {
                return bannerList[position].link_type
            }

            override fun getContext(): Context {
                return this@FruitShareFragment.getActivity()!!
            }

            // Routes by link_type. Type 1 opens content as a web URL; types 2, 3, 4/6 and 7 open
            // the shop, goods, activity and optimization-activity detail screens with content
            // parsed as a Long id; type 8 opens an article page built from the content id and also
            // passes the banner's dataid. Other types do nothing. For every type but 1, content
            // must be numeric, because toLong throws on anything else.
            override fun onItemClick(position: Int) {
                when (getLinkType(position)) {
                    1 -> WebviewActivity.start(getContext(), getContent(position))
                    2 -> getContext().startActivity(
                        Intent(getContext(), ShopDetailActivity::class.java).putExtra(
                            "dataid",
                            getContent(position).toLong()
                        )
                    )
                    3 -> GoodsDetailActivity.startActivity(getContext(), getContent(position).toLong(), 0L, 0)
                    4, 6 -> getContext().startActivity(
                        Intent(getContext(), NewActivityDetailActivity::class.java).putExtra(
                            "dataid",
                            getContent(position).toLong()
                        )
                    )

                    7 -> getContext().startActivity(
                        Intent(getContext(), OptimizationActivityDetailActivity::class.java).putExtra(
                            "dataid",
                            getContent(position).toLong()
                        )
                    )
                    8 -> FruitShareWebViewActivity.start(
                        mBaseActivity,
                        Host.url("https://shop.example/fruits/api/user/common/articleHtml?id=") + getContent(position)
                            .toLong(), getContent(position).toLong(), bannerList[position].dataid
                    )
                }
            }
        })
        // Resets the indicator for the new list. Auto-turning every 2000 ms starts only with two
        // or more pages, so a single banner stays still.
        tvPoint.text = "1/${bannerList.size}"
        if (bannerList.size > 1) {
            banner.startTurning(2000)
        }
    }

    /**
     * Both onResume and onHiddenChanged refresh the header and reload goods page 1 with the
     * current sort whenever the fragment is visible. checkSort with false keeps each tab's
     * direction.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            getUserInfoData()
            checkSort(tvTags, false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getUserInfoData()
            checkSort(tvTags, false)
        }
    }

    /**
     * Without a stored "info" value, the header is reset through initUserInfo and no request is
     * made. Otherwise it posts the user token and, on success, fills the header texts, replaces
     * the tips and banner lists and loads the avatar. A null bean, a parse exception, a server
     * error or a network failure all fall back to initUserInfo.
     */
    private fun getUserInfoData() {
        if (CommonUtils.isEmpty(SharedPreferencesUtil.getStringData(mBaseActivity.applicationContext, "info"))) {
            initUserInfo()
            return
        }
        val param = FruitShareParam()
        param.token = CommonUtils.getUserToken(mBaseActivity)

        CommonUtils.getRetrofit().create(Interface.PromotionUserInfo::class.java).userInfo(CommonUtils.getPostMap(param))
            .enqueue(object : Callback<BaseResult> {
                override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                    // Ends a running pull-to-refresh as soon as any response arrives, before the
                    // result is checked.
                    CommonUtils.finishSmartLayout(smart)
                    ResultHandler.Handle(mBaseActivity, response.body(), object :
                        ResultHandler.OnHandleListener<BaseResult> {
                        override fun onSuccess(json: String) {
                            // The response can arrive after the host activity has started
                            // finishing, and in that case the views are not touched.
                            if (mBaseActivity == null || mBaseActivity.isFinishing) return
                            try {
                                val bean = SingleGson.getGson().fromJson(json, FruitShareBean::class.java)
                                if (bean != null) {
                                    tvUserName.text = bean.nickname
                                    tvNumber.text = bean.inviteCode
                                    tvCommissionPrice.text = bean.promotionAmount.toString()
                                    tvTodayEstimatePrice.text = bean.todayAmount.toString()
                                    tvMonthEstimatePrice.text = bean.monthAmount.toString()
                                    mTipsList.clear()
                                    mTipsList.addAll(bean.withdrawRecordVOList)
                                    mTipsAdapter.notifyDataSetChanged()
                                    bannerList.clear()
                                    bannerList.addAll(bean.bannerList)
                                    initBanner()
                                    // An empty head image falls back to the default image
                                    // resource.
                                    if (TextUtils.isEmpty(bean.headImg)) {
                                        Glide.with(mBaseActivity).load(R.mipmap.icon_default_image)
                                            .into(ivPic)
                                    } else {
                                        Glide.with(mBaseActivity).load(bean.headImg).into(ivPic)
                                    }
                                } else {
                                    initUserInfo()
                                }
                            } catch (e: Exception) {
                                initUserInfo()
                            }
                        }

                        override fun onError(code: String, message: String) {
                            initUserInfo()
                        }

                    })
                }

                override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                    initUserInfo()
                }
            })
    }

    /**
     * Clears the header to an empty name and code and zero amounts, hides the banner and shows the
     * default avatar; the tips and goods lists are left as they are.
     */
    fun initUserInfo() {
        tvUserName.text = ""
        tvNumber.text = ""
        tvCommissionPrice.text = "0"
        tvTodayEstimatePrice.text = "0"
        tvMonthEstimatePrice.text = "0"
        banner.visibility = View.GONE
        Glide.with(mBaseActivity).load(R.mipmap.icon_default_image).into(ivPic)
    }

    /**
     * 获取佣金商品库
     */
    private fun getPromotionGoodsData() {
        // The selected tab decides the order. Commission or Sales add asc "asc" when showing
        // icon_sort_down and "desc" otherwise, while All sends no asc value; orderType comes from
        // the tab label via sortType. Page, token and the stored latitude and longitude complete
        // the request.
        val param = FruitShareParam()
        for (tv in tvTags) {
            if (tv.isSelected) {
                if (tv != tvAll) {
                    param.asc = if (tv.getRightImgId() == R.mipmap.icon_sort_down) "asc" else "desc"
                }
                param.orderType = sortType(tv)
            }
        }
        param.page = mPage
        param.token = FruitApplication.getUserInfo().getToken(mBaseActivity)
        param.latitude = FruitApplication.getAddressInfo().getLatitude()
        param.longitude = FruitApplication.getAddressInfo().getLongitude()
        CommonUtils.getRetrofit().create(Interface.listPromotion2::class.java).listPromotion2(CommonUtils.getPostMap(param))
            .enqueue(object : Callback<BaseResult> {
                override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                    // Hides the dialog shown by a tab tap and stops refresh or load-more before
                    // the body is examined.
                    showDialog(false)
                    CommonUtils.finishSmartLayout(smart)
                    ResultHandler.Handle(mBaseActivity, response.body(), object : ResultHandler.OnHandleListener<BaseResult> {
                        override fun onSuccess(json: String?) {
                            if (mBaseActivity == null || mBaseActivity.isFinishing) return
                            try {
                                val goods = SingleGson.getGson().fromJson(json, PromotionGoods::class.java)
                                // Page 1 replaces the list and a later page is appended. For
                                // example, after page 1 gives 10 items and a load-more gives 10
                                // more, mList holds 20.
                                if (mPage == 1) {
                                    mList.clear()
                                }
                                mList.addAll(goods.promotionList)
                                mFruitShareAdapter.notifyDataSetChanged()
                                // Load-more stays enabled only while the server reports havemore
                                // equal to 1.
                                smart.setEnableLoadMore(goods.havemore == 1)

                            } catch (e: Exception) {
                                // A parse failure rolls mPage back so the next load-more asks for
                                // the same page; page 1 is never lowered below 1.
                                if (mPage > 1) mPage--
                            }
                        }

                        override fun onError(code: String, message: String) {
                            if (mPage > 1) mPage--
                            ToastUtils.showShort(message)
                        }

                    })
                }

                // On a network failure the page is rolled back and the message is shown, and the
                // dialog and refresh state are cleared as they are on a response.
                override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                    if (mPage > 1) mPage--
                    ToastUtils.showShort(t.message)
                    showDialog(false)
                    CommonUtils.finishSmartLayout(smart)
                }
            })
    }
}
