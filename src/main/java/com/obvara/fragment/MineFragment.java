/*
 * Profile tab fragment that shows the user's header, balances, order badges and a grid of service
 * shortcuts. Whenever it becomes visible, through onResume while shown or onHiddenChanged to
 * shown, refresh loads the header background. If a token is stored, refresh shows the info panel
 * and calls getUserInfo; otherwise it shows the login panel and resets every view through
 * setUserInfo(null). setUserInfo fills the views and then calls getSignInStatus, so the sign-in
 * label is requested after each fill. Fixed views are handled in click and grid taps in the
 * adapter listener, and most account entries pass CommonUtils.checkUserInfo first.
 */
package com.obvara.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.WebviewActivity;
import com.obvara.activity.home.residence.ResidenceActivity;
import com.obvara.activity.home.welfarecenter.mywelfare.MyWelfareActivity;
import com.obvara.activity.login.LoginActivity;
import com.obvara.activity.login.RegisteredAccountActivity;
import com.obvara.activity.mine.BalanceActivity;
import com.obvara.activity.mine.CollectionActivity;
import com.obvara.activity.mine.SignInActivity;
import com.obvara.activity.mine.address.AddressManagementActivity;
import com.obvara.activity.mine.coupon_complain.CouponComplainActivity;
import com.obvara.activity.mine.data.PersonalInformationActivity;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;
import com.obvara.activity.mine.order.OrderActivity;
import com.obvara.activity.mine.order.complain.ComplainOrderListActivity;
import com.obvara.activity.mine.setting.SettingsActivity;
import com.obvara.activity.news.NewsActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseFragment;
import com.obvara.base.BaseResult;
import com.obvara.bean.SignInBean;
import com.obvara.bean.UserInfoBean;
import com.obvara.bean.UserInfoDetailBean;
import com.obvara.common.Host;
import com.obvara.common.Interface;
import com.obvara.fragment.mine.MineMyServiceBean;
import com.obvara.param.SignInParam;
import com.obvara.param.TokenParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {

  @BindView(R.id.ivHeadPortrait)
  ImageView ivHeadPortrait;
  @BindView(R.id.ivHeadBg)
  ImageView ivHeadBg;
  @BindView(R.id.frameLogin)
  FrameLayout frameLogin;
  @BindView(R.id.ivShared)
  ImageView ivShared;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvSign)
  TextView tvSign;
  @BindView(R.id.llInfo)
  LinearLayout llInfo;
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  @BindView(R.id.tv_coupon)
  TextView tvCoupon;
  @BindView(R.id.tvPoints)
  TextView tvPoints;
  @BindView(R.id.tvUnreadMessagesToPay)
  TextView tvUnreadMessagesToPay;
  @BindView(R.id.tvUnreadMessagesToBeTaken)
  TextView tvUnreadMessagesToBeTaken;
  @BindView(R.id.tvUnreadMessagesToDeliver)
  TextView tvUnreadMessagesToDeliver;
  @BindView(R.id.tvUnreadMessagesToEvaluate)
  TextView tvUnreadMessagesToEvaluate;
  @BindView(R.id.tvUnreadMessagesComplain)
  TextView tvUnreadMessagesComplain;
  @BindView(R.id.tvMember)
  TextView tvMember;
  @BindView(R.id.rvMyService)
  RecyclerView rvMyService;
  /**
   * Renders mMyServiceBeanList in the service grid; it is created and attached in initViews.
   */
  private BaseQuickAdapter<MineMyServiceBean, BaseViewHolder> mAdapter;
  /**
   * Each item's display name doubles as the key of the String switch in the grid click listener,
   * so renaming a label means changing the matching case too, or the tap will do nothing.
   */
  private List<MineMyServiceBean> mMyServiceBeanList = new ArrayList<>();

  /**
   * Dispatches on the clicked view id. Entries showing account data call CommonUtils.checkUserInfo
   * first and return without navigating when it returns false; login, register, setting and tvSign
   * open their screens without that check.
   */
  @OnClick({R.id.ivShared, R.id.login, R.id.register, R.id.setting, R.id.tvSign,
    R.id.ll_balance, R.id.ll_coupon, R.id.ll_points, R.id.check_all_order, R.id.ll_order_to_pay,
    R.id.ll_order_to_be_taken, R.id.ll_order_to_deliver, R.id.ll_order_to_evaluate,
    R.id.ll_complain})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ivShared:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }
        // Builds the invite page address by passing a base path through Host.url and appending the
        // user's id, then opens it in WebviewActivity.
        WebviewActivity.start(mBaseActivity,
          Host.url("https://shop.example/api/user/common/invite?userId=") + FruitApplication.getUserInfo()
            .getUserId(mBaseActivity));
        break;
      case R.id.tvSign:
        mBaseActivity.startActivity(new Intent(mBaseActivity, SignInActivity.class));
        break;
      case R.id.ll_points:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }

        mBaseActivity.startActivity(new Intent(mBaseActivity, FruitBeanActivity.class));
        break;
      case R.id.ll_balance:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }

        mBaseActivity.startActivity(new Intent(mBaseActivity, BalanceActivity.class));
        break;
      case R.id.ll_coupon:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }

        mBaseActivity.startActivity(new Intent(mBaseActivity, MyWelfareActivity.class));

        break;
      case R.id.check_all_order:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }
        // The "type" extra selects the order list view: 0 here for all orders, then 1 to pay, 2 to
        // be taken, 3 to deliver and 4 to evaluate in the cases below.
        mBaseActivity.startActivity(new Intent(mBaseActivity, OrderActivity.class).putExtra("type",
          0));
        break;
      case R.id.ll_order_to_pay:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }
        mBaseActivity.startActivity(new Intent(mBaseActivity, OrderActivity.class).putExtra("type",
          1));
        break;
      case R.id.ll_order_to_be_taken:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }

        mBaseActivity.startActivity(new Intent(mBaseActivity, OrderActivity.class).putExtra("type",
          2));
        break;
      case R.id.ll_order_to_deliver:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }
        mBaseActivity.startActivity(new Intent(mBaseActivity, OrderActivity.class).putExtra("type",
          3));

        break;
      case R.id.ll_order_to_evaluate:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }
        mBaseActivity.startActivity(new Intent(mBaseActivity, OrderActivity.class).putExtra("type",
          4));
        break;
      case R.id.ll_complain:
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }
        mBaseActivity.startActivity(new Intent(mBaseActivity, ComplainOrderListActivity.class));
        break;
      case R.id.login:
        mBaseActivity.startActivity(new Intent(mBaseActivity, LoginActivity.class));
        break;
      case R.id.register:
        mBaseActivity.startActivity(new Intent(mBaseActivity, RegisteredAccountActivity.class));
        break;
      case R.id.setting:
        mBaseActivity.startActivity(new Intent(mBaseActivity, SettingsActivity.class));
        break;
    }
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_mine;
  }

  @Override
  public void getIntentData() {

  }

  @Override
  public void addListeners() {

  }

  @Override
  public void initViews(View rootView) {
    StatusBarUtil.initStatusBar(rootView.findViewById(R.id.llUserHeadBg));

    // Insertion order sets grid position; with 4 spans the 7 entries fill one row of 4 and a
    // second row of 3.
    mMyServiceBeanList.add(new MineMyServiceBean("个人资料", R.mipmap.icon_mine_info));
    mMyServiceBeanList.add(new MineMyServiceBean("充值有礼", R.mipmap.icon_money));
    mMyServiceBeanList.add(new MineMyServiceBean("我的收藏", R.mipmap.icon_collection));
    mMyServiceBeanList.add(new MineMyServiceBean("收货地址", R.mipmap.icon_mine_location_green));
    mMyServiceBeanList.add(new MineMyServiceBean("入驻申请", R.mipmap.icon_cooperation));
    mMyServiceBeanList.add(new MineMyServiceBean("共享券投诉", R.mipmap.icon_coupon));
    mMyServiceBeanList.add(new MineMyServiceBean("资讯|帮助", R.mipmap.icon_news_help));

    (mAdapter = new BaseQuickAdapter<MineMyServiceBean, BaseViewHolder>(
      R.layout.item_mine_my_service_layout, mMyServiceBeanList) {
      @Override
      protected void convert(BaseViewHolder helper, MineMyServiceBean item) {
        // Each cell loads its icon from the item's resource id and shows the item's name as its
        // label.
        GlideUtil.loadImage(mBaseActivity, item.getResId(),
          (ImageView) helper.getView(R.id.ivPicture));
        helper.setText(R.id.tvName, item.getName());
      }
    }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Unlike the fixed buttons, every grid tap requires checkUserInfo to pass before any
        // screen opens.
        if (!CommonUtils.checkUserInfo(mBaseActivity)) {
          return;
        }

        // The String switch compares by equals, so only an exact label match runs a case; an
        // unmatched label falls through the switch and nothing happens.
        switch (mMyServiceBeanList.get(position).getName()) {
          case "个人资料":
            mBaseActivity.startActivity(new Intent(mBaseActivity, PersonalInformationActivity.class));
            break;
          case "充值有礼":
            mBaseActivity.startActivity(new Intent(mBaseActivity, BalanceActivity.class));
            break;
          case "我的收藏":
            mBaseActivity.startActivity(new Intent(mBaseActivity, CollectionActivity.class));
            break;
          case "收货地址":
            mBaseActivity.startActivity(
              new Intent(mBaseActivity, AddressManagementActivity.class).putExtra("flag", "0"));
            break;
          case "小游戏":
            ToastUtils.showShort("正在开发中...");
            break;
          case "资讯|帮助":
            mBaseActivity.startActivity(new Intent(mBaseActivity, NewsActivity.class));
            break;
          case "入驻申请":
            mBaseActivity.startActivity(new Intent(mBaseActivity, ResidenceActivity.class));
            break;
          case "共享券投诉":
            mBaseActivity.startActivity(new Intent(mBaseActivity, CouponComplainActivity.class));

        }
      }
    });
    rvMyService.setAdapter(mAdapter);
    // canScrollVertically returns false and nested scrolling is turned off below, so the grid lays
    // out all its rows and never scrolls by itself; any scrolling has to come from an enclosing
    // view.
    rvMyService.setLayoutManager(new GridLayoutManager(mBaseActivity, 4) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });

    rvMyService.setNestedScrollingEnabled(false);
  }

  @Override
  public void requestOnViewCreated() {

  }

  /**
   * Requests the header background with no parameters, whatever the login state. On success the
   * data string is parsed as JSON and "info_up_picurl" is loaded into ivHeadBg; a parse error or
   * missing key is caught and printed, leaving the current background. Server errors and network
   * failures are ignored.
   */
  private void getUserBg() {
    Interface.USER_MYUPPIC api = CommonUtils.getRetrofit().create(Interface.USER_MYUPPIC.class);
    api.get().enqueue(new Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {

        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler
          .OnHandleListener<BaseResult>() {
          @Override
          public void onSuccess(String data) {
            try {
              JSONObject jsonObject = new JSONObject(data);
              String url = jsonObject.getString("info_up_picurl");
              GlideUtil.loadImage(mBaseActivity, url, ivHeadBg);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(String status, String message) {

          }
        });
      }

      @Override
      public void onFailure(Call<BaseResult> call, Throwable t) {
      }
    });
  }

  /**
   * Chooses between the logged-in and logged-out layouts. A null user info object and an empty
   * token both lead to the same reset: login frame shown, info panel gone, all fields cleared by
   * setUserInfo(null). Only a non-empty token triggers the getUserInfo request, which fills the
   * views when it answers.
   */
  private void refresh() {
    getUserBg();
    if (FruitApplication.getUserInfo() != null) {
      if (!CommonUtils.isEmpty(FruitApplication.getUserInfo().getToken(mBaseActivity))) {
        frameLogin.setVisibility(View.GONE);
        llInfo.setVisibility(View.VISIBLE);
        getUserInfo();
      } else {
        frameLogin.setVisibility(View.VISIBLE);
        llInfo.setVisibility(View.GONE);
        setUserInfo(null);
      }
    } else {
      frameLogin.setVisibility(View.VISIBLE);
      llInfo.setVisibility(View.GONE);
      setUserInfo(null);
    }
  }

  /**
   * A fragment switched away with hide still gets onResume along with its activity, so the
   * isHidden check avoids a refresh (and its requests) for a tab that is not on screen.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (!isHidden()) {
      refresh();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      refresh();
    }
  }

  /**
   * 获取会员信息
   */
  private void getUserInfo() {
    // The progress dialog is opened before the request, and both onResponse and onFailure close
    // it, so every completion path hides it.
    showDialog(true);
    Interface.UserInfo api = CommonUtils.getRetrofit().create(Interface.UserInfo.class);
    TokenParam tokenParam = new TokenParam();
    // The token read in refresh is read again here and sent as the request's only parameter
    // through TokenParam and CommonUtils.getPostMap.
    tokenParam.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
    api.get(CommonUtils.getPostMap(tokenParam)).enqueue(new Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        showDialog(false);
        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler
          .OnHandleListener<BaseResult>() {
          @Override
          public void onSuccess(String data) {
            // The data string is parsed with the shared Gson into UserInfoBean; a null result or a
            // missing user inside it resets the views.
            UserInfoBean userInfoBean = SingleGson.getGson()
              .fromJson(data, UserInfoBean.class);
            if (userInfoBean != null) {
              setUserInfo(userInfoBean.getUser());
            } else {
              setUserInfo(null);
            }
          }

          @Override
          public void onError(String status, String message) {
            // Errors and failures reset the fields to placeholders but leave llInfo visible, since
            // refresh already switched panels before the request.
            setUserInfo(null);
          }
        });
      }

      @Override
      public void onFailure(Call<BaseResult> call, Throwable t) {
        showDialog(false);
        setUserInfo(null);
      }
    });
  }

  private void setUserInfo(UserInfoDetailBean bean) {
    // Returns early when the host activity is gone, since Glide refuses loads into a destroyed
    // activity and the network callbacks can arrive after it closes. This early return also skips
    // getSignInStatus.
    if(mBaseActivity == null || mBaseActivity.isDestroyed()) return;
    if(mBaseActivity == null || mBaseActivity.isDestroyed()) return;
    // A null bean means no user data: the default portrait, blank name, "-" for balance, coupons
    // and points, and hidden badges. The badges use INVISIBLE rather than GONE, so they keep their
    // space in the layout.
    if (bean == null) {
      GlideApp.with(mBaseActivity).load(R.mipmap.icon_default_head_portrait_user).circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivHeadPortrait);
      ivShared.setVisibility(View.GONE);
      tvName.setText("");
      tvMember.setVisibility(View.GONE);
      tvMember.setText("");

      tvBalance.setText("-");
      tvCoupon.setText("-");
      tvPoints.setText("-");

      //订单信息
      tvUnreadMessagesToPay.setVisibility(View.INVISIBLE);
      tvUnreadMessagesToBeTaken.setVisibility(View.INVISIBLE);
      tvUnreadMessagesToDeliver.setVisibility(View.INVISIBLE);
      tvUnreadMessagesToEvaluate.setVisibility(View.INVISIBLE);
      tvUnreadMessagesComplain.setVisibility(View.INVISIBLE);

    } else {

      // An empty avatar URL loads the bundled default portrait directly; otherwise the URL is
      // loaded as a circle with that same image as placeholder.
      if (TextUtils.isEmpty(bean.getAvatarUrl())) {
        GlideApp.with(mBaseActivity).load(R.mipmap.icon_default_head_portrait_user).circleCrop()
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivHeadPortrait);
      } else {
        GlideUtil.loadCircleImageWithPlaceholder(mBaseActivity, bean.getAvatarUrl(),
          R.mipmap.icon_default_head_portrait_user, ivHeadPortrait);
      }
      // The share image is loaded and shown only when its URL is non-empty, and the visibility
      // line below uses the same test, so an empty URL hides ivShared.
      if (!TextUtils.isEmpty(bean.getInfo_down_picurl())) {
        GlideApp.with(mBaseActivity).load(bean.getInfo_down_picurl())
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivShared);
      }
      ivShared.setVisibility(TextUtils.isEmpty(bean.getInfo_down_picurl()) ? View.GONE : View.VISIBLE);
      if (CommonUtils.isEmpty(bean.getNickname())) {
        tvName.setText("");
      } else {
        tvName.setText(bean.getNickname());
      }

      // The member level tag is shown only when a level name exists; otherwise its text is cleared
      // and it is hidden.
      if (CommonUtils.isEmpty(bean.getLevel_name())) {
        tvMember.setText("");
        tvMember.setVisibility(View.GONE);
      } else {
        tvMember.setText(bean.getLevel_name());
        tvMember.setVisibility(View.VISIBLE);
      }

      if (bean.getBalance() == null) {
        tvBalance.setText("-");
      } else {
        // Formats to exactly two decimals through doubleValue: a balance of 12.5 shows "12.50" and
        // 7 shows "7.00".
        String balance = new DecimalFormat("0.00").format(bean.getBalance().doubleValue());
        tvBalance.setText(balance);
      }
      // The null check and the displayed value both come from getCouponcount.
      if (bean.getCouponcount() == null) {
        tvCoupon.setText("-");
      } else {
        tvCoupon.setText(String.valueOf(bean.getCouponcount()));
      }

      // A null point count shows the same "-" placeholder as a logged-out user.
      if (bean.getPoint() == null) {
        tvPoints.setText("-");
      } else {
        tvPoints.setText(String.valueOf(bean.getPoint()));
      }

      //订单数
      if (bean.getOrdercount1() != null && bean.getOrdercount1() > 0) {
        tvUnreadMessagesToPay.setVisibility(View.VISIBLE);
        tvUnreadMessagesToPay.setText(String.valueOf(bean.getOrdercount1()));
      } else {
        tvUnreadMessagesToPay.setVisibility(View.INVISIBLE);
      }

      if (bean.getOrdercount2() != null && bean.getOrdercount2() > 0) {
        tvUnreadMessagesToBeTaken.setVisibility(View.VISIBLE);
        tvUnreadMessagesToBeTaken.setText(String.valueOf(bean.getOrdercount2()));
      } else {
        tvUnreadMessagesToBeTaken.setVisibility(View.INVISIBLE);
      }

      if (bean.getOrdercount3() != null && bean.getOrdercount3() > 0) {
        tvUnreadMessagesToDeliver.setVisibility(View.VISIBLE);
        tvUnreadMessagesToDeliver.setText(String.valueOf(bean.getOrdercount3()));
      } else {
        tvUnreadMessagesToDeliver.setVisibility(View.INVISIBLE);
      }

      if (bean.getOrdercount4() != null && bean.getOrdercount4() > 0) {
        tvUnreadMessagesToEvaluate.setVisibility(View.VISIBLE);
        tvUnreadMessagesToEvaluate.setText(String.valueOf(bean.getOrdercount4()));
      } else {
        tvUnreadMessagesToEvaluate.setVisibility(View.INVISIBLE);
      }

      if (bean.getOrdercount5() != null && bean.getOrdercount5() > 0) {
        tvUnreadMessagesComplain.setVisibility(View.VISIBLE);
        tvUnreadMessagesComplain.setText(String.valueOf(bean.getOrdercount5()));
      } else {
        tvUnreadMessagesComplain.setVisibility(View.INVISIBLE);
      }
    }
    // Runs after both branches, including the logged-out reset; getSignInStatus then decides from
    // the token whether to send anything.
    getSignInStatus();
  }

  /**
   * 获取签到状态
   */

  private void getSignInStatus() {
    // An empty token returns before any request, and tvSign keeps its current text.
    String token = FruitApplication.getUserInfo().getToken(mBaseActivity);
    if (TextUtils.isEmpty(token)) {
      return;
    }
    Interface.GetSignInStatus api = CommonUtils.getRetrofit().create(Interface.GetSignInStatus.class);
    SignInParam signInParam = new SignInParam();
    signInParam.setToken(token);
    api.get(CommonUtils.getPostMap(signInParam)).enqueue(new Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler
          .OnHandleListener<BaseResult>() {
          @Override
          public void onSuccess(String data) {
            SignInBean signInBean = SingleGson.getGson().fromJson(data, SignInBean.class);
            // Only today_sign equal to 1 shows the signed-in label; any other value shows the
            // plain sign-in label.
            tvSign.setText(signInBean.getToday_sign() == 1 ? "已签到" : "签到");
          }

          @Override
          public void onError(String status, String message) {
          }
        });
      }

      @Override
      public void onFailure(Call<BaseResult> call, Throwable t) {
      }
    });
  }
}
