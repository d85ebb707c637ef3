/*
 * Hosts the news screen: a search box above two tabs, with a ViewPager holding a headlines page
 * and a help-centre page. Typed text is kept in the static SEARCH_KEYWORDS, and Enter posts a
 * NewsSearchEvent on the default EventBus. Each tab shows a custom view whose text is rebuilt as
 * coloured spans on every selection change, with a marker after the selected title. After
 * initViews returns, reflection on TabLayout's tab strip gives the tabs equal widths and side
 * margins, and dividers are added between them.
 */
package com.obvara.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.adapter.FragmentManagerAdapter;
import com.obvara.base.BaseFragment;
import com.obvara.event.NewsSearchEvent;
import com.obvara.fragment.news.FrontPageHeadlinesFragment;
import com.obvara.fragment.news.HelpCenterFragment;
import com.obvara.util.StatusBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息资讯
 */
public class NewsFragment extends BaseFragment{

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Tab titles in display order; setSpannable takes its span lengths from the first entry.
     */
    private List<String> tabList;

    /**
     * Public and static, so every instance shares one value and other classes can read it without
     * a reference to this fragment; it follows the box's text and becomes an empty string when the
     * box is cleared.
     */
    public static String SEARCH_KEYWORDS = "";
    EditText etSearch;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    public void initViews(View rootView) {
        StatusBarUtil.initStatusBar(rootView.findViewById(R.id.rootFrame));
        tabList = new ArrayList<>();
        tabList.add("首页头条");
        tabList.add("帮助中心");

        tabLayout.addTab(tabLayout.newTab().setText(tabList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabList.get(1)));

        setViewPager();
        //隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard through the search box's window token.
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

    }

    @Override
    public void addListeners() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            // Only the key-down of Enter starts a search, and returning true consumes it so the
            // EditText does not handle that Enter itself; Enter's key-up and all other keys fall
            // through.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendSearchMessage();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    SEARCH_KEYWORDS = s.toString();
                } else
                    SEARCH_KEYWORDS = "";
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection and deselection both rebuild the tab's text, adding or removing the
                // marker.
                updateTabTextView(tab, tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void requestOnViewCreated() {

    }

    @Override
    public void getIntentData() {

    }

    private void setViewPager(){
        // The child fragment manager is used because the pages live inside this fragment.
        FragmentManagerAdapter adapter = new FragmentManagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FrontPageHeadlinesFragment(),"首页头条");
        adapter.addFragment(new HelpCenterFragment(), "帮助中心");

        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // are attached only after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }

        // Posted to the view's message queue, so it runs after initViews has returned and the tab
        // views exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 40, 40);
                // The TabLayout's first child is taken to be the strip holding the tabs; middle
                // dividers are drawn only between tabs, inset 20 px at their ends.
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tablayout_divider));
                linearLayout.setDividerPadding(20);
                // The first tab gets its selected text directly here rather than through the
                // selection listener.
                updateTabTextView(tabLayout.getTabAt(0), 0, true);
            }
        });
    }

    /**
     * 自定义tab
     */
    private View getTabView(int i) {
        View tab = LayoutInflater.from(getActivity()).inflate(R.layout.tab, null);
        TextView tab_Text = tab.findViewById(R.id.tab_text);
        tab_Text.setText(tabList.get(i));
        return tab;
    }

    /**
     *  设置Tabs两边margin
     */
    private void setIndicator (TabLayout tabs , int leftDip , int rightDip) {
        // getDeclaredField searches only the runtime class, so when the field is absent, for
        // example when tabs is a subclass, the method returns without changing anything.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            //获取tabs 在TabLayout中的成员变量  mTabStrip
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip == null){
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //左右边距，临时变量
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip; the margins then
            // inset each tab on both sides, after its own padding has been removed.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void updateTabTextView(TabLayout.Tab tab, int position, boolean isSelect) {
        if (tab.getCustomView() != null) {
            View customeView = tab.getCustomView();
            TextView tab_text = customeView.findViewById(R.id.tab_text);
            // Only positions 0 and 1 have titles; other positions, and tabs without a custom view,
            // are left unchanged.
            if (position == 0) {
                setSpannable(tab_text, "首页头条", isSelect);
            } else if (position == 1) {
                setSpannable(tab_text, "帮助中心", isSelect);
            }
        }
    }

    private void setSpannable(TextView textView, String text, boolean isSelect) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        ForegroundColorSpan innerNewsOrCare = new ForegroundColorSpan(Color.parseColor("#333333"));
        // Both ranges use the first title's length, 4, which also fits the second title's 4
        // characters: the title spans 0–4 in #333333, and the two appended characters, " °" when
        // selected or two spaces otherwise, span 4–6 in the primary colour.
        ssb.setSpan(innerNewsOrCare, 0, tabList.get(0).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(isSelect ? " °" : "  ");
        ForegroundColorSpan innerNewsOrCare_2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        ssb.setSpan(innerNewsOrCare_2, tabList.get(0).length(), tabList.get(0).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    private void sendSearchMessage() {
        // The event carries no data; the query text is kept separately in SEARCH_KEYWORDS.
        EventBus.getDefault().post(new NewsSearchEvent());
    }
}
