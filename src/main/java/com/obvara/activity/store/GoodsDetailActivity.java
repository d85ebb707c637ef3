/*
 * Shows one product's detail page. The product id, shop id and goods type come from the launching
 * intent. getData fetches the detail on every resume and on each GoodDetailEvent, and
 * showDetailInfo then fills the banner, labels, prices, shop card, combo pickers, recommendation
 * grid and an HTML description WebView. Add-to-cart and buy-now first check that the number of
 * chosen combo sub-items matches select_count; buy-now then posts a one-entry goods JSON to the
 * order endpoint and opens ConfirmOrderActivity with the reply. For flash-sale combos, a worker
 * thread counts down to 23:59:59 of the current day and posts hh/mm/ss to the UI each second; the
 * thread is interrupted when it is restarted or when the screen is destroyed.
 */
package com.obvara.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.activity.shoppingcar.ConfirmOrderActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.adapter.store.GoodsDetailAdapter;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsJsonBean;
import com.obvara.bean.home.HomeSection;
import com.obvara.bean.home.ShoppingCarJsonBean;
import com.obvara.bean.store.ComListBean;
import com.obvara.bean.store.GoodsDetailBean;
import com.obvara.bean.store.GoodsDetailResult;
import com.obvara.bean.store.RecommendListBean;
import com.obvara.bean.store.ShopBean;
import com.obvara.common.Interface;
import com.obvara.dialog.ImmediateBuyDialog;
import com.obvara.event.GoShopCarEvent;
import com.obvara.event.GoodDetailEvent;
import com.obvara.fragment.MyPopUtil;
import com.obvara.interf.ShopCarCallBack;
import com.obvara.param.MallParam;
import com.obvara.param.ShoppingCarParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.DisplayUtil;
import com.obvara.util.GlideUtil;
import com.obvara.util.HandleHTMLImageUtil;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.ShareUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.util.ToastUtil;
import com.obvara.widget.NoScrollWebView;
import com.obvara.widget.SlideHolderScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ClassName GoodsDetailActivity.java
 *
 * @Description 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Goods type codes carried in the intent. getData sends the code as the request type, and
     * HomeSection.getBuyType maps it for cart and order calls. SECKILL adds the countdown, and
     * both SECKILL and PRESALE add the cart stock check and show sell_count as the sold figure.
     */
    public static final int ORDINARY = 0;
    public static final int SECKILL = 1;
    public static final int PRESALE = 2;
    /**
     * Compact header bar. The scroll listener shows it only after the page scrolls past pt46 plus
     * the status bar height, and initViews pads its top by the status bar height.
     */
    @BindView(R.id.mFrameHead)
    FrameLayout mFrameHead;
    @BindView(R.id.tvShopCount)
    TextView tvShopCount;
    @BindView(R.id.scrollView)
    SlideHolderScrollView scrollView;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_is_origin)
    TextView tvIsOrigin;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_seckill)
    TextView tvSeckill;
    @BindView(R.id.tv_presale)
    TextView tvPresale;
    @BindView(R.id.tv_preSaleCount)
    TextView tvPreSaleCount;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    /**
     * Horizontal strip of combo thumbnails backed by mComListBeansShow. Its highlight follows the
     * banner page, and tapping a thumbnail moves the banner.
     */
    @BindView(R.id.rv_seckill)
    RecyclerView rvSeckill;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.constrainLayoutSkill)
    ConstraintLayout constrainLayoutSkill;
    /**
     * Horizontal list of selectable combo sub-items backed by mComListBeans. formatSubids turns
     * its checked items into the sub-id string.
     */
    @BindView(R.id.mChooseGoodsRv)
    RecyclerView mChooseGoodsRv;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.frameSeckill)
    FrameLayout frameSeckill;
    @BindView(R.id.frameTop)
    FrameLayout frameTop;
    @BindView(R.id.llmChooseGoods)
    LinearLayout mllChooseGoods;
    @BindView(R.id.llProvinceDes)
    LinearLayout llProvinceDes;
    //组合商品
    @BindView(R.id.tvNsN)
    TextView tvNsN;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.webview)
    NoScrollWebView webview;
    //店铺信息
    @BindView(R.id.tvStoreCertification)
    TextView tvStoreCertification;
    @BindView(R.id.ll_shop_info)
    LinearLayout llShopInfo;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ivCare)
    ImageView ivCare;
    @BindView(R.id.tvCare)
    TextView tvCare;
    @BindView(R.id.tv_shop_content)
    TextView tvShopContent;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_in_shop)
    TextView tvInShop;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    //推荐
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_self_share)
    LinearLayout llSelfShare;
    @BindView(R.id.tv_self_share_price)
    TextView tvSelfSharePrice;
    /**
     * Product id from the intent. initIntent closes the screen when it is 0, and getData sends it
     * as the detail id.
     */
    private long dataid;
    /**
     * Latest product detail from getData. It stays null until the first successful response and is
     * replaced on every refresh, which is why most click paths check it for null first.
     */
    private GoodsDetailBean bean;
    /**
     * Shop id from the intent. order only sends it when it is non-zero.
     */
    private long shopid;
    private int goodsType;
    private int state;
    private PopupWindow popupWindow;
    private GoodsDetailAdapter mAdapter;
    private List<RecommendListBean> mList = new ArrayList<>();
    /**
     * Scroll threshold of 46pt converted to pixels once, when the field is created.
     */
    private int pt46 = DisplayUtil.pt2Px(46);
    /**
     * Holds the bean's own ComListBean objects, so toggling a check here changes the bean's items
     * too. checkSubids and formatSubids read the checked flags from this list.
     */
    private List<ComListBean> mComListBeans = new ArrayList<>();
    private BaseQuickAdapter<ComListBean, BaseViewHolder> mComListAdapter;
    /**
     * Fresh copies of the combo items used only for the thumbnail highlight. Only one copy is
     * checked at a time, and it matches the banner page.
     */
    private List<ComListBean> mComListBeansShow = new ArrayList<>();
    private BaseQuickAdapter<ComListBean, BaseViewHolder> mComListBeansShowAdapter;
    private String secKillStartTime;
    /**
     * Countdown bounds in epoch milliseconds. initSETime sets both, and the worker loop advances
     * sTime by 1000 each tick until it passes eTime.
     */
    private long eTime;
    private long sTime;
    /**
     * Zero-free digit strings written by the countdown thread and read later by the Runnable it
     * posts to tvHour.
     */
    private String hour;
    private String minute;
    private String second;
    private Thread mThread;
    /**
     * Used both to print the current date and to parse "<date> 23:59:59" back into the end time,
     * so both sides share one pattern.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private long surplusMinute;
    private long surplusSecond;
    /**
     * Buy-now dialog from the latest tap, kept here so onPause can dismiss it.
     */
    private ImmediateBuyDialog dialog;

    @Override
    public int setStatusBarColor() {
        // The status bar colour is left to ImmersionBar in initViews, which makes it transparent
        // with dark icons.
        return 0;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return false;
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can arrive and unregistered in destroy(). Without it,
        // Event(GoodDetailEvent) would never fire.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dialog stays null until the buy button is first tapped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The boxed Long and Integer values are stored as extras under the same keys that initIntent
     * reads with getLongExtra and getIntExtra.
     */
    public static void startActivity(Context context, Long dataid, Long shopid, Integer goodsType) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                .putExtra("dataid", dataid)
                .putExtra("shopid", shopid)
                .putExtra("goodsType", goodsType));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps cart counts, follow state and stock current when the
        // user comes back from another screen.
        getData();
        MyPopUtil.showCouponPop(this);
    }

    @OnClick({R.id.tv_add_car, R.id.tv_buy, R.id.tv_care, R.id.tv_in_shop, R.id.iv_more, R.id.tvShare,
            R.id.iv_back, R.id.ivShop, R.id.iv_shop_image, R.id.tv_shop_name
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_image:
            case R.id.tv_shop_name:
                if (bean == null || bean.getShopInfo() == null) {
                    return;
                }
                // A shop id of 0 means there is no shop page to open.
                if (0 == bean.getShopInfo().getDataid()) {
                    return;
                }
                startActivity(new Intent(mBaseActivity, ShopDetailActivity.class)
                        .putExtra("dataid", bean.getShopInfo().getDataid()));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvShare:
            case R.id.iv_more:
                share();
                break;
            case R.id.ivShop:
                // Posts GoShopCarEvent first, then starts MainActivity and closes this screen.
                EventBus.getDefault().post(new GoShopCarEvent("goShopCar"));
                startActivity(new Intent(mBaseActivity, MainActivity.class));
                finish();
                break;
            case R.id.tv_add_car:
                // The gates run in order: user check, loaded bean with a non-zero id, cart stock
                // limit (haveMoreGoods), then combo selection count (checkSubids).
                if (CommonUtils.checkUserInfo(mBaseActivity)) {
                    if (bean != null && bean.getDataid() != 0) {
                        if (haveMoreGoods()) {
                            if (!checkSubids()) {
                                return;
                            }
                            // formatSubids gives the checked sub-ids as a comma list, and the buy
                            // type comes from goodsType. On success the badge is refreshed from
                            // ShopCarUtil.
                            ShopCarUtil.addCart(mBaseActivity, bean.getDataid(), formatSubids(), HomeSection.getBuyType(goodsType), new ShopCarCallBack() {
                                @Override
                                public void success(String goodsCount) {
                                    ToastUtils.showShort("加入购物车成功");
                                    setShopCount();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.tv_buy:
                if (CommonUtils.checkUserInfo(mBaseActivity)) {
                    if (bean == null) {
                        return;
                    }
                    // Selection is checked before the dialog opens, so the dialog never offers a
                    // combo with the wrong number of sub-items.
                    if (!checkSubids()) {
                        return;
                    }
                    // A new dialog is built on each tap, replacing the stored reference.
                    dialog = new ImmediateBuyDialog(mBaseActivity);
                    if (!TextUtils.isEmpty(bean.getPic_url())) {
                        dialog.setImage(bean.getPic_url());
                    }
                    dialog.setTvName(bean.getName());
                    dialog.setTvPrice(bean.getPrice());
                    dialog.setListener(new ImmediateBuyDialog.TvOkClickListener() {
                        @Override
                        public void onClick(int position) {
                            if (bean != null) {
                                dialog.dismiss();
                                List<GoodsJsonBean> list = new ArrayList<>();
                                GoodsJsonBean goodsJsonBean = new GoodsJsonBean();
                                goodsJsonBean.setGoodsid(bean.getDataid());
                                // The listener's int argument is stored as the item count of the
                                // single goods entry.
                                goodsJsonBean.setCount(position);
                                goodsJsonBean.setType(HomeSection.getBuyType(goodsType));
                                goodsJsonBean.setSubids(formatSubids());
                                list.add(goodsJsonBean);
                                // The static minimum order amount is set before the order request,
                                // so it is already in place when ConfirmOrderActivity is opened
                                // from order's success path.
                                ConfirmOrderActivity.MIN_ORDER_MONEY = bean.getMin_order_money();
                                // Gson serialises a list with this one entry, for example
                                // [{goodsid, count, type, subids}], and order sends it as
                                // goodsjson.
                                order(SingleGson.getGson().toJson(list));
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            //收藏
            case R.id.tv_care:
                if (bean != null) {
                    if (bean.getShopInfo() == null) {
                        return;
                    }
                    // Follow state is read from tvCare's text. showDetailInfo, collection and
                    // cancleCollection all set that text to either "已收藏" or "未收藏", so the label
                    // decides which endpoint runs.
                    if ("已收藏".equals(tvCare.getText().toString())) {
                        cancleCollection();
                    } else {
                        collection();
                    }
                }
                break;
            case R.id.tv_in_shop:
                if (bean == null || bean.getShopInfo() == null) {
                    return;
                }
                if (0 == bean.getShopInfo().getDataid()) {
                    return;
                }
                // Appending "" converts the title to a String, so a null title is sent as the text
                // "null".
                startActivity(new Intent(mBaseActivity, ShopGoodsListActivity.class)
                        .putExtra("dataid", bean.getShopInfo().getDataid())
                        .putExtra("name", bean.getShopInfo().getTitle() + ""));
                break;
        }
    }

    /**
     * The badge is hidden at 0 and capped at "99+": 5 shows "5", and 120 shows "99+".
     */
    private void setShopCount() {
        tvShopCount.setVisibility(ShopCarUtil.getShopGoodsCount() == 0 ? View.GONE : View.VISIBLE);
        tvShopCount.setText(ShopCarUtil.getShopGoodsCount() > 99 ? "99+" : String.valueOf(ShopCarUtil.getShopGoodsCount()));
    }

    /**
     * Only SECKILL and PRESALE goods are checked; ordinary goods and a null bean return true. The
     * loop scans the shared cart list, and if any entry with this goods id has a count at or above
     * lastCount it shows a stock toast and returns false. For example, lastCount 3 with 3 already
     * in the cart blocks the add.
     */
    private boolean haveMoreGoods() {
        if (bean != null) {
            if (goodsType == SECKILL || goodsType == PRESALE) {
                for (int i = 0; i < ShopCarUtil.shoppingCarList.size(); i++) {
                    ShoppingCarJsonBean shoppingCarJsonBean = ShopCarUtil.shoppingCarList.get(i);
                    if (bean.getDataid() == shoppingCarJsonBean.getGoodsid()) {
                        if (bean.getLastCount() <= shoppingCarJsonBean.getCount()) {
                            ToastUtils.showShort("库存数量不足");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * A select_count of 0 means no sub-item choice is needed. Otherwise the checked count must
     * equal select_count exactly: with select_count 2 and one item checked, it shows "请选择2件子商品"
     * and returns false.
     */
    private boolean checkSubids() {
        if (bean != null) {
            if (bean.getSelect_count() != 0) {
                int i = 0;
                for (int j = 0; j < mComListBeans.size(); j++) {
                    if (mComListBeans.get(j).isChecked()) {
                        i++;
                    }
                }
                if (i != bean.getSelect_count()) {
                    ToastUtils.showShort("请选择" + bean.getSelect_count() + "件子商品");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins the dataids of checked sub-items with commas in list order. Checked ids 11 and 25 give
     * "11,25", and no checked items give "".
     */
    private String formatSubids() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mComListBeans.size(); i++) {
            if (mComListBeans.get(i).isChecked()) {
                builder.append(mComListBeans.get(i).getDataid());
                builder.append(",");
            }
        }
        // Drops the trailing comma left by the loop, but only when something was appended.
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        initIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    /**
     * Shared by first launch and onNewIntent. It only updates fields; the reload comes from the
     * onResume that follows. A missing dataid reads as 0 and closes the screen.
     */
    private void initIntent(Intent intent) {
        dataid = intent.getLongExtra("dataid", 0);
        shopid = intent.getLongExtra("shopid", 0);
        goodsType = intent.getIntExtra("goodsType", ORDINARY);
        secKillStartTime = intent.getStringExtra("secKillStartTime");
        if (this.dataid == 0) {
            ToastUtil.showShortToast(mBaseActivity, "未查询到该商品");
            finish();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("商品详情");
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        // Placeholder until the banner reports its first page change.
        tvPage.setText("0/0");
        // The status bar is transparent, so padding the header by its height keeps the header's
        // content below it.
        mFrameHead.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        scrollView.setScrollViewListener(new SlideHolderScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(SlideHolderScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                // For example, with pt46 = 138px and a 72px status bar, the header appears once y
                // reaches 210.
                if (y < pt46 + BarUtils.getStatusBarHeight()) {
                    mFrameHead.setVisibility(View.GONE);
                } else {
                    mFrameHead.setVisibility(View.VISIBLE);
                }
            }
        });
        initWebview();
        mAdapter = new GoodsDetailAdapter(R.layout.item_goods_detail, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reopens this screen for the recommended item with shop 0 and ORDINARY type, then
                // closes the current screen.
                startActivity(mBaseActivity, mList.get(position).getDataid(), 0L, 0);
                finish();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recommended items use the four-argument addCart overload with 1 and send no
                // sub-ids.
                ShopCarUtil.addCart(mBaseActivity, mList.get(position).getDataid(), 1,
                        new ShopCarCallBack() {
                            @Override
                            public void success(String goodsCount) {
                                ToastUtils.showShort("加入购物车成功");
                                setShopCount();
                            }
                        });
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Two-column grid with vertical scrolling turned off, so the outer scroll view moves the
        // whole page.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mComListAdapter = new BaseQuickAdapter<ComListBean, BaseViewHolder>(R.layout.item_choose_goods, mComListBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ComListBean item) {
                GlideUtil.loadCircleImage(mContext, item.getPicurl(), helper.getView(R.id.ivPicture));
                helper.setText(R.id.tvName, TextUtil.nullToStr(item.getName()));
                if (item.isChecked()) {
                    helper.setImageResource(R.id.ivChoose, R.mipmap.icon_car_selector_check);
                } else {
                    helper.setImageResource(R.id.ivChoose, R.mipmap.icon_car_select_normal);
                }
            }
        };

        mComListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When select_count equals the number of sub-items, showDetailInfo has already
                // checked all of them, so toggling is refused.
                if (bean.getSelect_count() == mComListBeans.size()) {
                    ToastUtils.showShort("该组合商品无需选择，请直接购买");
                    return;
                }
                // Toggles first, then counts. If the count now exceeds select_count, only the
                // tapped item is unchecked again. For example, with select_count 2 and two already
                // checked, tapping a third gives 3 > 2, so the toast shows and the third stays
                // unchecked.
                mComListBeans.get(position).setChecked(!mComListBeans.get(position).isChecked());
                int i = 0;
                for (int j = 0; j < mComListBeans.size(); j++) {
                    if (mComListBeans.get(j).isChecked()) {
                        i++;
                    }
                }
                if (i > bean.getSelect_count()) {
                    ToastUtils.showShort("最多只能选择" + bean.getSelect_count() + "件商品");
                    mComListBeans.get(position).setChecked(false);
                }
                mComListAdapter.notifyDataSetChanged();
            }
        });
        mChooseGoodsRv.setAdapter(mComListAdapter);
        mChooseGoodsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mComListBeansShowAdapter = new BaseQuickAdapter<ComListBean, BaseViewHolder>(R.layout.item_seckill, mComListBeansShow) {
            @Override
            protected void convert(BaseViewHolder helper, ComListBean item) {
                GlideUtil.loadCircleImage(mContext, item.getPicurl(), helper.getView(R.id.ivPicture));
                // viewSelect marks the copy that matches the current banner page, and tvAdd
                // appears on every thumbnail except the first.
                helper.setVisible(R.id.viewSelect, item.isChecked());
                helper.setVisible(R.id.tvAdd, helper.getAdapterPosition() != 0);
            }
        };
        mComListBeansShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Jumps without animation; the banner's onPageSelected then moves the highlight.
                banner.getViewPager().setCurrentItem(position, false);
            }
        });
        rvSeckill.setAdapter(mComListBeansShowAdapter);
        rvSeckill.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        setShopCount();
    }

    @Override
    public void addListeners() {
        addWebviewListener();
    }

    @Override
    public void destroy() {
        // Interrupting the countdown thread ends its loop at the next check or sleep.
        EventBus.getDefault().unregister(this);
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_goods_detail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoodDetailEvent event) {
        getData();
    }

    /**
     * Interrupts any earlier countdown before starting a new one, since showDetailInfo can call
     * this on every refresh.
     */
    private void handlerEndTime() {
        //倒计时用子线程处理
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    initSETime();
                    // sTime starts at now, so the loop runs once per second until a full second
                    // past eTime.
                    while (sTime <= eTime) {
                        long duration = eTime - sTime;

                        // Worked example: a duration of 3,725,000 ms gives hour "1"; surplusMinute
                        // is 125,000, so minute is "2"; surplusSecond is 5,000, so second is "5".
                        // The display shows 01:02:05.
                        hour = String.valueOf(duration / 1000 / 60 / 60);
                        surplusMinute = duration - Integer.parseInt(hour) * 1000 * 60 * 60;
                        minute = String.valueOf(surplusMinute / 1000 / 60);
                        surplusSecond = surplusMinute - Integer.parseInt(minute) * 1000 * 60;
                        second = String.valueOf(surplusSecond / 1000);

                        // tvHour.post runs the update on the UI thread. Each string shorter than
                        // two characters gets a leading zero, so "5" becomes "05".
                        tvHour.post(new Runnable() {
                            @Override
                            public void run() {
                                setSecKill(hour.length() < 2 ? "0" + hour : hour,
                                        minute.length() < 2 ? "0" + minute : minute,
                                        second.length() < 2 ? "0" + second : second);
                            }
                        });
                        // The count moves by a fixed 1000 ms per tick rather than rereading the
                        // clock.
                        sTime = sTime + 1000;
                        // The thread exits when interrupted, whether the flag is seen here or
                        // arrives during sleep.
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        mThread.start();
    }

    //初始化起止时间（当前时间到当天23:59:59）
    private void initSETime() {
        // Formats now, keeps the date part before the space, appends " 23:59:59" and parses it
        // back, so eTime is the last second of today in the default time zone. On a parse failure
        // eTime keeps its previous value.
        Date date = new Date();
        sTime = date.getTime();
        String time = format.format(date);
        String[] strings = time.split(" ");
        try {
            eTime = format.parse(strings[0] + " 23:59:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * nullToStr from TextUtil is applied to each field before display.
     */
    private void setSecKill(String hour, String minute, String second) {
        tvHour.setText(TextUtil.nullToStr(hour));
        tvMinute.setText(TextUtil.nullToStr(minute));
        tvSecond.setText(TextUtil.nullToStr(second));
    }

    /**
     * Builds the detail request: the token is added only when logged in, plus the app's stored
     * latitude and longitude, the product id and the goods type. A success replaces bean, redraws
     * the page and refreshes all three lists.
     */
    private void getData() {
        Interface.MallGetGoodsDetail mallGetGoodsDetail = CommonUtils.getRetrofit().create(Interface.MallGetGoodsDetail.class);
        MallParam param = new MallParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))) {
            param.setToken(CommonUtils.getUserToken(mBaseActivity));
        }
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        param.setDataid(dataid);
        param.setType(goodsType);
        // The sign is computed from the fields set before it, so any new field must be set above
        // this line.
        param.setSign(CommonUtils.getMapParams(param));
        // The loading dialog is hidden in both onResponse and onFailure.
        showDialog(true);
        mallGetGoodsDetail.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Cleared first so a refresh replaces the recommendations instead of
                            // appending to them.
                            mList.clear();
                            GoodsDetailResult goodsDetailResult = SingleGson.getGson().fromJson(result, GoodsDetailResult.class);
                            bean = goodsDetailResult.getGoodsInfo();
                            // showDetailInfo refills the combo lists before the two adapters below
                            // are notified.
                            showDetailInfo();
                            mList.addAll(goodsDetailResult.getRecommendList());
                            mComListAdapter.notifyDataSetChanged();
                            mComListBeansShowAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Creates the buy-now order. The address id is sent only when it is non-null and non-zero, and
     * the shop id only when it is non-zero. On success it opens ConfirmOrderActivity with the raw
     * result, the same goodsjson and the goods type, with BuyNow set to true.
     */
    private void order(String goodsjson) {
        Interface.CartOrder cartOrder = CommonUtils.getRetrofit().create(Interface.CartOrder.class);
        ShoppingCarParam shoppingCarParam = new ShoppingCarParam();
        shoppingCarParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        if (FruitApplication.getAddressInfo().getAddressid() != null && 0 != FruitApplication.getAddressInfo().getAddressid()) {
            shoppingCarParam.setAddressid(String.valueOf(FruitApplication.getAddressInfo().getAddressid()));
        }
        if (shopid != 0) {
            shoppingCarParam.setShopid(String.valueOf(shopid));
        }
        shoppingCarParam.setType(HomeSection.getBuyType(goodsType));
        shoppingCarParam.setGoodsjson(goodsjson);
        // Signed last, after every field is set.
        shoppingCarParam.setSign(CommonUtils.getMapParams(shoppingCarParam));
        showDialog(true);
        cartOrder.get(CommonUtils.getPostMap(shoppingCarParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            startActivity(new Intent(mBaseActivity, ConfirmOrderActivity.class)
                                    .putExtra("BuyNow", true)
                                    .putExtra("data", result)
                                    .putExtra("goodsjson", goodsjson)
                                    .putExtra("goodsType", goodsType));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Picks one of two layouts. With no combo list, the banner uses bannerList. With a combo list,
     * the banner uses the sub-item pictures, the pickers are filled and shown, and frameTop is set
     * to 408pt. The shared labels, prices, shop card, share earnings and HTML content are then
     * filled.
     */
    private void showDetailInfo() {
        if (bean == null) {
            return;
        }
        if (bean.getComList() == null || bean.getComList().size() <= 0) {
            frameSeckill.setVisibility(View.GONE);
            mllChooseGoods.setVisibility(View.GONE);
            initBanner(banner, bean.getBannerList());
        } else {
            // Both lists are cleared so a refresh does not add duplicate sub-items.
            mComListBeans.clear();
            mComListBeansShow.clear();
            List<String> imgList = new ArrayList<>();
            List<ComListBean> comListBeans = new ArrayList<>();
            for (int i = 0; i < bean.getComList().size(); i++) {
                // Pre-checks the first select_count items on the bean's own objects. For example,
                // with 3 items and select_count 2, items 0 and 1 start checked.
                if (bean.getSelect_count() >= i + 1) {
                    bean.getComList().get(i).setChecked(true);
                }
                imgList.add(bean.getComList().get(i).getPicurl());
                ComListBean comListBean = new ComListBean();
                // Only the first thumbnail copy starts highlighted, matching banner page 0.
                comListBean.setChecked(i == 0);
                comListBean.setPicurl(bean.getComList().get(i).getPicurl());
                comListBean.setDataid(bean.getComList().get(i).getDataid());
                comListBean.setName(bean.getComList().get(i).getName());
                comListBeans.add(comListBean);
            }
            initBanner(banner, imgList);
            mComListBeans.addAll(bean.getComList());
            mComListBeansShow.addAll(comListBeans);
            frameSeckill.setVisibility(View.VISIBLE);
            mllChooseGoods.setVisibility(View.VISIBLE);
            //秒杀
            if (goodsType == GoodsDetailActivity.SECKILL) {
                // The countdown runs only for flash-sale combos and is restarted on each refresh.
                handlerEndTime();
                constrainLayoutSkill.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = rvSeckill.getLayoutParams();
                // The thumbnail strip is set to the screen width minus 92pt.
                layoutParams.width = ScreenUtils.getScreenWidth() - DisplayUtil.pt2Px(92);
                rvSeckill.setLayoutParams(layoutParams);
            }
            ViewGroup.LayoutParams layoutParams = frameTop.getLayoutParams();
            layoutParams.height = DisplayUtil.pt2Px(408);
            frameTop.setLayoutParams(layoutParams);
        }
        tvTitle.setText(bean.getName() == null ? "" : bean.getName());
        tvIsOrigin.setVisibility(bean.getIsDirect() == 1 ? View.VISIBLE : View.GONE);
        // type 2 shows the tvSingle label, and boom_state 1 shows the hot label.
        tvSingle.setVisibility(2 == bean.getType() ? View.VISIBLE : View.GONE);
        tvHot.setVisibility(1 == bean.getBoom_state() ? View.VISIBLE : View.GONE);
        tvPresale.setVisibility(GoodsDetailActivity.PRESALE == goodsType ? View.VISIBLE : View.GONE);//预售
        tvSeckill.setVisibility(GoodsDetailActivity.SECKILL == goodsType ? View.VISIBLE : View.GONE);//抢购
        tvPreSaleCount.setVisibility(GoodsDetailActivity.PRESALE == goodsType ? View.VISIBLE : View.GONE);
        // The remaining-count text is always set, but it is only visible for presale goods.
        tvPreSaleCount.setText("仅剩:" + bean.getLastCount());
        if (!TextUtils.isEmpty(bean.getSubdes())) {
            tvLable.setVisibility(View.VISIBLE);
            tvLable.setText(bean.getSubdes());
        } else {
            tvLable.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getSubdes_sub())) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(bean.getSubdes_sub());
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        tvPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getPrice()));
        tvOldPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getPrice_old()));
        // ORs the strike-through flag into the existing paint flags so the other flags are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间加一条删除线
        tvSales.setText("已售" + bean.getSale_total() + "份");
        // For flash-sale and presale goods, sell_count replaces the sale_total figure set just
        // above.
        if (GoodsDetailActivity.SECKILL == goodsType || GoodsDetailActivity.PRESALE == goodsType) {
            tvSales.setText("已售" + bean.getSell_count() + "份");
        }
        tvAddress.setText(bean.getOrigin() == null ? "" : bean.getOrigin());

        if (!TextUtils.isEmpty(bean.getExtension_tag())) {
            String[] split = null;
            try {
                split = bean.getExtension_tag().split(",");
            } catch (Exception e) {

            }
            if (split != null && split.length != 0) {
                StringBuilder builder = new StringBuilder();
                for (String string : split) {
                    if (TextUtils.isEmpty(string)) {
                        continue;
                    }
                    builder.append("·" + string + "　");
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    tvMail.setVisibility(View.VISIBLE);
                    tvMail.setText(builder.toString());
                } else {
                    tvMail.setVisibility(View.GONE);
                }
            } else {
                tvMail.setVisibility(View.GONE);
            }
        } else {
            tvMail.setVisibility(View.GONE);
        }
        // A non-zero select_count marks a pick-N combo. It hides llProvinceDes and shows a count,
        // for example "组合商品3选2" for 3 sub-items and select_count 2.
        if (bean.getSelect_count() != 0) {
            llProvinceDes.setVisibility(View.GONE);
            tvNsN.setVisibility(View.VISIBLE);
            tvNsN.setText("组合商品" + bean.getComList().size() + "选" + bean.getSelect_count());
        }
        tvCar.setText(TextUtil.nullToStr(bean.getSendTimeFormat()));
        if (bean.getShopInfo() != null) {
            llShopInfo.setVisibility(View.VISIBLE);
            final ShopBean shopBean = bean.getShopInfo();
            if (!TextUtils.isEmpty(shopBean.getLogo_url())) {
                // Uses the shop logo as a circle image, or the default portrait when there is no
                // logo URL.
                GlideUtil.loadCircleImage(mBaseActivity, shopBean.getLogo_url(), ivShopImage);
            } else {
                GlideUtil.loadCircleImage(mBaseActivity, R.mipmap.icon_default_head_portrait, ivShopImage);
            }
            tvShopName.setText(shopBean.getTitle() == null ? "" : shopBean.getTitle());
            tvStoreCertification.setText(ShopCarUtil.getShopType(shopBean.getType()));
            //店铺是否被收藏(1已收藏)
            if (1 == shopBean.getIsfav()) {
                ivCare.setImageResource(R.mipmap.icon_care);
                tvCare.setText("已收藏");
            } else {
                ivCare.setImageResource(R.mipmap.icon_collec_green);
                tvCare.setText("未收藏");
            }
            //星级店铺显示vip标识(1是)
            ivVip.setVisibility(1 == shopBean.getIsstar() ? View.VISIBLE : View.GONE);
            tvShopContent.setText(shopBean.getSubdes() != null ? shopBean.getSubdes() : "");
            // An empty shop description hides its line.
            if (TextUtils.isEmpty(shopBean.getSubdes())) {
                tvShopContent.setVisibility(View.GONE);
            }
        } else {
            llShopInfo.setVisibility(View.GONE);
        }
        // The earnings row is shown when either amount is non-zero. The text below is set in all
        // cases.
        if (bean.getBuyAmount() != 0.0 || bean.getShareAmount() != 0.0) {
            llSelfShare.setVisibility(View.VISIBLE);
        }
        tvSelfSharePrice.setText("收益:自购赚￥" + bean.getBuyAmount() + "    分享赚￥" + bean.getShareAmount());

        if (!TextUtils.isEmpty(bean.getContent())) {
            llGoodsDetail.setVisibility(View.VISIBLE);
            webview.setVisibility(View.VISIBLE);
            // The HTML is first passed through HandleHTMLImageUtil.getNewContent, then loaded with
            // a null base URL as UTF-8 text/html.
            webview.loadDataWithBaseURL(null, HandleHTMLImageUtil.getNewContent(bean.getContent()),
                    "text/html", "utf-8", null);
        } else {
            webview.setVisibility(View.GONE);
            llGoodsDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the banner for a null or empty list. When mComListBeans is non-empty, manual paging is
     * turned off. Otherwise one image gets no paging and no auto-turn, while two or more auto-turn
     * every 5000 ms and can be swiped.
     */
    private void initBanner(final ConvenientBanner banner, final List<String> bannerList) {
        if (bannerList == null || bannerList.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        if (!mComListBeans.isEmpty()) {
            banner.setManualPageable(false);
        } else {
            if (bannerList.size() == 1) {
                banner.setManualPageable(false);
                banner.stopTurning();
            } else {
                banner.startTurning(5000);
                banner.setManualPageable(true);
            }
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tvPage != null) {
                    // The indicator is 1-based: position 0 of 4 images shows "1/4".
                    tvPage.setText(position + 1 + "/" + bannerList.size());
                }
                // Moves the thumbnail highlight to the current page, but only when there are combo
                // copies and the banner reports it can loop.
                if (!mComListBeansShow.isEmpty() && banner.isCanLoop()) {
                    for (int i = 0; i < mComListBeansShow.size(); i++) {
                        mComListBeansShow.get(i).setChecked(position == i);
                    }
                    mComListBeansShowAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置图片加载器
        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public BannerImageHolder createHolder() {
                                return new BannerImageHolder();
                            }
                        },
                bannerList);
    }

    /**
     * Does nothing until bean is loaded. It loads the product picture as a Bitmap with Glide and,
     * once the bitmap is ready, shares a mini-program page path built from dataid and goodsType,
     * using the product name as both title and description.
     */
    private void share() {
        if (bean != null) {
            Glide.with(mBaseActivity).asBitmap().load(bean.getPic_url()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    new ShareUtil(mBaseActivity).shareApplets(bean.getName(), bean.getName(), resource,
                            "/packageStore/pages/store/goods/goods?dataid=" + dataid + "&type=" + goodsType);
                }
            });
        }
    }

    /**
     * 收藏店铺
     */
    private void collection() {
        // Follows the shop: shows "收藏失败" without a request when no token is stored. On success it
        // switches the label and icon to the followed state.
        Interface.UserCollectionBusiness userCollectionBusiness =
                CommonUtils.getRetrofit().create(Interface.UserCollectionBusiness.class);
        MallParam param = new MallParam();
        if (TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))) {
            CommonUtils.showErrorToast(mBaseActivity, "收藏失败");
            return;
        }
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        param.setShopid(String.valueOf(bean.getShopInfo().getDataid()));
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        userCollectionBusiness.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        // Skips the view updates if the screen is gone or finishing when the reply
                        // arrives.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        tvCare.setText("已收藏");
                        ivCare.setImageResource(R.mipmap.icon_care);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * 取消收藏店铺
     */
    private void cancleCollection() {
        // Unfollows the shop. It sends the id in the plural shopids field and resets the label and
        // icon to "未收藏" on success.
        Interface.CancelCollectionBusiness cancelCollectionBusiness =
                CommonUtils.getRetrofit().create(Interface.CancelCollectionBusiness.class);
        MallParam param = new MallParam();
        if (TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))) {
            CommonUtils.showErrorToast(mBaseActivity, "取消收藏失败");
            return;
        }
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        param.setShopids(String.valueOf(bean.getShopInfo().getDataid()));
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        cancelCollectionBusiness.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        // Same guard as in collection, so no views are touched after the screen
                        // finishes.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        tvCare.setText("未收藏");
                        ivCare.setImageResource(R.mipmap.icon_collec_green);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    private void initWebview() {
        WebSettings ws = webview.getSettings();
        // JavaScript and DOM storage are enabled and zoom is disabled for the product description
        // HTML.
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setDomStorageEnabled(true);
        webview.setHorizontalScrollBarEnabled(false); // 水平不显示
        webview.setVerticalScrollBarEnabled(true); // 垂直显示
        // Turns off hardware or software layer caching for the WebView.
        webview.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * 处理拦截事件
     */
    private void addWebviewListener() {
        // When a page finishes, this hides the loading dialog and re-measures the WebView with
        // unspecified width and height specs. shouldOverrideUrlLoading loads every link inside
        // this same WebView and returns true, so no other app is opened.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showDialog(false);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                if (null != webview) {
                    // The measure is skipped if webview is null.
                    webview.measure(w, h);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        //启用DOM存储
        webview.getSettings().setDomStorageEnabled(true);
    }


    /**
     * 创建一个自己的ImageView显示类，用于显示图片，此类需要继承Holder，并指定泛型为网络图片的类型String
     */

    class BannerImageHolder implements Holder<String> {

        /**
         * The single ImageView this holder creates in createView and reuses in UpdateUI.
         */
        private ImageView mIV;

        @Override
        public View createView(Context context) {
            mIV = new ImageView(context);
            // FIT_XY stretches each image to fill the page.
            mIV.setScaleType(ImageView.ScaleType.FIT_XY);
            return mIV;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // A null or empty URL shows the default image instead of calling Glide.
            if (data != null && !TextUtils.isEmpty(data)) {
                GlideUtil.loadImage(context, data, mIV);
            } else {
                mIV.setImageResource(R.mipmap.icon_default_image);
            }
        }
    }
}
