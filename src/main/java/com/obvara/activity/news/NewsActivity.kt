/*
 * Shows a two-tab screen whose pages, FrontPageHeadlinesFragment and HelpCenterFragment, sit in a
 * ViewPager, above a search box. initViews fills tabList first, because setViewPager, getTabView
 * and setSpannable all index it. Tab headers use inflated custom views. Once the tab layout is
 * laid out, the indicator margins are changed through reflection and dividers are added. A
 * selection listener then restyles the titles, adding a coloured mark to the active tab. Typed
 * text is copied into NewsFragment.SEARCH_KEYWORDS, and pressing Enter posts a NewsSearchEvent on
 * the default EventBus.
 */
package com.obvara.activity.news

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import com.obvara.R
import com.obvara.adapter.FragmentManagerAdapter
import com.obvara.base.BaseActivity
import com.obvara.event.NewsSearchEvent
import com.obvara.fragment.NewsFragment
import com.obvara.fragment.news.FrontPageHeadlinesFragment
import com.obvara.fragment.news.HelpCenterFragment

import java.lang.reflect.Field

import kotlinx.android.synthetic.main.activity_news.*

import org.greenrobot.eventbus.EventBus

class NewsActivity : BaseActivity() {

    var SEARCH_KEYWORDS: String = ""//搜索关键字
    private lateinit var tabList: ArrayList<String>

    override fun getIntentData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 设置标题
        initCustomToolbar("资讯|帮助")
        //初始化导航栏列表名

        tabList = ArrayList()
        // Index order matters: position 0 and 1 here must match the titles hard-coded in
        // updateTabTextView and the fragment order in setViewPager.
        tabList.add("首页头条")
        tabList.add("帮助中心")
        //将文字提示添加进布局
        tab_layout.addTab(tab_layout.newTab().setText(tabList[0]))
        tab_layout.addTab(tab_layout.newTab().setText(tabList[1]))

        //设置ViewPager
        setViewPager()


        // Hides the soft keyboard that the search field could otherwise raise when the screen
        // opens.
        val imm = mBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(search.windowToken, 0)

    }

    //ViewPager
    private fun setViewPager() {
        val supportFragmentManager = mBaseActivity.supportFragmentManager
        val adapter = FragmentManagerAdapter(supportFragmentManager)
        adapter.addFragment(FrontPageHeadlinesFragment(), "首页头条")
        adapter.addFragment(HelpCenterFragment(), "帮助中心")
        viewpager.adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // are attached afterwards, in the loop below.
        tab_layout.setupWithViewPager(viewpager)
        //设置自定义导航栏的布局
        var i = 0
        val count = tab_layout.tabCount
        while (i < count) {
            val tab = tab_layout.getTabAt(i)
            tab?.customView = getTabView(i)
            i++
        }

        // Deferred with post so that the tab strip and its children exist before their margins and
        // dividers are changed. The first tab's selected styling is also applied here.
        tab_layout.post {
            setIndicator(tab_layout, 40, 40)
            // Child 0 of the TabLayout is taken to be the LinearLayout holding the tab views.
            val linearLayout = tab_layout.getChildAt(0) as LinearLayout
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            linearLayout.dividerDrawable = ContextCompat.getDrawable(mBaseActivity, R.drawable.tablayout_divider)
            linearLayout.dividerPadding = 20
            updateTabTextView(tab_layout.getTabAt(0), 0, true)
        }
    }

    private fun getTabView(currentPosition: Int): View {
        val v = LayoutInflater.from(mBaseActivity).inflate(R.layout.tab, null)
        val tv = v.findViewById<TextView>(R.id.tab_text)
        tv.text = tabList[currentPosition]
        return v
    }

    /**
     * Reads the private mTabStrip field through reflection. getDeclaredField only searches the
     * runtime class of tabs, so if that class has no such field the method returns without
     * changing anything.
     */
    private fun setIndicator(tabs: TabLayout, leftDip: Int, rightDip: Int) {
        val c = tabs::class.java
        var tabStrip: Field? = null
        try {
            tabStrip = c.getDeclaredField("mTabStrip")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        if (tabStrip == null) return
        tabStrip!!.isAccessible = true

        var llTab: LinearLayout? = null
        try {
            llTab = tabStrip.get(tabs) as LinearLayout
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // Converts dip to pixels with the system display metrics. For example, 40dp at density 2.0
        // gives 80px.
        val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip.toFloat(), Resources.getSystem().displayMetrics).toInt()
        val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip.toFloat(), Resources.getSystem().displayMetrics).toInt()

        for (i in 0 until llTab!!.childCount) {
            val child = llTab!!.getChildAt(i)
            child.setPadding(0, 0, 0, 0)
            // Width 0 with weight 1 shares the strip width equally between the tabs; the margins
            // then narrow each tab's area and its indicator.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            params.leftMargin = left
            params.rightMargin = right
            child.layoutParams = params
            child.invalidate()
        }
    }

    override fun addListeners() {
        // 键盘回车搜索事件
        search.setOnKeyListener { v, keyCode, event ->

            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // 发送搜索通知
                sendSearchMessage()
                true
            } else {
                false
            }

        }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            // Stores the latest text in the static NewsFragment.SEARCH_KEYWORDS, or "" when the
            // field is empty, for later searches to read.
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    NewsFragment.SEARCH_KEYWORDS = editable.toString()
                } else {
                    NewsFragment.SEARCH_KEYWORDS = ""
                }
            }
        })

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextView(tab, tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, tab.position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }


    /**
     * Tabs without a custom view and positions other than 0 or 1 are left unchanged.
     */
    private fun updateTabTextView(tab: TabLayout.Tab?, position: Int, isSelect: Boolean) {
        val view = tab?.customView
        if (view is View) {
            val tabSelect = view.findViewById<TextView>(R.id.tab_text)
            if (position == 0) {
                setSpannable(tabSelect, "首页头条", isSelect)
            } else if (position == 1) {
                setSpannable(tabSelect, "帮助中心", isSelect)
            }
        }
    }

    /**
     * Builds the label as the title in dark grey plus a two-character suffix in colorPrimary: " °"
     * when selected, two spaces otherwise. The span bounds use tabList[0].length for both titles.
     * With "首页头条" (length 4), the grey span covers 0–4 and the suffix span covers 4–6. This works
     * for both tabs only because both titles have four characters.
     */
    private fun setSpannable(tabSelect: TextView, text: String, b: Boolean) {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(text)
        val charSequence = ForegroundColorSpan(Color.parseColor("#333333"))

        stringBuilder.setSpan(charSequence, 0, tabList[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(if (b) " °" else "  ")
        val charSequence1 = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
        stringBuilder.setSpan(charSequence1, tabList[0].length, tabList[0].length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tabSelect.text = stringBuilder
    }


    fun requestOnViewCreated() {


    }


    /**
     * The event carries no data; the keyword is already held in NewsFragment.SEARCH_KEYWORDS by
     * the text watcher.
     */
    private fun sendSearchMessage() {
        //发送Eventbus搜索事件
        EventBus.getDefault().post(NewsSearchEvent())
    }

    override fun initLayout(): Int {

        return R.layout.activity_news
    }

}
